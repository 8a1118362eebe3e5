/*
 * Fills three of the four address fields and checks two things. First, confirm stays disabled.
 * Second, when it is clicked anyway, a toast names the first empty field: the region, then the
 * mobile after the region is picked and the mobile cleared. The form never finishes.
 */
package com.syvovo.uauslese.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.NewAddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The address form names the first empty field and saves nothing until all four are filled. */
public class AddressFormCheckTest extends AddressTestBase {

    @Test
    public void confirmNamesTheFirstEmptyFieldInOrder() throws Exception {
        NewAddressActivity form = open(NewAddressActivity.class, "yplpjingpin://editmyaddress").get();
        // The region picker needs the province list, so the test waits for it before clicking.
        await(() -> form.getRegionList_province().size() > 0);
        TextView confirm = form.findViewById(R.id.address_confirm);
        TextView mobile = form.findViewById(R.id.address_mobile);
        ((TextView) form.findViewById(R.id.address_detail)).setText("长安街1号");
        ((TextView) form.findViewById(R.id.address_reciever)).setText("王五");
        mobile.setText("13900000005");
        assertFalse(confirm.isEnabled());
        // performClick runs the click listener even on a disabled view, and that is how the toast
        // is reached.
        confirm.performClick();
        assertEquals(form.getString(R.string.address_error_region), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.address_region).performClick();
        // Picking positions 0, 0, 0 fills the region, and with all four fields filled confirm
        // becomes enabled.
        pick(0, 0, 0);
        assertTrue(confirm.isEnabled());
        mobile.setText("");
        assertFalse(confirm.isEnabled());
        // The mobile is now the first empty field, so it is the one the toast names.
        confirm.performClick();
        assertEquals(form.getString(R.string.address_error_mobile), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}

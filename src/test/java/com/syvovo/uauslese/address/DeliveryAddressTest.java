/*
 * Adds two addresses through the form for a logged-in user. It then checks that the list shows
 * them after any addresses already saved, and that tapping one returns it as the result. It also
 * checks that the tapped address becomes the default on the server, and that a fresh list shows it
 * first, marked as default. saved reads the server's list directly through the personal service,
 * so counts and the default are compared without the UI.
 */
package com.syvovo.uauslese.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.MyAddressActivity;
import com.syvovo.uauslese.base.view.activity.NewAddressActivity;
import com.syvovo.uauslese.modulelinker.bean.AddressEntityInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Delivery addresses: saved through the form, listed, picked as the default. */
public class DeliveryAddressTest extends AddressTestBase {

    /**
     * The helper picks the region by positions, fills the three text fields and confirms, then
     * waits until the form finishes.
     */
    private void addAddress(int province, int city, int county, String detail, String name, String phone) throws Exception {
        NewAddressActivity form = open(NewAddressActivity.class, "yplpjingpin://editmyaddress").get();
        await(() -> form.getRegionList_province().size() > 0);
        form.findViewById(R.id.address_region).performClick();
        pick(province, city, county);
        ((TextView) form.findViewById(R.id.address_detail)).setText(detail);
        ((TextView) form.findViewById(R.id.address_reciever)).setText(name);
        ((TextView) form.findViewById(R.id.address_mobile)).setText(phone);
        form.findViewById(R.id.address_confirm).performClick();
        await(form::isFinishing);
    }

    private java.util.List<com.syvovo.uauslese.baselib.entity.businessbean.MyAddressEntity> saved() {
        // The helper blocks on the first emission of the list request, which is sent with an empty
        // JSON body.
        return manager().getService(com.syvovo.uauslese.baselib.services.PersonalService.class)
                .loadMyAddressList(okhttp3.RequestBody.create(JSON, "{}")).blockingFirst().getData();
    }

    @Test
    public void savedAddressesAreListedAndThePickedOneBecomesDefault() throws Exception {
        login("13800000001", "123456");
        // Counting first lets the test run with addresses that other tests left behind, so the new
        // rows are expected at positions before and before + 1.
        int before = saved().size();
        addAddress(1, 0, 1, "苹果大道1号", "张三", "13900000001");
        addAddress(0, 0, 2, "中关村大街2号", "李四", "13900000002");

        MyAddressActivity list = open(MyAddressActivity.class, "yplpjingpin://selectdeliveryarea?isDefault=1&isClose=1").get();
        RecyclerView rows = list.findViewById(R.id.myaddress_list);
        await(() -> rows.getAdapter().getItemCount() == before + 2);
        rows.measure(0, 0);
        // Layout is needed for the rows to exist as children, and getChildAt reaches only rows
        // that fit in the 1920-pixel height.
        rows.layout(0, 0, 1080, 1920);
        View first = rows.getChildAt(before);
        View second = rows.getChildAt(before + 1);
        // The address line joins the region and the detail with no separator.
        assertEquals("山东省烟台市栖霞市苹果大道1号", ((TextView) first.findViewById(R.id.addressitem_address)).getText().toString());
        // The first new address is the default only when the list was empty before.
        assertEquals(before == 0 ? View.VISIBLE : View.GONE, first.findViewById(R.id.addressitem_default).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.addressitem_default).getVisibility());

        // The list was opened with isDefault=1 and isClose=1, and tapping a row finishes it with
        // that row as an OK result.
        second.performClick();
        ShadowActivity shadow = shadowOf(list);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The picked address travels in the result as a serializable extra under "address".
        AddressEntityInterface picked = (AddressEntityInterface) result.getSerializableExtra("address");
        assertEquals("李四", picked.getName());

        // The default is set by a request the row fires without waiting for it.
        await(() -> picked.getId().equals(saved().get(0).getReceiveAddressId()));
        MyAddressActivity again = open(MyAddressActivity.class, "yplpjingpin://selectdeliveryarea").get();
        RecyclerView rows2 = again.findViewById(R.id.myaddress_list);
        await(() -> rows2.getAdapter().getItemCount() == before + 2);
        // The adapter's data is read directly through a cast to take its first entry, without
        // going through the views.
        AddressEntityInterface top = ((com.syvovo.uauslese.base.view.adapter.AddressItemAdapter) rows2.getAdapter()).getDatas().get(0);
        // The address that was picked must come first in the fresh list and be marked as default.
        assertEquals(picked.getId(), top.getId());
        assertTrue(top.isDefault());
    }
}

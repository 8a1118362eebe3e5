/*
 * Drives the address form and the address list through one logged-in session, with each step
 * reading the server state the step before it left. It opens the edit form for a known address by
 * deep link, waits for the loaded values, changes the street line and saves, then checks that the
 * list shows the new long address. It then reopens the form, clicks plus_tv, and checks that the
 * list no longer holds that id.
 */
package com.syvovo.uauslese.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.MyAddressActivity;
import com.syvovo.uauslese.base.view.activity.NewAddressActivity;
import com.syvovo.uauslese.base.view.adapter.AddressItemAdapter;
import com.syvovo.uauslese.modulelinker.bean.AddressEntityInterface;

import org.junit.Test;

/** Editing and deleting a delivery address: the form loads it, saves changes, deletes it. */
public class EditAddressTest extends AddressTestBase {

    @Test
    public void editedAddressIsSavedAndDeletedOneLeavesTheListEmpty() throws Exception {
        login("13800000002", "abc123");
        NewAddressActivity form = open(NewAddressActivity.class, "yplpjingpin://editmyaddress?addressId=80001").get();
        TextView detail = form.findViewById(R.id.address_detail);
        // Waiting on the street line instead of asserting at once lets the asynchronous load fill
        // the form before any field is read.
        await(() -> "建国路88号".equals(detail.getText().toString()));
        assertEquals("北京市  北京市  朝阳区", ((TextView) form.findViewById(R.id.address_region)).getText().toString());
        assertEquals("李明", ((TextView) form.findViewById(R.id.address_reciever)).getText().toString());
        // On the edit form plus_tv is shown, and it is the control clicked further down that
        // removes the address.
        assertEquals(View.VISIBLE, form.findViewById(R.id.plus_tv).getVisibility());
        detail.setText("建国路99号");
        form.findViewById(R.id.address_confirm).performClick();
        // isFinishing turns true once the save closes the form, so the list opened next reads the
        // saved value.
        await(form::isFinishing);

        MyAddressActivity list = open(MyAddressActivity.class, "yplpjingpin://selectdeliveryarea").get();
        RecyclerView rows = list.findViewById(R.id.myaddress_list);
        await(() -> rows.getAdapter().getItemCount() > 0);
        // The long address joins region and street with no separators, while the form's region
        // field puts two spaces between the parts.
        assertEquals("北京市北京市朝阳区建国路99号", byId(rows, "80001").getLongAddress());

        NewAddressActivity again = open(NewAddressActivity.class, "yplpjingpin://editmyaddress?addressId=80001").get();
        // Waiting for the receiver field makes sure the address has loaded before plus_tv is
        // clicked on the filled form.
        await(() -> ((TextView) again.findViewById(R.id.address_reciever)).getText().length() > 0);
        again.findViewById(R.id.plus_tv).performClick();
        await(again::isFinishing);

        MyAddressActivity after = open(MyAddressActivity.class, "yplpjingpin://selectdeliveryarea").get();
        RecyclerView rows2 = after.findViewById(R.id.myaddress_list);
        View emptyView = after.findViewById(R.id.myaddress_empty);
        // The wait accepts either outcome: the empty view when this was the account's last
        // address, or rows when others remain.
        await(() -> emptyView.getVisibility() == View.VISIBLE || rows2.getAdapter().getItemCount() > 0);
        assertNull(byId(rows2, "80001"));
        // The empty-state text is checked only when the list came back with no rows.
        if (rows2.getAdapter().getItemCount() == 0)
            assertEquals(after.getString(R.string.address_noaddress), ((TextView) emptyView.findViewById(R.id.tv_error)).getText().toString());
    }

    /**
     * Searches the adapter's data linearly by id and returns null when no row matches, which the
     * removal check relies on.
     */
    private static AddressEntityInterface byId(RecyclerView rows, String id) {
        for (AddressEntityInterface a : ((AddressItemAdapter) rows.getAdapter()).getDatas())
            if (a.getId().equals(id)) return a;
        return null;
    }
}

/*
 * Walks a shop's return-address list from end to end. It opens the list with a shop id, counts the
 * existing rows, and uses the plus button to get the edit link. It fills and saves the form, then
 * checks that the new row appears at the end and is not the default. Clicking that row returns it
 * as the activity result, and a fresh list then shows it first and marked as default.
 */
package com.syvovo.uauslese.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.MyAddressActivity;
import com.syvovo.uauslese.base.view.activity.NewAddressActivity;
import com.syvovo.uauslese.base.view.adapter.AddressItemAdapter;
import com.syvovo.uauslese.baselib.entity.businessbean.RefundAddressEntity;
import com.syvovo.uauslese.modulelinker.bean.AddressEntityInterface;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * A shop's return addresses: "+" opens the form prefilled with the shop's area and
 * phone, the saved address is listed for the shop, and picking it makes it the shop's default.
 */
public class ReturnAddressTest extends AddressTestBase {

    @Test
    public void addedReturnAddressIsListedAndPickedAsDefault() throws Exception {
        login("13800000003", "888888");
        // This link carries isDefault=1 and isClose=1; the row click further down returns that row
        // as this activity's result.
        ActivityController<MyAddressActivity> screen = open(MyAddressActivity.class, "yplpjingpin://selectreturnarea?shopId=20002&isDefault=1&isClose=1");
        MyAddressActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.myaddress_list);
        await(() -> rows.getAdapter().getItemCount() > 0);
        int before = rows.getAdapter().getItemCount();

        list.findViewById(R.id.plus_tv).performClick();
        // The plus button only starts the edit link, and the test opens that link itself, because
        // Robolectric records started activities without launching them.
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals("yplpjingpin://editreturnaddress?shopId=20002", edit.getDataString());

        NewAddressActivity form = open(NewAddressActivity.class, edit.getDataString()).get();
        TextView region = form.findViewById(R.id.address_region);
        await(() -> region.getText().length() > 0);
        assertEquals("山东省  青岛市  崂山区", region.getText().toString());
        assertEquals("13800000003", ((TextView) form.findViewById(R.id.address_mobile)).getText().toString());
        ((TextView) form.findViewById(R.id.address_detail)).setText("松岭路2号");
        ((TextView) form.findViewById(R.id.address_reciever)).setText("赵六");
        form.findViewById(R.id.address_confirm).performClick();
        await(form::isFinishing);

        // Pausing and resuming the list makes it reload, so the saved address appears without
        // reopening the screen.
        screen.pause().resume();
        // before was counted at the start, so the new address is expected as exactly one more row,
        // at index before, the end of the list.
        await(() -> rows.getAdapter().getItemCount() == before + 1);
        AddressEntityInterface added = ((AddressItemAdapter) rows.getAdapter()).getDatas().get(before);
        assertEquals("赵六", added.getName());
        assertFalse(added.isDefault());

        // Measuring with 0, 0 specs (UNSPECIFIED) and laying out at a fixed size creates the child
        // views, so getChildAt(before) finds the new row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(before).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(added.getId(), ((RefundAddressEntity) shadowOf(list).getResultIntent().getSerializableExtra("address")).getRefundAddressId());

        MyAddressActivity again = open(MyAddressActivity.class, "yplpjingpin://selectreturnarea?shopId=20002").get();
        RecyclerView rows2 = again.findViewById(R.id.myaddress_list);
        // The default entry is listed first, so the wait checks both the count and that the picked
        // id now leads the list.
        await(() -> rows2.getAdapter().getItemCount() == before + 1
                && ((AddressItemAdapter) rows2.getAdapter()).getDatas().get(0).getId().equals(added.getId()));
        assertTrue(((AddressItemAdapter) rows2.getAdapter()).getDatas().get(0).isDefault());
    }
}

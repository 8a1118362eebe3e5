/*
 * Covers a return address tied to an order. The form opened by the newreturnaddressfordelivery
 * link is prefilled with the shop's region and the logged-in account's phone. The test enters
 * street and receiver, and confirming saves the address with the order id and then starts the
 * activity for jumpUrl. The saved entry is then fetched through the service and checked.
 */
package com.syvovo.uauslese.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.NewAddressActivity;
import com.syvovo.uauslese.baselib.entity.businessbean.RefundAddressEntity;
import com.syvovo.uauslese.baselib.services.PersonalService;

import okhttp3.RequestBody;

import org.junit.Test;

import java.util.List;

/**
 * A return address for a pickup delivery: the form starts from the shop's area and phone,
 * the address is saved for the order, then the page's jump link opens.
 */
public class PickupReturnAddressTest extends AddressTestBase {

    @Test
    public void savedForTheOrderThenTheJumpLinkOpens() throws Exception {
        // Routes the jump link's host to a plain Activity, so the link the form starts resolves in
        // the test.
        route("shoporderdetail", Activity.class);
        login("13800000001", "123456");
        String jump = "yplpjingpin://shoporderdetail?shopId=20001&orderId=90001";
        // The jump link is percent-encoded so that its own query stays inside one parameter
        // instead of splitting into the outer link's query.
        NewAddressActivity form = open(NewAddressActivity.class, "yplpjingpin://newreturnaddressfordelivery?orderId=90001&shopId=20001&jumpUrl="
                + Uri.encode(jump)).get();
        TextView region = form.findViewById(R.id.address_region);
        await(() -> region.getText().length() > 0);
        assertEquals("山东省  烟台市  栖霞市", region.getText().toString());
        assertEquals("13800000001", ((TextView) form.findViewById(R.id.address_mobile)).getText().toString());
        ((TextView) form.findViewById(R.id.address_detail)).setText("果园路6号");
        ((TextView) form.findViewById(R.id.address_reciever)).setText("老张");
        form.findViewById(R.id.address_confirm).performClick();
        await(form::isFinishing);
        // Compares the started intent's data with the unencoded link, so the form must decode
        // jumpUrl before starting it.
        assertEquals(jump, shadowOf(form).getNextStartedActivity().getDataString());

        List<RefundAddressEntity> saved = manager().getService(PersonalService.class)
                .loadReturnAddressList(RequestBody.create(JSON, "{\"shopInfoId\":\"20001\"}")).blockingFirst().getData();
        // Keeps only entries with the receiver just entered, so the shop's other return addresses
        // don't affect the count.
        saved.removeIf(a -> !a.getReceiveName().equals("老张"));
        assertEquals(1, saved.size());
        assertEquals("90001", saved.get(0).getOrderId());
        assertEquals("山东省烟台市栖霞市果园路6号", saved.get(0).getLongAddress());
    }
}

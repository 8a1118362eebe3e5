/*
 * Creates a return address for a shop through the service layer, finds its id by receiver name,
 * opens the edit form by deep link, and checks that the form shows that address's own region and
 * mobile number.
 */
package com.syvovo.uauslese.address;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.NewAddressActivity;
import com.syvovo.uauslese.baselib.services.PersonalService;

import okhttp3.RequestBody;

import org.junit.Test;

/** Editing a shop's return address shows the address itself, not the shop's default area and phone. */
public class EditReturnAddressTest extends AddressTestBase {

    @Test
    public void editedReturnAddressKeepsItsOwnAreaAndPhone() throws Exception {
        login("13800000003", "888888");
        manager().getService(PersonalService.class).createRefundAddress(RequestBody.create(JSON,
                "{\"shopInfoId\":\"20002\",\"provinceId\":\"610000\",\"cityId\":\"610100\",\"countyId\":\"610113\","
                        + "\"refundAddress\":\"小寨路3号\",\"receiveName\":\"孙七\",\"receiveContact\":\"13700000007\"}")).blockingFirst();
        // The id is found by filtering the shop's list on receiver name; get() throws if nothing
        // matches, which fails the test.
        String id = manager().getService(PersonalService.class).loadReturnAddressList(RequestBody.create(JSON, "{\"shopInfoId\":\"20002\"}"))
                .blockingFirst().getData().stream().filter(a -> a.getReceiveName().equals("孙七")).findFirst().get().getRefundAddressId();

        NewAddressActivity form = open(NewAddressActivity.class, "yplpjingpin://editreturnaddress?addressId=" + id + "&shopId=20002").get();
        TextView detail = form.findViewById(R.id.address_detail);
        await(() -> detail.getText().length() > 0);
        // Keeps the looper turning for about a second after the first fill, so any later load that
        // could overwrite the fields has run before the asserts.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) await(() -> true);
        assertEquals("陕西省  西安市  雁塔区", ((TextView) form.findViewById(R.id.address_region)).getText().toString());
        assertEquals("13700000007", ((TextView) form.findViewById(R.id.address_mobile)).getText().toString());
    }
}

/*
 * Logs in as the owner of shop 20001 and checks the shop's order tabs, the three outcomes of the
 * pickup button, and sending a return address to an after-sale. OrdersScreens.shopOrders opens a
 * tab by index: 2 is the to-send list and 4 the after-sale list in these tests. Buttons on a card
 * are tapped by their label, and each started route is read from the list activity, polled with
 * until where it appears only after a request.
 */
package com.syvovo.uauslese.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovo.uauslese.R;
import com.syvovo.uauslese.base.view.activity.ShowDefaultRefundAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/** The merchant's orders and after-sales, pickup, and the return address for an after-sale. */
public class ShopOrdersTest extends OrdersTestBase {

    @Test
    public void merchantSeesTheShopsOrdersAndAfterSales() throws Exception {
        login(MERCHANT, "123456");
        OrdersScreens.Tab toSend = OrdersScreens.shopOrders("20001", 2);
        // Both directions are checked: the expected to-send orders are present and 80003 is left
        // out.
        assertTrue(toSend.orderIds().containsAll(java.util.Arrays.asList("80001", "80005", "80006")));
        assertTrue(toSend.orderIds().stream().noneMatch(id -> id.equals("80003")));

        OrdersScreens.Tab afterSale = OrdersScreens.shopOrders("20001", 4);
        assertTrue(afterSale.orderIds().contains("90001"));
        ViewGroup buttons = afterSale.card("90001").findViewById(R.id.order_btnslayer);
        // The first button on the after-sale card opens its detail; the route carries the page
        // address encoded, so it is decoded before matching.
        buttons.getChildAt(0).performClick();
        Intent detail = shadowOf(afterSale.activity).getNextStartedActivity();
        assertTrue(URLDecoder.decode(detail.getDataString(), "UTF-8").contains("aftersale.html?aftersaleId=90001"));
    }

    @Test
    public void pickupIsRefusedWhileAnAfterSaleIsOpen() throws Exception {
        login(MERCHANT, "123456");
        OrdersScreens.Tab toSend = OrdersScreens.shopOrders("20001", 2);
        toSend.tap("80005", "上门取件");
        // The refusal arrives later as a toast, so the wait checks for null before looking for the
        // after-sale wording.
        until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("售后"));
    }

    @Test
    public void pickupWithoutAReturnAddressAsksForOne() throws Exception {
        login(MERCHANT, "123456");
        OrdersScreens.Tab toSend = OrdersScreens.shopOrders("20001", 2);
        toSend.tap("80001", "上门取件");
        Intent address = until(() -> shadowOf(toSend.activity).getNextStartedActivity());
        Uri uri = address.getData();
        // Without a return address the app routes to the new-address screen carrying the order,
        // the shop and the pickup page to go to afterwards.
        assertEquals("newreturnaddressfordelivery", uri.getHost());
        assertEquals("80001", uri.getQueryParameter("orderId"));
        assertEquals("20001", uri.getQueryParameter("shopId"));
        // getQueryParameter decodes once and the value still ends in %3F and %3D, so jumpUrl is
        // encoded twice in the link.
        assertTrue(uri.getQueryParameter("jumpUrl").endsWith("pickup.html%3ForderId%3D80001"));
    }

    @Test
    public void pickupWithTheOrdersReturnAddressOpensThePickupPage() throws Exception {
        login(MERCHANT, "123456");
        OrdersScreens.Tab toSend = OrdersScreens.shopOrders("20001", 2);
        toSend.tap("80006", "上门取件");
        Intent page = until(() -> shadowOf(toSend.activity).getNextStartedActivity());
        // 80006 already has a return address on the order, so the pickup page opens directly.
        assertTrue(URLDecoder.decode(page.getDataString(), "UTF-8").endsWith("pickup.html?orderId=80006"));
    }

    @Test
    public void returnAddressIsSentToTheAfterSale() throws Exception {
        login(MERCHANT, "123456");
        List<Object> answers = new ArrayList<>();
        // The activity reports through a static callback on its companion; collecting into a list
        // lets the test count the calls.
        ShowDefaultRefundAddressActivity.Companion.setFunctionCallBack(answers::add);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://postshoprefundaddress?shopId=20001&aftersaleId=90001"));
        // setClass sends the intent straight to this activity instead of resolving the deep link.
        intent.setClass(app, ShowDefaultRefundAddressActivity.class);
        ShowDefaultRefundAddressActivity activity = Robolectric.buildActivity(ShowDefaultRefundAddressActivity.class, intent).setup().get();
        // Waiting for confirm to become enabled holds the test until the address is on screen.
        until(() -> activity.findViewById(R.id.address_confirm).isEnabled());
        assertEquals("果园老张", ((TextView) activity.findViewById(R.id.address_name)).getText().toString());

        activity.findViewById(R.id.address_confirm).performClick();
        until(activity::isFinishing);
        // One confirm gives exactly one callback.
        assertEquals(1, answers.size());

        OrdersScreens.Tab afterSale = OrdersScreens.shopOrders("20001", 4);
        TextView status = afterSale.card("90001").findViewById(R.id.causeReason);
        // Reopening the after-sale tab shows the state that sending the address led to.
        assertEquals("等待买家退货", status.getText().toString());
    }
}

/*
 * Submits orders through the confirm-order screen and checks where each outcome leads: the cashier
 * page, a stock warning, the cart or the to-pay list. Lines reach the screen as a list extra.
 * inCart builds them by adding the spec through the cart service and reading back the resulting
 * cart line, while buy-now lines are built directly without a cart id. confirm and submit wait on
 * the screen's own state: first the shop data loading, then the next activity it starts. line
 * reads the cart again afterwards to check which lines were cleared.
 */
package com.syvovo.uauslese.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovo.uauslese.R;
import com.syvovo.uauslese.base.view.activity.ConfirmOrderActivity;
import com.syvovo.uauslese.base.view.dialog.CommonNotificationDialog;
import com.syvovo.uauslese.baselib.RouterConfig;
import com.syvovo.uauslese.baselib.entity.businessbean.CartSubmitItemBean;
import com.syvovo.uauslese.baselib.entity.businessbean.Commodity;
import com.syvovo.uauslese.baselib.entity.businessbean.ShoppingCartCommodity;
import com.syvovo.uauslese.baselib.entity.businessbean.ShoppingCartDetail;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.pay.PayH5Activity;
import com.syvovo.uauslese.baselib.services.CartService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;

/** Confirm an order from the cart or buy-now and submit it. */
public class ConfirmOrderTest extends OrdersTestBase {

    private ConfirmOrderActivity confirm(CartSubmitItemBean... lines) throws Exception {
        // Builds an explicit intent whose only extra is the list of lines; no address id is
        // passed.
        Intent intent = new Intent(app, ConfirmOrderActivity.class);
        intent.putExtra("shoppingCartCommodityList", new ArrayList<>(Arrays.asList(lines)));
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // Returns only once the screen has loaded at least one shop group.
        until(() -> !activity.getShopData().isEmpty());
        return activity;
    }

    private static CartService cart() {
        // Each call builds a fresh repository against the router's default URL.
        return new RepositoryManager(RouterConfig.Companion.getUrl("default"), new Gson()).getService(CartService.class);
    }

    /** Puts the spec into the user's cart as the spec sheet does; the cart line as the cart screen hands it on. */
    private static CartSubmitItemBean inCart(String commodityId, String specId, int amount) {
        // blockingFirst holds the test until the add request answers, so the cart read that
        // follows sees the line.
        cart().addCommodity(json("{\"commodityAmount\":" + amount + ",\"commodityId\":\"" + commodityId
                + "\",\"commoditySpecId\":\"" + specId + "\"}")).blockingFirst();
        Commodity line = line(commodityId, specId);
        // The amount is taken from the cart line rather than the argument, so the line carries
        // whatever amount the cart now reports.
        return new CartSubmitItemBean(line.getCommodityAmount(), commodityId, specId, line.getShoppingCartCommodityId());
    }

    /** The cart line of that spec, or null. */
    private static Commodity line(String commodityId, String specId) {
        ShoppingCartDetail detail = cart().getShoppingCart(json("{}")).blockingFirst().getData();
        // A cart answer without detail counts as the line not being found.
        if (detail == null) return null;
        // Scans every shop's lines and returns the first one matching both commodity and spec.
        for (ShoppingCartCommodity shop : detail.getShoppingCartCommodities())
            for (Commodity c : shop.getCommodityList())
                if (c.getCommodityId().equals(commodityId) && c.getCommoditySpecId().equals(specId)) return c;
        return null;
    }

    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
    }

    private static Intent submit(ConfirmOrderActivity activity) throws Exception {
        activity.findViewById(R.id.submit_confirm_order).performClick();
        // Waits until the submit has started an activity, whichever it is.
        return until(() -> shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cartOfTwoShopsBecomesTwoOrdersToPay() throws Exception {
        login(BUYER, "abc123");
        ConfirmOrderActivity activity = confirm(inCart("30001", "40002", 2), inCart("30003", "40004", 3));
        // The two lines belong to two shops, so the screen shows two groups.
        assertEquals(2, activity.getShopData().size());
        // 2 × 69.90 + 3 × 25.00, freight 0.00 and 5.00
        assertEquals("¥219.80", ((TextView) activity.findViewById(R.id.confirmorder_totalmoney)).getText().toString());

        Intent pay = submit(activity);
        assertEquals(PayH5Activity.class.getName(), pay.getComponent().getClassName());
        // The url extra is encoded, so it is decoded before the cashier path is matched.
        String url = URLDecoder.decode(pay.getStringExtra("url"), "UTF-8");
        // The cashier is opened for exactly the ids passed as transitId.
        assertTrue(url, url.contains("/order-h5/cashier.html?orderIds=" + pay.getStringExtra("transitId")));
        // transitId holds one comma-separated id per created order, so two shops give two ids.
        String[] orderIds = pay.getStringExtra("transitId").split(",");
        assertEquals(2, orderIds.length);

        // Tab 1 of my orders is the to-pay list.
        OrdersScreens.Tab toPay = OrdersScreens.myOrders(1);
        for (String id : orderIds) assertTrue(id, toPay.orderIds().contains(id));
        // Both ordered lines are gone from the cart afterwards.
        assertNull(line("30001", "40002"));
        assertNull(line("30003", "40004"));
    }

    @Test
    public void partlyUnavailableAsksThenSubmitsTheRest() throws Exception {
        login(BUYER, "abc123");
        // buy-now lines; the cherries ask for more than the 80 in stock
        ConfirmOrderActivity activity = confirm(new CartSubmitItemBean(1, "30001", "40002"),
                new CartSubmitItemBean(100, "30002", "40003"));
        activity.findViewById(R.id.submit_confirm_order).performClick();
        // The first dialog shown after submit is expected to be the stock warning.
        AlertDialog ask = until(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(ask).getMessage().toString().contains("库存不足"));

        // Accepting the warning goes on to submit the line that can still be filled.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent pay = until(() -> shadowOf(activity).getNextStartedActivity());
        // Only that line is ordered, so one id comes back.
        assertEquals(1, pay.getStringExtra("transitId").split(",").length);
    }

    @Test
    public void nothingLeftToOrderReturnsToTheCart() throws Exception {
        login(BUYER, "abc123");
        // Every line is unavailable here, so nothing can be ordered.
        ConfirmOrderActivity activity = confirm(new CartSubmitItemBean(100, "30002", "40003"));
        activity.findViewById(R.id.submit_confirm_order).performClick();
        // Polls until the latest dialog is the notification dialog and ignores any other dialog
        // shown first.
        CommonNotificationDialog dialog = until(() -> ShadowDialog.getLatestDialog() instanceof CommonNotificationDialog
                ? (CommonNotificationDialog) ShadowDialog.getLatestDialog() : null);

        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming routes back to the cart and finishes the screen.
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals("yplpjingpin://shoppingcart", cart.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitBeforeTheOrderLoadsDoesNothing() throws Exception {
        login(BUYER, "abc123");
        Intent intent = new Intent(app, ConfirmOrderActivity.class);
        intent.putExtra("receiveAddressId", "80001");
        intent.putExtra("shoppingCartCommodityList", new ArrayList<>(Arrays.asList(new CartSubmitItemBean(1, "30001", "40001"))));
        // The lifecycle stops at resume, without visible, so the click below lands before the
        // order has loaded.
        ActivityController<ConfirmOrderActivity> screen = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).create().start().resume();
        ConfirmOrderActivity activity = screen.get();
        assertTrue(activity.getShopData().isEmpty());
        activity.findViewById(R.id.submit_confirm_order).performClick();
        // The screen is made visible only after the early click.
        screen.visible();
        until(() -> !activity.getShopData().isEmpty());
        // Once the load completes, the earlier click must not have started any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cartLineOrderedBeforeGoesToOrdersToPay() throws Exception {
        login("13800000003", "888888");
        CartSubmitItemBean line = inCart("30001", "40001", 1);
        // The first submit of the cart line opens the cashier.
        Intent first = submit(confirm(line));
        assertEquals(PayH5Activity.class.getName(), first.getComponent().getClassName());

        // The same line, with its cart id, is confirmed again after it was already ordered.
        ConfirmOrderActivity again = confirm(line);
        Intent list = submit(again);
        // This second submit leads to the to-pay list instead of the cashier, and the screen
        // finishes.
        assertEquals("yplpjingpin://myorderlist?orderStatus=1", list.getDataString());
        assertTrue(again.isFinishing());
    }
}

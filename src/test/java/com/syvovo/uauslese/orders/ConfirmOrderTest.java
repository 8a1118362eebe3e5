package com.syvovo.uauslese.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.syvovo.uauslese.R;
import com.syvovo.uauslese.base.view.activity.ConfirmOrderActivity;
import com.syvovo.uauslese.base.view.dialog.CommonNotificationDialog;
import com.syvovo.uauslese.baselib.entity.businessbean.CartSubmitItemBean;
import com.syvovo.uauslese.baselib.net.pay.PayH5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;

/** JOBS 5.1: confirm an order from the cart or buy-now and submit it. */
public class ConfirmOrderTest extends OrdersTestBase {

    private ConfirmOrderActivity confirm(CartSubmitItemBean... lines) throws Exception {
        Intent intent = new Intent(app, ConfirmOrderActivity.class);
        intent.putExtra("shoppingCartCommodityList", new ArrayList<>(Arrays.asList(lines)));
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        until(() -> !activity.getShopData().isEmpty());
        return activity;
    }

    private static Intent submit(ConfirmOrderActivity activity) throws Exception {
        activity.findViewById(R.id.submit_confirm_order).performClick();
        return until(() -> shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cartOfTwoShopsBecomesTwoOrdersToPay() throws Exception {
        login(BUYER, "abc123");
        ConfirmOrderActivity activity = confirm(new CartSubmitItemBean(2, "30001", "40001", 70001),
                new CartSubmitItemBean(3, "30003", "40004", 70002));
        assertEquals(2, activity.getShopData().size());
        // 2 × 39.90 + 3 × 25.00, freight 0.00 and 5.00
        assertEquals("¥159.80", ((TextView) activity.findViewById(R.id.confirmorder_totalmoney)).getText().toString());

        Intent pay = submit(activity);
        assertEquals(PayH5Activity.class.getName(), pay.getComponent().getClassName());
        String url = URLDecoder.decode(pay.getStringExtra("url"), "UTF-8");
        assertTrue(url, url.contains("/order-h5/cashier.html?orderIds=" + pay.getStringExtra("transitId")));
        String[] orderIds = pay.getStringExtra("transitId").split(",");
        assertEquals(2, orderIds.length);

        OrdersScreens.Tab toPay = OrdersScreens.myOrders(1);
        for (String id : orderIds) assertTrue(id, toPay.orderIds().contains(id));
    }

    @Test
    public void partlyUnavailableAsksThenSubmitsTheRest() throws Exception {
        login(BUYER, "abc123");
        // buy-now lines; the cherries ask for more than the 80 in stock
        ConfirmOrderActivity activity = confirm(new CartSubmitItemBean(1, "30001", "40002"),
                new CartSubmitItemBean(100, "30002", "40003"));
        activity.findViewById(R.id.submit_confirm_order).performClick();
        AlertDialog ask = until(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(ask).getMessage().toString().contains("库存不足"));

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent pay = until(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(1, pay.getStringExtra("transitId").split(",").length);
    }

    @Test
    public void nothingLeftToOrderReturnsToTheCart() throws Exception {
        login(BUYER, "abc123");
        ConfirmOrderActivity activity = confirm(new CartSubmitItemBean(100, "30002", "40003"));
        activity.findViewById(R.id.submit_confirm_order).performClick();
        CommonNotificationDialog dialog = until(() -> ShadowDialog.getLatestDialog() instanceof CommonNotificationDialog
                ? (CommonNotificationDialog) ShadowDialog.getLatestDialog() : null);

        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals("yplpjingpin://shoppingcart", cart.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cartLineOrderedBeforeGoesToOrdersToPay() throws Exception {
        login("13800000003", "888888");
        CartSubmitItemBean line = new CartSubmitItemBean(1, "30001", "40001", 70011);
        Intent first = submit(confirm(line));
        assertEquals(PayH5Activity.class.getName(), first.getComponent().getClassName());

        ConfirmOrderActivity again = confirm(line);
        Intent list = submit(again);
        assertEquals("yplpjingpin://myorderlist?orderStatus=1", list.getDataString());
        assertTrue(again.isFinishing());
    }
}

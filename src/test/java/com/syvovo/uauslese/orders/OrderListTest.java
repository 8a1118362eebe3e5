/*
 * Works order cards on the my-orders tabs through OrdersScreens and checks where each order ends
 * up. Each test taps a labelled button on a card and answers any popup or dialog with click. It
 * then either waits for the tab to reload without the order or opens another tab to find the order
 * there. click and find search a view tree depth-first for exactly matching text, and the other
 * order tests use click too.
 */
package com.syvovo.uauslese.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvovo.uauslese.R;
import com.syvovo.uauslese.baselib.net.pay.PayH5Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders in five tabs and the buttons on each order. */
public class OrderListTest extends OrdersTestBase {

    /** Clicks the view showing that text in a dialog or popup. */
    static void click(View root, String text) {
        View v = find(root, text);
        // A missing label fails the test with that label rather than a NullPointerException.
        if (v == null) throw new AssertionError("no " + text);
        v.performClick();
    }

    private static View find(View v, String text) {
        // contentEquals compares characters only, so styled text still matches the plain string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                // The first match in depth-first order wins, so a label repeated in a tree hits
                // the earlier view.
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void cancelWithAReasonMovesTheOrderOutOfToPay() throws Exception {
        login(BUYER, "abc123");
        OrdersScreens.Tab toPay = OrdersScreens.myOrders(1);
        toPay.tap("80007", "取消订单");
        // The cancel reasons come up in a popup window, not a dialog.
        PopupWindow sheet = until(() -> shadowOf(app).getLatestPopupWindow());
        assertTrue(find(sheet.getContentView(), "我不想买了") != null);
        click(sheet.getContentView(), "确定");

        // Waits until the to-pay tab reloads without the cancelled order.
        toPay.reloaded(ids -> !ids.contains("80007"));
        OrdersScreens.Tab all = OrdersScreens.myOrders(0);
        // The all tab still lists the order, now with a cancelled status.
        TextView status = all.card("80007").findViewById(R.id.order_status);
        assertEquals("已取消", status.getText().toString());
    }

    @Test
    public void confirmReceiptMovesTheOrderToEvaluate() throws Exception {
        login(BUYER, "abc123");
        OrdersScreens.Tab toReceive = OrdersScreens.myOrders(3);
        toReceive.tap("80002", "确认收货");
        Dialog ask = until(ShadowDialog::getLatestDialog);
        click(ask.getWindow().getDecorView(), "确认收货");

        toReceive.reloaded(ids -> !ids.contains("80002"));
        // The received order now appears on tab 4.
        assertTrue(OrdersScreens.myOrders(4).orderIds().contains("80002"));
    }

    @Test
    public void deleteRemovesAFinishedOrder() throws Exception {
        login(BUYER, "abc123");
        OrdersScreens.Tab all = OrdersScreens.myOrders(0);
        all.tap("80004", "删除订单");
        // Requiring a non-empty list keeps an empty list shown mid-reload from passing.
        all.reloaded(ids -> !ids.isEmpty() && !ids.contains("80004"));
    }

    @Test
    public void payOpensTheCashierOfTheOrder() throws Exception {
        login(BUYER, "abc123");
        OrdersScreens.Tab toPay = OrdersScreens.myOrders(1);
        toPay.tap("80008", "去支付");
        // Paying starts the cashier from the list screen itself.
        Intent cashier = until(() -> shadowOf(toPay.activity).getNextStartedActivity());
        assertEquals(PayH5Activity.class.getName(), cashier.getComponent().getClassName());
        assertTrue(java.net.URLDecoder.decode(cashier.getStringExtra("url"), "UTF-8").endsWith("cashier.html?orderIds=80008"));
    }

    @Test
    public void invoiceOpensItsPageWithinThePeriodOnly() throws Exception {
        login(BUYER, "abc123");
        OrdersScreens.Tab toSend = OrdersScreens.myOrders(2);
        toSend.tap("80001", "申请开票");
        Intent invoice = until(() -> shadowOf(toSend.activity).getNextStartedActivity());
        // The order on tab 2 opens its invoice page through the webview route.
        assertTrue(invoice.getDataString(), invoice.getDataString().startsWith("yplpjingpin://webview?url="));
        assertTrue(invoice.getDataString().contains("invoice.html"));

        OrdersScreens.Tab toEvaluate = OrdersScreens.myOrders(4);
        // The order on tab 4 gets a toast about the invoicing period instead, and nothing is
        // started.
        toEvaluate.tap("80003", "申请开票");
        until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("开票时效"));
        assertFalse(shadowOf(toEvaluate.activity).getNextStartedActivity() != null);
    }
}

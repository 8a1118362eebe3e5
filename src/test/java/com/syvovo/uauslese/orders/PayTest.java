/*
 * Drives payment from the buyer's to-pay order list into the H5 cashier, then feeds WeChat's
 * answer back through WXPayEntryActivity.onResp and checks where the app goes next. cashier taps
 * pay on order 80008, takes the intent the list starts and builds PayH5Activity from it, so the
 * cashier gets exactly what the list sent. Every check polls with until, because toasts, started
 * activities and the page map appear only after the main looper runs.
 */
package com.syvovo.uauslese.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvovo.uauslese.baselib.StaticRouter;
import com.syvovo.uauslese.baselib.net.pay.PayH5Activity;
import com.syvovo.uauslese.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Pay an order in the H5 cashier; WeChat's answer comes back by broadcast. */
public class PayTest extends OrdersTestBase {

    /** My orders → pay 80008 → the cashier, as the order list opens it. */
    private PayH5Activity cashier(OrdersScreens.Tab toPay) throws Exception {
        toPay.tap("80008", "去支付");
        // getNextStartedActivity gives null until the list starts the cashier, and until keeps
        // idling the looper meanwhile; the intent is consumed here, so later reads on the list see
        // only later starts.
        Intent pay = until(() -> shadowOf(toPay.activity).getNextStartedActivity());
        // setup runs create, start and resume, so the cashier page has begun loading before a test
        // touches it.
        return Robolectric.buildActivity(PayH5Activity.class, pay).setup().get();
    }

    /** The WeChat app answers the pay request through the SDK's entry activity. */
    private static void weChatAnswers(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
    }

    @Test
    public void weChatWithoutTheAppThenUnpaidGoesBackToMyOrders() throws Exception {
        login(BUYER, "abc123");
        OrdersScreens.Tab toPay = OrdersScreens.myOrders(1);
        PayH5Activity cashier = cashier(toPay);

        // what the cashier page sends for WeChat pay
        cashier.walletEvents("WEIXINAPPPAY", "{\"appId\":\"YOUR_WX_APP_ID\",\"nonceStr\":\"n\",\"partnerId\":\"p\","
                + "\"prepayId\":\"wx1\",\"sign\":\"S\",\"timeStamp\":\"1\",\"packageValue\":\"Sign=WXPay\"}");
        // No WeChat app is installed in the test environment, so the cashier answers the pay
        // request with this toast instead of handing it on.
        until(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        // -2 is the SDK's user-cancelled code, which the app treats as unpaid.
        weChatAnswers(-2);
        Intent list = until(() -> shadowOf(cashier).getNextStartedActivity());
        // An unpaid answer routes to the order list deep link and finishes both the cashier and
        // the list that opened it.
        assertEquals("yplpjingpin://myorderlist", list.getDataString());
        assertTrue(cashier.isFinishing());
        assertTrue(toPay.activity.isFinishing());
    }

    @Test
    public void paidOpensThePaymentStatusPage() throws Exception {
        login(BUYER, "abc123");
        OrdersScreens.Tab toPay = OrdersScreens.myOrders(1);
        // the app's pages are configured once a screen has started
        until(() -> StaticRouter.Companion.getPageMap().containsKey(StaticRouter.Companion.getPAYMENT_STATUS()));
        PayH5Activity cashier = cashier(toPay);

        // 0 is the SDK's success code.
        weChatAnswers(0);
        Intent status = until(() -> shadowOf(cashier).getNextStartedActivity());
        // The status page is asked for with an empty orderIds value; passing the URL as the
        // message shows it when the check fails.
        assertTrue(status.getDataString(), status.getDataString().endsWith("/h5/payment_status.html?orderIds="));
        assertEquals("webview", status.getData().getHost());
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void aSiteTheCashierLinksToGetsNoWalletBridge() throws Exception {
        login(BUYER, "abc123");
        PayH5Activity cashier = cashier(OrdersScreens.myOrders(1));
        WebView view = cashier.findViewById(com.syvovo.uauslese.baselib.R.id.webcontainer);
        WebViewClient client = shadowOf(view).getWebViewClient();
        String cashierPage = shadowOf(view).getLastLoadedUrl();

        // Moving to another site through the client loads it without the walletEvents interface.
        client.shouldOverrideUrlLoading(view, "https://elsewhere.example/page.html");
        assertEquals("https://elsewhere.example/page.html", shadowOf(view).getLastLoadedUrl());
        assertNull(shadowOf(view).getJavascriptInterface("walletEvents"));

        // Loading the cashier address again puts the interface back, so the bridge follows the
        // page shown; this check depends on the step above having removed it.
        client.shouldOverrideUrlLoading(view, cashierPage);
        assertNotNull(shadowOf(view).getJavascriptInterface("walletEvents"));
    }
}

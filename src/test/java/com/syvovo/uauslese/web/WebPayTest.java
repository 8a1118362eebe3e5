/*
 * Checks the page's payOrder bridge call for a logged-in user whose order the server refuses: the
 * answer under the call's callback id carries the failure, and a pay-result broadcast from another
 * package adds no second answer.
 */
package com.syvovo.uauslese.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;

/** The page pays an order through the app and hears the pay result. */
public class WebPayTest extends WebTestBase {

    @Test
    public void payResultOfARefusedOrderIsAnswered() throws Exception {
        login("13800000001", "123456");
        Page page = open(page("bridge.html")).load();
        // The server knows no such order, so the pay request fails and is answered with payState
        // -1.
        String id = page.call("payOrder", "{\"orderId\":\"nosuchorder\",\"payType\":1}");

        JSONObject result = (JSONObject) await(() -> page.answer(id));
        assertEquals(-1, result.getInt("payState"));
        assertEquals("接口报错", result.getString("payMsg"));
    }

    @Test
    public void aPayResultAnotherAppBroadcastsIsNotHeard() throws Exception {
        login("13800000001", "123456");
        Page page = open(page("bridge.html")).load();
        String id = page.call("payOrder", "{\"orderId\":\"nosuchorder\",\"payType\":1}");
        await(() -> page.answer(id));

        // The broadcast is sent from another package's context with the app's pay-result action;
        // idling the main looper then delivers it to any receiver before the count.
        installApp("com.example.other");
        app.createPackageContext("com.example.other", 0).sendBroadcast(
                new Intent("com.syvovo.uauslese.action.payresult").putExtra("intent_content_paystate", 1));
        shadowOf(Looper.getMainLooper()).idle();
        // Answers are counted rather than found, so a second reply to the same callback id would
        // fail the test.
        int answers = 0;
        for (JSONObject m : page.sent()) {
            if (id.equals(m.optString("responseId"))) answers++;
        }
        assertEquals(1, answers);
    }
}

package com.syvovo.uauslese.web;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

/** The page pays an order through the app and hears the pay result. */
public class WebPayTest extends WebTestBase {

    @Test
    public void payResultOfARefusedOrderIsAnswered() throws Exception {
        login("13800000001", "123456");
        Page page = open(page("bridge.html")).load();
        String id = page.call("payOrder", "{\"orderId\":\"nosuchorder\",\"payType\":1}");

        JSONObject result = (JSONObject) await(() -> page.answer(id));
        assertEquals(-1, result.getInt("payState"));
        assertEquals("接口报错", result.getString("payMsg"));
    }
}

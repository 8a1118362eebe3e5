/*
 * Asks the page bridge for device info while logged in. The answer is checked against
 * Robolectric's Build values, the app version 2.0.0 and the token that login stored.
 */
package com.syvovo.uauslese.web;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.syvovo.uauslese.baselib.core.ApplicationRuntime;

import org.json.JSONObject;
import org.junit.Test;

/** The page reads the device, the app and the session. */
public class DeviceInfoTest extends WebTestBase {

    @Test
    public void deviceInfoAnswersModelOsAndAppVersionWithTheSession() throws Exception {
        login("13800000001", "123456");
        Page page = open(page("bridge.html")).load();
        // The call returns an id, and answer(id) gives what the app answered to it, here a JSON
        // object.
        JSONObject info = (JSONObject) page.answer(page.call("getdeviceinfo", "{}"));
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(Build.VERSION.RELEASE, info.getString("osversion"));
        assertEquals("2.0.0", info.getString("appversion"));
        assertEquals(ApplicationRuntime.Companion.getLoginToken(), info.getString("LoginToken"));
    }
}

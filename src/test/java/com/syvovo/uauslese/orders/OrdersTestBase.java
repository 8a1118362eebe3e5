package com.syvovo.uauslese.orders;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;

import com.syvovo.uauslese.testing.AppTestBase;

import org.junit.Before;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Orders screens against the backend stand-in: a logged-in user, the manifest's routes, and
 * a browser for plain web addresses.
 */
public abstract class OrdersTestBase extends AppTestBase {
    /** Buyer with a cart in two shops; password abc123. */
    static final String BUYER = "13800000002";
    /** Owner of shop 20001; password 123456. */
    static final String MERCHANT = "13800000001";

    @Before
    public void ordersSetUp() throws Exception {
        // the device's browser opens plain web addresses
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        IntentFilter web = new IntentFilter("android.intent.action.VIEW");
        web.addCategory("android.intent.category.DEFAULT");
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
    }

    /**
     * Like AppTestBase.await, letting the main looper's clock run too, so delayed posts and layout
     * frames happen.
     */
    static <T> T until(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

}

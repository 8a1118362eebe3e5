/*
 * Checks that a WeChat share on a device without WeChat ends in exactly one failure callback
 * carrying the app's not-installed message. The factory is registered with the application before
 * an instance is created, and the share is started from a plain activity. Each callback outcome is
 * recorded as a prefixed string, so the assertion can tell success, failure and cancel apart.
 */
package com.syvovo.uauslese.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.syvovo.uauslese.share.platforms.ImplShareCallback;
import com.syvovo.uauslese.share.platforms.ImplSocialKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A WeChat share on a device without WeChat reports the failure with the "not installed" text. */
@RunWith(RobolectricTestRunner.class)
public class WxShareNotInstalledTest {

    @Test
    public void wechatShareWithoutAppFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SocialFactory.Companion.register(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Written by the anonymous callback and read on this thread between idles of the main
        // looper.
        final List<String> results = new ArrayList<>();

        SocialFactory.Companion.createInstance(ImplSocialKt.SOCIAL_TYPE_WECHAT).share(activity,
                "title", "text", "http://127.0.0.1/item", "http://127.0.0.1/img.png", "app",
                new ImplShareCallback() {
                    @Override
                    public void shareSucceed(String msg) {
                        results.add("succeed:" + msg);
                    }

                    @Override
                    public void shareFailed(String msg) {
                        results.add("failed:" + msg);
                    }

                    @Override
                    public void shareCanceled(String msg) {
                        results.add("canceled:" + msg);
                    }
                });

        // The result comes from a computation thread posted to the main looper.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop gives up after 500 rounds of 10 ms, about five seconds. The size check then
        // shows that only one callback fired, not a failure followed by another outcome.
        assertEquals(1, results.size());
        assertEquals("failed:" + app.getString(R.string.wx_notinstalled), results.get(0));
    }
}

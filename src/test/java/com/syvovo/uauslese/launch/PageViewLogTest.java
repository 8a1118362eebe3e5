/*
 * Waits for BackLogger's log client and notes how many logs server() holds. It then opens the
 * advertisement screen with an empty image URL and looks among the newer logs for one with the
 * page id. That log's action, type, project id and device id fields must match.
 */
package com.syvovo.uauslese.launch;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.syvovo.uauslese.base.view.activity.AdvertisementActivity;
import com.syvovo.uauslese.modulelinker.logger.BackLogger;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The tracking config from the stand-in, then a page view posted to its log store. */
public class PageViewLogTest extends LaunchTestBase {

    @Test
    public void pageViewReachesLogStore() throws Exception {
        await(() -> BackLogger.Companion.getLogClient());
        int before = server().getLogs().size();

        Robolectric.buildActivity(AdvertisementActivity.class,
                new Intent(app, AdvertisementActivity.class).putExtra("imgUrl", "")).setup();

        Map<String, String> log = await(() -> {
            List<Map<String, String>> logs = server().getLogs();
            // Starting the sublist at before skips logs posted earlier, so an older entry with the
            // same page id can't satisfy the check.
            for (Map<String, String> l : logs.subList(before, logs.size()))
                if ("P1QDGG".equals(l.get("page_id"))) return l;
            return null;
        });
        assertEquals("P1QDGG-VIEW", log.get("page_action"));
        assertEquals("view", log.get("action_type"));
        assertEquals("20002", log.get("project_id"));
        assertEquals("5f1e2d3c4b5a6978", log.get("device_android_id"));
    }
}

/*
 * Starts the launcher through startLauncher, which grants the permissions and answers the request.
 * On a first run the launcher ends on the home deep link, finishes, and keeps the start image URL
 * from server() in ApplicationRuntime. With a newer release published for the try block, it shows
 * the upgrade overlay with version, description and close button. Its download button then starts
 * DownloadService with the APK URL.
 */
package com.syvovo.uauslese.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvovo.backend.LaunchEndpoints;
import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.LauncherActivity;
import com.syvovo.uauslese.baselib.core.ApplicationRuntime;
import com.syvovo.uauslese.baselib.net.packagetransfer.DownloadService;

import org.junit.Test;

/** Permissions, the start data from the stand-in, then home or the upgrade overlay. */
public class LauncherTest extends LaunchTestBase {

    @Test
    public void firstStartLoadsStartDataAndGoesHome() throws Exception {
        ApplicationRuntime.Companion.setFirstRun(true);
        LauncherActivity launcher = startLauncher();

        Intent next = await(() -> shadowOf(launcher).getNextStartedActivity());
        assertEquals("yplpjingpin://home", next.getDataString());
        assertTrue(launcher.isFinishing());
        assertEquals(server().getUrl() + "static/start.png", ApplicationRuntime.Companion.getStartBean().getStartImage());
    }

    @Test
    public void newerReleaseShowsUpgradeOverlayThatDownloads() throws Exception {
        // publishRelease returns an AutoCloseable, so try-with-resources closes it when the block
        // ends, even when an assertion fails.
        try (AutoCloseable release = LaunchEndpoints.publishRelease(server(), "2.1.0", false, "修复已知问题")) {
            LauncherActivity launcher = startLauncher();

            // The overlay's views are searched from the window's decor view, and the supplier
            // yields null until the version view exists.
            TextView version = await(() -> launcher.getWindow().getDecorView().findViewById(R.id.update_version));
            assertEquals("2.1.0", version.getText().toString());
            assertEquals("修复已知问题", ((TextView) launcher.findViewById(R.id.update_desc)).getText().toString());
            assertEquals(View.VISIBLE, launcher.findViewById(R.id.update_windowclose).getVisibility());

            launcher.findViewById(R.id.update_download).performClick();
            Intent download = startedService(DownloadService.class);
            assertEquals(server().getUrl() + "static/app.apk", download.getStringExtra("DOWNLOAD_PATH"));
        }
    }
}

/*
 * Exercises the APK download path. download() asks fileDownload to start DownloadService, picks
 * that start out of the recorded service starts and runs the service's intent handling on the test
 * thread. A served .apk becomes the single .apk in the external files dir, with the same bytes as
 * served. A VIEW intent then follows with the package-archive type and the app's provider
 * authority, and the launcher's progress label ends in a percent sign. A .zip URL instead gives a
 * failure toast and stores no APK.
 */
package com.syvovo.uauslese.launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.LauncherActivity;
import com.syvovo.uauslese.baselib.net.packagetransfer.DownloadService;
import com.syvovo.uauslese.baselib.net.packagetransfer.DownloadServiceKt;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The new APK is downloaded with progress on the launcher, stored and handed to the installer. */
public class ApkDownloadTest extends LaunchTestBase {

    private Intent download(LauncherActivity launcher, String url) {
        DownloadServiceKt.fileDownload(launcher, url);
        Intent service = startedService(DownloadService.class);
        // Robolectric only records a service start, so the intent is replayed through a service
        // controller whose create().handleIntent() runs the handler synchronously.
        Robolectric.buildIntentService(DownloadService.class, service).create().handleIntent();
        return service;
    }

    private File[] apks() {
        // listFiles returns null when the directory can't be listed, so the empty array keeps the
        // callers' length checks from failing on null.
        File[] files = app.getExternalFilesDir(null).listFiles((dir, name) -> name.endsWith(".apk"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void apkIsStoredAndInstalled() throws Exception {
        shadowOf(app).grantPermissions(LAUNCHER_PERMISSIONS);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        String url = server().getUrl() + "static/app.apk";
        download(launcher, url);

        // Other activities may be started before the installer, so the supplier drops any started
        // intent that is not ACTION_VIEW and keeps polling.
        Intent install = await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        });
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.syvovo.uauslese.provider", install.getData().getAuthority());

        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        File[] stored = apks();
        assertEquals(1, stored.length);
        assertArrayEquals(served, Files.readAllBytes(stored[0].toPath()));
        String label = ((TextView) launcher.findViewById(R.id.download_progress)).getText().toString();
        assertTrue(label, label.startsWith(app.getString(R.string.launchdownload_progress)) && label.endsWith("%"));
    }

    @Test
    public void urlWithoutApkIsRefused() throws Exception {
        shadowOf(app).grantPermissions(LAUNCHER_PERMISSIONS);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        download(launcher, server().getUrl() + "static/app.zip");

        await(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, apks().length);
    }
}

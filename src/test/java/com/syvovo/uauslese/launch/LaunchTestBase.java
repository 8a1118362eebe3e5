package com.syvovo.uauslese.launch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.LauncherActivity;
import com.syvovo.uauslese.baselib.net.ExternalNetUtils;
import com.syvovo.uauslese.modulelinker.ModuleLinker;
import com.syvovo.uauslese.modulelinker.logger.BackLogger;
import com.syvovo.uauslese.testing.AppTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The start path's tests: the app as far as it is wired, the launcher's permissions granted.
 * The Umeng push SDK's classes (and its Alibaba/Taobao channel libraries) are class version 51
 * without stack map frames, which the JVM's verifier refuses; instrumented by Robolectric they get
 * their frames computed and load.
 */
@Config(instrumentedPackages = {"com.umeng", "com.alibaba.sdk", "com.taobao.accs", "com.taobao.agoo",
        "com.taobao.tlog", "anet", "anetwork", "org.android", "com.ta.utdid2", "com.ut.device"})
public abstract class LaunchTestBase extends AppTestBase {
    static final String[] LAUNCHER_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    @Before
    public void wireLaunch() {
        if (app.getClass() == Application.class) {
            // BaseApplication is not in the build yet: what its onCreate wires for logging and images.
            ModuleLinker.Companion.registerApi("app", app);
            ExternalNetUtils.Companion.init();
            BackLogger.Companion.init();
        }
        if (!Fresco.hasBeenInitialized()) {
            // SoLoader reads the app's native library folder, which Robolectric leaves unset.
            if (app.getApplicationInfo().nativeLibraryDir == null)
                app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getAbsolutePath();
            Fresco.initialize(app);
        }
        // A device always has an ANDROID_ID (the log events carry it); Robolectric's has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
        // Until the manifest declares them: the home route and the FileProvider.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        Intent home = new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://home"));
        if (app.getPackageManager().queryIntentActivities(home, 0).isEmpty()) {
            ComponentName main = new ComponentName(app, "com.syvovo.uauslese.base.view.activity.MainActivity");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("yplpjingpin");
            filter.addDataAuthority("home", null);
            pm.addIntentFilterForActivity(main, filter);
        }
        if (app.getPackageManager().resolveContentProvider("com.syvovo.uauslese.provider", 0) == null) {
            ProviderInfo provider = new ProviderInfo();
            provider.authority = "com.syvovo.uauslese.provider";
            provider.name = "android.support.v4.content.FileProvider";
            provider.packageName = app.getPackageName();
            provider.metaData = new Bundle();
            provider.metaData.putInt("android.support.FILE_PROVIDER_PATHS", R.xml.launch_file_paths);
            pm.addOrUpdateProvider(provider);
        }
    }

    /** The launcher shown, after the system answered its permission request with all granted. */
    LauncherActivity startLauncher() throws Exception {
        shadowOf(app).grantPermissions(LAUNCHER_PERMISSIONS);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        String[] asked = await(() -> shadowOf(launcher).getLastRequestedPermission() == null ? null
                : shadowOf(launcher).getLastRequestedPermission().requestedPermissions);
        shadowOf(launcher).getNextStartedActivity(); // the system's permission screen
        int[] granted = new int[asked.length];
        launcher.onRequestPermissionsResult(shadowOf(launcher).getLastRequestedPermission().requestCode, asked, granted);
        return launcher;
    }
}

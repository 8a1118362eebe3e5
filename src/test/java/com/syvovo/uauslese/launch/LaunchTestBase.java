package com.syvovo.uauslese.launch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.syvovo.uauslese.base.view.activity.LauncherActivity;
import com.syvovo.uauslese.testing.AppTestBase;

import org.robolectric.Robolectric;

/** The start path's tests: the launcher's permissions granted. */
public abstract class LaunchTestBase extends AppTestBase {
    static final String[] LAUNCHER_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    /** The next start of the given service (the Application starts its own services too). */
    Intent startedService(Class<?> service) {
        Intent next;
        do {
            next = shadowOf(app).getNextStartedService();
        } while (next != null && !service.getName().equals(next.getComponent().getClassName()));
        return next;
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

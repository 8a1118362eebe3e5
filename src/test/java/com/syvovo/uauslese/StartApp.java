package com.syvovo.uauslese;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovo.uauslese.testing.AppTestBase;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): runs the app under Robolectric against the backend stand-in, from the
 * manifest's launcher on through the screens it opens, printing what each screen shows. Not a test:
 * surefire does not pick up this name; `exec:exec@start` runs it through JUnitCore.
 */
public class StartApp extends AppTestBase {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(StartApp.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + server().getUrl());
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CAMERA);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (next == null) next = new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://home"));
        for (int screens = 0; next != null && screens < 4; screens++) {
            Activity activity = open(next);
            if (activity == null) break;
            final Activity shown = activity;
            final Intent[] started = new Intent[1];
            try {
                await(() -> {
                    started[0] = shadowOf(shown).getNextStartedActivity();
                    if (started[0] != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(started[0].getAction())) {
                        // The user grants what the screen asks for.
                        String[] asked = started[0].getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                        shadowOf(app).grantPermissions(asked);
                        shown.onRequestPermissionsResult(0, asked, new int[asked.length]);
                        started[0] = null;
                    }
                    return started[0] != null;
                });
                Thread.sleep(1500);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            } catch (AssertionError timedOut) {
                // nothing more to wait for
            }
            System.out.println("== " + activity.getClass().getSimpleName() + " shows: " + visibleTexts(activity.getWindow().getDecorView()));
            next = started[0] != null ? started[0] : shadowOf(activity).getNextStartedActivity();
        }
    }

    private Activity open(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            System.out.println("No screen for " + intent);
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(visibleTexts(group.getChildAt(i)));
        }
        return out;
    }
}

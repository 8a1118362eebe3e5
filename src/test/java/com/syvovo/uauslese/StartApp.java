package com.syvovo.uauslese;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovo.uauslese.testing.AppTestBase;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): runs the app under Robolectric against the backend stand-in, from the
 * manifest's launcher on through the screens it opens, printing what each screen shows. Not a test:
 * surefire does not pick up this name; `exec:exec@start` runs it through JUnitCore.
 */
// A phone-sized screen (Robolectric's default is 320x470 dp), so a screen shows what a phone does.
@org.robolectric.annotation.Config(qualifiers = "w393dp-h851dp-xxhdpi")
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
            Intent started = null;
            // Waits for the screen to open the next one (at most 10 s), then 1.5 s more; the main
            // looper's clock passes as the time does, so what the app schedules runs.
            for (long end = System.currentTimeMillis() + 10_000; started == null && System.currentTimeMillis() < end; ) {
                pass(20);
                started = shadowOf(activity).getNextStartedActivity();
                if (started != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) {
                    // The user grants what the screen asks for.
                    String[] asked = started.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                    shadowOf(app).grantPermissions(asked);
                    activity.onRequestPermissionsResult(0, asked, new int[asked.length]);
                    started = null;
                }
            }
            pass(1500);
            System.out.println("== " + activity.getClass().getSimpleName() + " shows: " + visibleTexts(activity.getWindow().getDecorView()));
            next = started != null ? started : shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Lets the given time pass, for the app's background work and for the main looper's clock. */
    private static void pass(long millis) throws InterruptedException {
        for (long step = 0; step < millis; step += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

/*
 * Opens the main screen through the home deep link. The first test checks that the bottom tab bar
 * takes its names from the server's menu and that the first tab starts selected. The second checks
 * that a network answer arriving after the screen is destroyed leaves nothing in RxJava's global
 * error handler. To do this it swaps the io scheduler for a TestScheduler, holding the request
 * back until released, and resets the Rx plugins afterwards so later tests get real schedulers.
 */
package com.syvovo.uauslese.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.MainActivity;
import com.syvovo.uauslese.testing.AppTestBase;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The main screen: its tabs under the bottom menu the server sends. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void homeRouteShowsTheServersMenu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://home"))).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        // Six tab views exist as soon as setup ends, while their names arrive later, so only the
        // name check has to wait.
        assertEquals(6, tabs.getChildCount());
        await(() -> "分类".equals(((TextView) tabs.getChildAt(1).findViewById(R.id.tab_name)).getText().toString()));
        assertEquals(true, tabs.getChildAt(0).isSelected());
    }

    @Test
    public void anAnswerArrivingAfterThePageIsGoneDoesNotReachIt() throws Exception {
        TestScheduler io = new TestScheduler();
        // Every request for the io scheduler gets the test scheduler, so work queued on io runs
        // only when triggerActions is called.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver go into this list instead of being thrown, so a late
        // answer that fails on the gone screen shows up as an entry.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://home"))).setup();
            // the home tab asks for its feed after half a second; the request waits on the held io thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            main.get().finish();
            // The screen is finished and taken through pause, stop and destroy before the held io
            // work is released, so any answer arrives after the page is gone.
            main.pause().stop().destroy();
            io.triggerActions();
            // Gives main-thread work posted by the released request a second to run before the
            // test checks that no error was recorded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // Runs even when an assertion fails, so the replaced scheduler and error handler never
            // carry over into other tests.
            RxJavaPlugins.reset();
        }
    }
}

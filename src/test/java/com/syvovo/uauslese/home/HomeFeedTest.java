/*
 * Tests the home tab of MainActivity opened from the home deep link. main() advances the main
 * looper half a second so the first refresh has started before assertions begin. The tests cover
 * the six-entry feed and the guess list nested inside it, the dialog shown when notifications are
 * off, and the dialog that offers a newly located city and switches the region when accepted.
 */
package com.syvovo.uauslese.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.MainActivity;
import com.syvovo.uauslese.baselib.core.ApplicationRuntime;
import com.syvovo.uauslese.baselib.location.UasleseLocations;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The home tab of the main screen. */
public class HomeFeedTest extends HomeTestBase {

    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://home"))).setup().get();
        // the home tab starts its first refresh after half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return main;
    }

    @Test
    public void homeTabShowsTheFeedAndGuessList() throws Exception {
        MainActivity main = main();
        RecyclerView feed = main.findViewById(R.id.fragment_home_recyclerView);
        // The feed holds six entries, and the guess list sits inside one of them.
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 6);
        RecyclerView guess = await(() -> {
            // The feed is laid out on each poll so that the nested guess list exists as a view
            // before it is looked up.
            RecyclerView g = laidOut(feed).findViewById(R.id.fragment_home_guess_list);
            return g != null && g.getAdapter() != null && g.getAdapter().getItemCount() > 0 ? g : null;
        });
        laidOut(guess);
        // a commodity shows its price in yuan, an info its price as given beside its publisher
        View good = (View) texts(guess, "蓬莱红富士苹果 85#").get(0).getParent().getParent();
        assertEquals("¥45.00", ((TextView) good.findViewById(R.id.fragment_home_item_guess_sellPrice)).getText().toString());
        View info = (View) texts(guess, "求购红富士苹果 20吨").get(0).getParent().getParent();
        assertEquals("面议", ((TextView) info.findViewById(R.id.fragment_home_item_guess_sellPrice)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.fragment_home_item_guess_name).getVisibility());

        View apples = texts(feed, "苹果").get(0);
        ((View) apples.getParent()).performClick();
        assertEquals("yplpjingpin://categenerallist?subclassId=101&title=苹果", shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void withNotificationsOffTheHomeTabAsksToTurnThemOn() throws Exception {
        // Notifications are disabled before the activity is created, so the prompt appears during
        // startup.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = main();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(1, texts(dialog, main.getString(R.string.notification_closed)).size());
        texts(dialog, main.getString(R.string.notification_open)).get(0).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent opens this app's details page through a package: URI.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void locatedCityIsOfferedAndTaken() throws Exception {
        // The region id and name are saved and restored in finally, so later tests keep them even
        // when an assertion fails.
        String region = ApplicationRuntime.Companion.getRegionId(), name = ApplicationRuntime.Companion.getRegionName();
        try {
            // The region is set to 110100 before the new location is reported, and accepting the
            // offer changes it to 370600.
            ApplicationRuntime.Companion.setRegionId("110100");
            offerAndTakeYantai();
        } finally {
            ApplicationRuntime.Companion.setRegionId(region);
            ApplicationRuntime.Companion.setRegionName(name);
        }
    }

    private void offerAndTakeYantai() throws Exception {
        MainActivity main = main();
        RecyclerView feed = main.findViewById(R.id.fragment_home_recyclerView);
        await(() -> feed.getAdapter() != null);
        // The located city and district are set before the broadcast, so the home tab reads them
        // when it handles the update action.
        UasleseLocations.Companion.setCity("烟台市");
        UasleseLocations.Companion.setDistrict("芝罘区");
        main.sendBroadcast(new Intent("com.syvovo.uauslese.action.updatelocate"));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Clicking the yes button in the dialog applies the offered city to the region id and the
        // location label.
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.home_yes)).get(0).performClick();
        assertEquals("370600", ApplicationRuntime.Companion.getRegionId());
        assertEquals("烟台市", ((TextView) main.findViewById(R.id.fragment_home_location)).getText().toString());
    }
}

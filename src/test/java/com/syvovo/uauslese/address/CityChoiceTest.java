/*
 * Opens the city screen with an explicit intent and waits for the location fragment's list. It
 * then types one character into the search box and expects a single suggestion. Tapping the
 * suggestion must set an OK result carrying the region id and name. It must also store the id both
 * in the runtime and in the shared preferences named after the package.
 */
package com.syvovo.uauslese.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.CitysActivity;
import com.syvovo.uauslese.base.view.fragment.LocationFragment;
import com.syvovo.uauslese.baselib.core.ApplicationRuntime;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Choosing the current city: typing filters the cities, a tap saves and returns the region. */
public class CityChoiceTest extends AddressTestBase {

    @Test
    public void typedKeyFiltersCitiesAndTheTappedOneIsReturned() throws Exception {
        // An explicit intent is used because this screen is opened without a route.
        CitysActivity screen = Robolectric.buildActivity(CitysActivity.class, new Intent(app, CitysActivity.class)).setup().get();
        // The fragment is looked up by its tag, and its adapter stays null until the list is
        // loaded.
        LocationFragment fragment = (LocationFragment) screen.getSupportFragmentManager().findFragmentByTag("locationfragment");
        await(() -> fragment.getAdapter() != null);
        // The list holds four items before any filtering.
        assertEquals(4, fragment.getAdapter().getItemCount());

        // The cover over the search bar is tapped before the input is used.
        screen.findViewById(R.id.searchbar_cover).performClick();
        ((EditText) screen.findViewById(R.id.search_input)).setText("烟");
        RecyclerView suggestions = screen.findViewById(R.id.suggestion_view);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(1, suggestions.getAdapter().getItemCount());
        // A RecyclerView creates its child views only on layout, so measuring and laying it out at
        // 1080 by 1920 makes row 0 reachable through getChildAt.
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 1080, 1920);
        View row = suggestions.getChildAt(0);
        assertEquals("烟台市", ((TextView) row.findViewById(R.id.alpha_cityname)).getText().toString());
        row.findViewById(R.id.city_clickbar).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("370600", shadowOf(screen).getResultIntent().getStringExtra(LocationFragment.Companion.getREGION_ID()));
        assertEquals("烟台市", shadowOf(screen).getResultIntent().getStringExtra(LocationFragment.Companion.getREGION_NAME()));
        // The chosen id must reach the runtime as well as the result intent.
        assertEquals("370600", ApplicationRuntime.Companion.getRegionId());
        // Mode 0 is MODE_PRIVATE, and the stored id keeps the choice beyond the runtime's memory.
        assertEquals("370600", app.getSharedPreferences(app.getPackageName(), 0).getString(ApplicationRuntime.RuntimeKey.Companion.getREGION_ID(), ""));
    }
}

/*
 * Shared helpers for the address tests. A repository manager lets a test call the service
 * directly. Route registration makes implicit VIEW intents with the app's scheme resolve to an
 * activity. open starts an activity with a VIEW intent for a route. The region picker dialog is
 * driven by walking its view tree for NumberPicker wheels and buttons. pick and pickerPositions
 * both read the most recent dialog, so the picker must be the latest dialog shown.
 */
package com.syvovo.uauslese.address;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.RouterConfig;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.testing.AppTestBase;

import okhttp3.MediaType;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Logs a seeded user in, opens the screens by their routes and works the region picker. */
abstract class AddressTestBase extends AppTestBase {
    /**
     * The media type for the JSON request bodies the tests build by hand.
     */
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    RepositoryManager manager() {
        // A new manager is built on each call, against the URL configured under "default".
        return new RepositoryManager(RouterConfig.Companion.getUrl("default"), new Gson());
    }

    /** Makes yplpjingpin://host resolve to the activity, as the manifest's intent-filter does. */
    void route(String host, Class<? extends Activity> activity) {
        ComponentName name = new ComponentName(app, activity);
        // The component is registered with the package manager before an intent filter is attached
        // to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(name);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("yplpjingpin");
        filter.addDataAuthority(host, null);
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(name, filter);
        } catch (Exception e) {
            // A registration failure is rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    static <T extends Activity> ActivityController<T> open(Class<T> activity, String url) {
        // setup takes the activity through its start-up lifecycle, and the route string becomes
        // the intent's data.
        return Robolectric.buildActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
    }

    /** Chooses province, city and county by position in the open picker and confirms. */
    static void pick(int province, int city, int county) {
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        java.util.List<android.widget.Button> buttons = new java.util.ArrayList<>();
        // Wheels and buttons are collected in view-tree order, and the loop takes the first three
        // wheels as province, city and county; with fewer than three, get throws.
        collect(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), wheels, buttons);
        int[] values = {province, city, county};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // NumberPicker.setValue does not notify its change listener, so the listener is called
            // by hand with the old and new value, as a turn of the wheel would do.
            NumberPicker.OnValueChangeListener l = shadowOf(wheel).getOnValueChangeListener();
            if (l != null) l.onValueChange(wheel, old, values[i]);
        }
        // The last button found in tree order is taken as the confirm button.
        buttons.get(buttons.size() - 1).performClick();
    }

    /** The positions the open picker's wheels show. */
    static int[] pickerPositions() {
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        collect(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), wheels, new java.util.ArrayList<>());
        // The array's length follows the number of wheels found rather than being fixed at three.
        int[] values = new int[wheels.size()];
        for (int i = 0; i < values.length; i++) values[i] = wheels.get(i).getValue();
        return values;
    }

    private static void collect(android.view.View v, java.util.List<NumberPicker> wheels, java.util.List<android.widget.Button> buttons) {
        // The NumberPicker check comes before the ViewGroup case, so the search does not descend
        // into a picker and its inner views are never collected as buttons.
        if (v instanceof NumberPicker) {
            wheels.add((NumberPicker) v);
        } else if (v instanceof android.widget.Button) {
            buttons.add((android.widget.Button) v);
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // The search is a depth-first, pre-order walk over the children.
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), wheels, buttons);
        }
    }
}

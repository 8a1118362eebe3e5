/*
 * Feeds a location fix through the client the app's location manager holds and checks the whole
 * path. The GPS hook's listener receives the fix and an updatelocate broadcast goes out. The city
 * screen then shows and enables the located city, and clicking it finishes the screen with that
 * city's region id. The device client is set on the manager before the hook is initialised, and
 * the test then reads the listener the hook registered on it.
 */
package com.syvovo.uauslese.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.CitysActivity;
import com.syvovo.uauslese.base.view.fragment.LocationFragment;
import com.syvovo.uauslese.gps.hook.GPSHook;
import com.syvovo.uauslese.gps.utils.UausleseLocationManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The device location: a fix handed to the listener the GPS hook registers is
 * broadcast as updatelocate; the city screen then offers the located city and picks its region.
 */
public class LocatedCityTest extends AddressTestBase {

    /** The AMap client as the app uses it, keeping the listener the code registers (the device's side). */
    static class DeviceClient extends AMapLocationClient {
        /**
         * Null until setLocationListener is called; the test calls onLocationChanged on it
         * directly to deliver a fix.
         */
        AMapLocationListener listener;

        DeviceClient(Context context) {
            super(context);
        }

        /**
         * Records the listener and still hands it to the AMap client, so the client's own
         * behaviour is unchanged.
         */
        @Override
        public void setLocationListener(AMapLocationListener listener) {
            this.listener = listener;
            super.setLocationListener(listener);
        }
    }

    @Test
    public void locatedCityIsOfferedAndPicked() throws Exception {
        DeviceClient device = new DeviceClient(app);
        UausleseLocationManager.Companion.setMlocationClient(device);
        new GPSHook().init(app);

        CitysActivity screen = Robolectric.buildActivity(CitysActivity.class, new Intent(app, CitysActivity.class)).setup().get();
        TextView located = screen.findViewById(R.id.location_currentlocation);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(37.46);
        fix.setLongitude(121.45);
        fix.setProvince("山东省");
        fix.setCity("烟台市");
        fix.setDistrict("芝罘区");
        device.listener.onLocationChanged(fix);

        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.syvovo.uauslese.action.updatelocate".equals(i.getAction())));
        // Waiting on isEnabled lets the screen process the fix before its text is read.
        await(located::isEnabled);
        assertEquals("烟台市", located.getText().toString());
        located.performClick();
        await(screen::isFinishing);
        // The result extra key is taken from LocationFragment, so the test and the screen use the
        // same key.
        assertEquals("370600", shadowOf(screen).getResultIntent().getStringExtra(LocationFragment.Companion.getREGION_ID()));
    }
}

/*
 * Starts the advertisement screen with an image URL on server() and checks that it ends by
 * starting the home deep link and finishing itself, with its timer label left at 0 followed by the
 * skip string.
 */
package com.syvovo.uauslese.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.AdvertisementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start advertisement counts down and then opens home. */
public class AdvertisementTest extends LaunchTestBase {

    @Test
    public void countdownEndsOnHome() throws Exception {
        Intent start = new Intent(app, AdvertisementActivity.class).putExtra("imgUrl", server().getUrl() + "static/start.png");
        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class, start).setup().get();

        // The supplier yields null until the screen starts an activity, so next is the first
        // activity it started.
        Intent next = await(() -> shadowOf(ad).getNextStartedActivity());
        assertEquals("yplpjingpin://home", next.getDataString());
        assertTrue(ad.isFinishing());
        // the countdown ran from 4 down to 0 before that
        assertEquals("0" + app.getString(R.string.skip), ((TextView) ad.findViewById(R.id.timer)).getText().toString());
    }
}

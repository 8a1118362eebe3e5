/*
 * Opens the template screen, checks its title text, clicks the test button and waits for a toast
 * reading Toast as the sign that the test call's answer was handled.
 */
package com.syvovo.uauslese.launch;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.TemplateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The developer template's test button calls TestService and toasts when the stand-in answers. */
public class TemplateTest extends LaunchTestBase {

    @Test
    public void clickTestCallsTheTestApi() throws Exception {
        TemplateActivity page = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        assertEquals("name", ((TextView) page.findViewById(R.id.page_title)).getText().toString());

        page.findViewById(R.id.clicktest).performClick();

        await(() -> "Toast".equals(ShadowToast.getTextOfLatestToast()));
    }
}

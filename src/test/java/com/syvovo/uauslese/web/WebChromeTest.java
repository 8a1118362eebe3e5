/*
 * Drives the page's header and loading state through bridge calls. setnavbar sets the title and
 * shows the right-hand text button, but its answer comes only when that button is clicked.
 * showloading and hideloading switch the activity's loading state.
 */
package com.syvovo.uauslese.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;

import org.json.JSONObject;
import org.junit.Test;

/** The page sets the header and the loading state. */
public class WebChromeTest extends WebTestBase {

    @Test
    public void navBarTitleAndRightButtonAnswerThroughTheStoredCallback() throws Exception {
        Page page = open(page("bridge.html")).load();
        String id = page.call("setnavbar", "{\"navbartitle\":\"活动详情\",\"rightbuttontext\":\"分享\"}");
        assertEquals("活动详情", page.headerTitle());
        TextView right = page.activity.findViewById(R.id.header_right_tv);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("分享", right.getText().toString());
        // No answer yet: the setnavbar call is answered later, through the callback kept for the
        // right button.
        assertNull(page.answer(id));

        right.performClick();
        // Clicking the right text answers the same call id with code 1 and its message.
        JSONObject answer = (JSONObject) page.answer(id);
        assertEquals("1", answer.getString("code"));
        assertEquals("点击了右侧文字", answer.getString("msg"));
    }

    @Test
    public void pageShowsAndHidesTheLoadingOverlay() throws Exception {
        Page page = open(page("bridge.html")).load();
        page.call("showloading", "{}");
        // The state is read right after the call without idling the looper, so the change must
        // happen during the call.
        assertTrue(page.activity.isLoading());
        page.call("hideloading", "{}");
        assertFalse(page.activity.isLoading());
    }
}

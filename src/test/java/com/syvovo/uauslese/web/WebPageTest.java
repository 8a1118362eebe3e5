/*
 * Drives the app's web screen under Robolectric: each test opens a page from the test server
 * through WebTestBase, plays back the WebView's load callbacks with Page.load, and checks what the
 * screen shows or sends into the page. No events reach a page before load() runs.
 */
package com.syvovo.uauslese.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.SettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** An H5 page opened in the app. */
public class WebPageTest extends WebTestBase {

    @Test
    public void aboutUsInSettingsOpensItsPageInTheAppWithThePagesTitle() throws Exception {
        // setup() takes the settings screen through its lifecycle so its views exist; the click
        // starts the web screen, and await polls until that intent is recorded before open turns
        // it into a Page.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_aboutus).performClick();
        Page page = open(await(() -> shadowOf(settings).getNextStartedActivity()));
        assertEquals(page("about.html"), shadowOf(page.view).getLastLoadedUrl());
        // Only the ending is checked, so the test holds whatever user agent the WebView began
        // with.
        assertTrue(page.bridge.getSettings().getUserAgentString().endsWith(" JingPin/2.0.0"));

        page.load();
        // the app asks the page for document.title through an alert, and the page's alert answers
        assertEquals("javascript:alert(\"app_yiguotransform:\"+document.title);", shadowOf(page.view).getLastLoadedUrl());
        // No script runs, so the page's alert is played back by hand with the title cut from the
        // fetched HTML, and the header must then show it.
        page.bridge.getWebChromeClient().onJsAlert(page.bridge, page.url, "app_yiguotransform:" + page.title(), null);
        assertEquals("关于我们", page.headerTitle());
    }

    @Test
    public void thePageHearsItWasShownOnlyOnceItHasLoaded() throws Exception {
        Page page = open(page("bridge.html"));
        assertNull(page.event("onpageshow"));

        page.load();
        JSONObject shown = page.event("onpageshow");
        // The event's data is itself a JSON string, so it is parsed a second time to read stacks.
        assertEquals(0, new JSONObject(shown.getString("data")).getInt("stacks"));
        assertEquals("页面加载完成", page.event("onpageloaded").getString("data"));
    }

    @Test
    public void aMissingPageShowsTheErrorPageWhichRetries() throws Exception {
        // gone.html is not on the server, so load() reads the error stream and reports an HTTP
        // error between onPageStarted and onPageFinished.
        Page page = open(page("gone.html")).load();
        View failed = page.activity.findViewById(R.id.webpage_failed_layout);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertFalse(page.activity.isLoading());

        failed.performClick();
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void aUrlWithAnotherSchemeIsRefused() throws Exception {
        // The url is handed over inside the webview route like any other, so the refusal must come
        // from the screen itself: it finishes without loading anything.
        Page page = open("javascript:alert(1)");
        assertTrue(page.activity.isFinishing());
        assertNull(shadowOf(page.view).getLastLoadedUrl());
    }
}

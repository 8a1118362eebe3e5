package com.syvovo.uauslese.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.syvovo.uauslese.baselib.core.ApplicationRuntime;

import com.yiguo.ygweexlib.R;
import com.ygweexlib.weexupgrade.CacheLoad;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

/** A Weex page opened by its route. */
public class WeexPageTest extends WeexTestBase {

    @Test
    public void bundleIsFetchedKeptInTheCacheAndShownUnderTheHeader() throws Exception {
        login("13800000001", "123456");
        app.getSharedPreferences("staticpages", Context.MODE_PRIVATE).edit().putString("weex_version", "3").commit();
        Page page = open(bundle("home.js"));
        assertTrue(page.shown());
        assertEquals(View.VISIBLE, page.view(R.id.layheader).getVisibility());
        assertEquals(ApplicationRuntime.Companion.getLoginToken(), ((Map<?, ?>) page.instance.getRenderOptions().get("conf")).get("loginToken"));
        try (InputStream in = new URL(bundle("home.js")).openStream()) {
            assertEquals(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), CacheLoad.loadPageJsByName(app, "home"));
        }

        // a page of that name is shown from the cache from now on, wherever it is asked for, with
        // the url's query as its data
        Page cached = open(bundle("old/home.js?goodsId=7"));
        assertTrue(cached.shown());
        Map<String, Object> options = cached.instance.getRenderOptions();
        assertEquals("7", ((Map<?, ?>) options.get("data")).get("goodsId"));
        assertEquals(bundle("old/home.js?goodsId=7&weex_version=3"), options.get("bundleUrl"));
    }

    @Test
    public void cacheZeroFetchesThePageAndKeepsNothing() throws Exception {
        assertTrue(open(bundle("home.js?_cache=0")).shown());
        assertFalse(CacheLoad.queryPageByName(app, "home"));

        open(bundle("home.js"));
        // the cached page is not used: the page is fetched, and the server has none there
        assertFalse(open(bundle("old/home.js?_cache=0")).shown());
    }

    @Test
    public void aBundleOutsideTheWebIsRefused() throws Exception {
        Page page = open("file:///sdcard/home.js");
        assertFalse(page.shown());
        assertEquals(View.GONE, page.view(R.id.loadingdialog).getVisibility());
        assertNull(CacheLoad.loadPageJsByName(app, "home"));
    }
}

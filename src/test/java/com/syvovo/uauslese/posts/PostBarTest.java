/*
 * Checks the post bar: its channel tabs, one channel's posts newest first, that a tapped post
 * opens a page the server actually serves with the post text, the focus red dot on the main
 * screen, the login gate on posting, and the standalone channel list opened by deep link.
 * Fragments are shown alone through show, while the red-dot test builds MainActivity on the post
 * bar tab so the dot and pager are real. Lists are measured and laid out by hand so rows can be
 * read.
 */
package com.syvovo.uauslese.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.MainActivity;
import com.syvovo.uauslese.base.view.activity.PostBarTabListActivity;
import com.syvovo.uauslese.base.view.activity.X5WebViewActivity;
import com.syvovo.uauslese.base.view.fragment.PostBarFragment;
import com.syvovo.uauslese.base.view.fragment.PostBarListFragment;
import com.syvovo.uauslese.base.view.fragment.PostBarTabListFragment;
import com.syvovo.uauslese.baselib.jsbridge.BridgeWebView;
import com.syvovo.uauslese.baselib.widget.RedTipTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/** The post bar tab of the main screen: its channels, the posts of one channel, the focus page's red dot. */
public class PostBarTest extends PostsTestBase {

    @Test
    public void channelsBecomeTabs() throws Exception {
        FragmentActivity host = show(new PostBarListFragment());
        TabLayout tabs = host.findViewById(R.id.fragment_post_bar_list_tab);
        // The channel names fix the order: fruit first, chat third.
        await(() -> tabs.getTabCount() == 3);
        assertEquals("水果圈", tabs.getTabAt(0).getText().toString());
        assertEquals("闲聊", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void channelListsItsPostsNewestFirst() throws Exception {
        FragmentActivity host = show(PostBarTabListFragment.Companion.getInstance("fruit"));
        RecyclerView list = host.findViewById(R.id.fragment_post_bar_tab_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        list.measure(0, 0);
        // Layout creates the rows; the newest post is the first row.
        list.layout(0, 0, 1080, 5000);
        TextView first = list.getChildAt(0).findViewById(R.id.item_post_bar_content_text);
        assertEquals("樱桃园实拍，今年挂果不错。", first.getText().toString());
    }

    @Test
    public void tappingAPostOpensItsServedPageInTheWebScreen() throws Exception {
        FragmentActivity host = show(PostBarTabListFragment.Companion.getInstance("fruit"));
        RecyclerView list = host.findViewById(R.id.fragment_post_bar_tab_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        String text = ((TextView) list.getChildAt(0).findViewById(R.id.item_post_bar_content_text)).getText().toString();
        list.getChildAt(0).findViewById(R.id.item_post_bar).performClick();
        Intent route = shadowOf(host).getNextStartedActivity();
        // A post opens the webview route rather than a native screen.
        assertEquals("webview", route.getData().getHost());

        X5WebViewActivity web = Robolectric.buildActivity(X5WebViewActivity.class, route).setup().get();
        // The web view is read as the frame's first child.
        BridgeWebView page = (BridgeWebView) ((FrameLayout) web.findViewById(R.id.webView_frameLayout)).getChildAt(0);
        // The shadow records the address the view was given but fetches nothing, so the test
        // requests it itself over HTTP.
        HttpURLConnection http = (HttpURLConnection) new URL(shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl()).openConnection();
        assertEquals(200, http.getResponseCode());
        // Scanner with the \A delimiter reads the whole body as one token, which must hold the
        // post text as a paragraph.
        assertTrue(new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("<p>" + text + "</p>"));
    }

    /** 13800000002 follows fruit and market, both with posts newer than the user last looked. */
    @Test
    public void focusShowsRedDotUntilTheFollowedFeedIsSeen() throws Exception {
        login("13800000002", "abc123");
        // the post bar is the main screen's fourth tab
        FragmentActivity host = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://home?index=3"))).setup().get();
        RedTipTextView focus = host.findViewById(R.id.fragment_post_bar_focus);
        // The dot's state is read from the private field tipVisibility by reflection.
        await(() -> (int) ReflectionHelpers.getField(focus, "tipVisibility") == View.VISIBLE);

        ViewPager pager = host.findViewById(R.id.fragment_post_bar_view_pager);
        // Page 0 is the focus feed; its rows must load before the test leaves for page 1, after
        // which the dot must be gone.
        pager.setCurrentItem(0);
        RecyclerView feed = host.findViewById(R.id.fragment_focus_recycler_view);
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        pager.setCurrentItem(1);
        await(() -> (int) ReflectionHelpers.getField(focus, "tipVisibility") == View.GONE);
    }

    @Test
    public void postAsksForLoginFirst() throws Exception {
        FragmentActivity host = show(new PostBarFragment());
        host.findViewById(R.id.post_bar_post_message).performClick();
        // Logged out, posting routes to the login screen.
        assertEquals("login", shadowOf(host).getNextStartedActivity().getData().getHost());

        // Logging in with the same host still showing is enough for the next tap to route to
        // posting.
        login("13800000001", "123456");
        host.findViewById(R.id.post_bar_post_message).performClick();
        assertEquals("posting", shadowOf(host).getNextStartedActivity().getData().getHost());
    }

    @Test
    public void standaloneChannelListShowsTheChannelUnderItsName() throws Exception {
        PostBarTabListActivity page = Robolectric.buildActivity(PostBarTabListActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("yplpjingpin://postbarlist?channelCode=chat&channelName=" + Uri.encode("闲聊")))).setup().get();
        // channelName is encoded in the link, and the header shows it decoded.
        assertEquals("闲聊", ((TextView) page.findViewById(R.id.header_title_tv)).getText().toString());
        RecyclerView list = page.findViewById(R.id.fragment_post_bar_tab_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void standaloneChannelListWithoutChannelCloses() throws Exception {
        PostBarTabListActivity page = Robolectric.buildActivity(PostBarTabListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://postbarlist"))).setup().get();
        assertEquals("栏目不存在", ShadowToast.getTextOfLatestToast());
        // The close comes after a delay, so the looper runs one second forward before checking.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(page.isFinishing());
    }
}

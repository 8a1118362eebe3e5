package com.syvovo.uauslese.posts;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.fragment.FindListFragment;
import com.syvovo.uauslese.base.view.fragment.FindWebFragment;
import com.syvovo.uauslese.baselib.base.BaseActivity;
import com.syvovo.uauslese.baselib.base.BaseView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The discover tab: channel tabs and each channel's feed. */
public class FindTest extends PostsTestBase {

    /** The discover tab sits in the main screen, a BaseActivity; this one only holds it. */
    public static class Host extends BaseActivity<Object> implements BaseView {
        @Override
        public int getLayout() {
            return R.layout.layout_fragmentbase;
        }

        @Override
        public String getViewTag() {
            return "findhost";
        }
    }

    @Test
    public void channelsBecomeTabsAndAChannelShowsItsFeed() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FindWebFragment find = new FindWebFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, find).commitNow();
        TabLayout tabs = host.findViewById(R.id.find_tab);
        await(() -> tabs.getTabCount() == 4);
        assertEquals("关注", tabs.getTabAt(0).getText().toString());
        assertEquals("水果圈", tabs.getTabAt(1).getText().toString());
        // the first channel after the followed one is shown once the tabs are set up
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(1, ((ViewPager) host.findViewById(R.id.find_viewpager)).getCurrentItem());

        Fragment fruit = find.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.find_viewpager + ":1");
        RecyclerView feed = fruit.getView().findViewById(R.id.findlist_list);
        await(() -> feed.getAdapter().getItemCount() >= 3);
        feed.measure(0, 0);
        feed.layout(0, 0, 1080, 8000);
        assertEquals("樱桃园实拍", ((TextView) feed.getChildAt(0).findViewById(R.id.findtitle)).getText().toString());
    }

    @Test
    public void followedChannelAsksALoggedOutUserToLogIn() throws Exception {
        FragmentActivity host = show(FindListFragment.Companion.getInstance("follow", true));
        View empty = host.findViewById(R.id.findlist_emptyorfail);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("登录后查看关注的内容", ((TextView) empty.findViewById(R.id.tv_error)).getText().toString());
    }
}

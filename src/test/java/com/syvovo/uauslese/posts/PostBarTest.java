package com.syvovo.uauslese.posts;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.fragment.PostBarListFragment;
import com.syvovo.uauslese.base.view.fragment.PostBarTabListFragment;
import com.syvovo.uauslese.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The post bar: its channels and the posts of one channel. */
public class PostBarTest extends AppTestBase {

    @Before
    public void fresco() {
        // SoLoader (started by Fresco) needs a native library folder, which Robolectric leaves unset
        if (app.getApplicationInfo().nativeLibraryDir == null) app.getApplicationInfo().nativeLibraryDir = app.getApplicationInfo().dataDir;
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(app);
    }

    private FragmentActivity show(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void channelsBecomeTabs() throws Exception {
        FragmentActivity host = show(new PostBarListFragment());
        TabLayout tabs = host.findViewById(R.id.fragment_post_bar_list_tab);
        await(() -> tabs.getTabCount() == 3);
        assertEquals("水果圈", tabs.getTabAt(0).getText().toString());
        assertEquals("闲聊", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void channelListsItsPostsNewestFirst() throws Exception {
        FragmentActivity host = show(PostBarTabListFragment.Companion.getInstance("fruit"));
        RecyclerView list = host.findViewById(R.id.fragment_post_bar_tab_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        TextView first = list.getChildAt(0).findViewById(R.id.item_post_bar_content_text);
        assertEquals("樱桃园实拍，今年挂果不错。", first.getText().toString());
    }
}

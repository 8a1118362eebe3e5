package com.syvovo.uauslese.posts;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.fragment.FocusFragment;

import org.junit.Test;

/** The followed-content feed. */
public class FocusTest extends PostsTestBase {

    /** 13800000001 follows the fruit channel only. */
    @Test
    public void listsThePostsOfFollowedChannels() throws Exception {
        login("13800000001", "123456");
        FragmentActivity host = show(new FocusFragment());
        RecyclerView feed = host.findViewById(R.id.fragment_focus_recycler_view);
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 3);
        feed.measure(0, 0);
        feed.layout(0, 0, 1080, 8000);
        assertEquals("樱桃园实拍，今年挂果不错。",
                ((TextView) feed.getChildAt(0).findViewById(R.id.item_post_bar_content_text)).getText().toString());
    }

    @Test
    public void loggedOutSeesWhyTheFeedIsEmpty() throws Exception {
        FragmentActivity host = show(new FocusFragment());
        View failed = host.findViewById(R.id.focus_failed_layout);
        await(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals("登录后查看关注的内容", ((TextView) failed.findViewById(R.id.tv_error)).getText().toString());
    }
}

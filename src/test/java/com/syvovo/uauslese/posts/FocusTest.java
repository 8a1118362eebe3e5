/*
 * Shows FocusFragment alone and checks the followed feed for a logged-in user, that pulling up
 * past its last page leaves the page counter at 1, and the login prompt when logged out.
 */
package com.syvovo.uauslese.posts;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
        // The adapter is checked for null before counting, since the wait can run before one is
        // set.
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 3);
        feed.measure(0, 0);
        feed.layout(0, 0, 1080, 8000);
        assertEquals("樱桃园实拍，今年挂果不错。",
                ((TextView) feed.getChildAt(0).findViewById(R.id.item_post_bar_content_text)).getText().toString());
    }

    /** Its three posts are the last page: pulling up past them asks for no further page. */
    @Test
    public void pullingUpPastTheLastPageAsksForNoMore() throws Exception {
        login("13800000001", "123456");
        FocusFragment focus = new FocusFragment();
        FragmentActivity host = show(focus);
        RecyclerView feed = host.findViewById(R.id.fragment_focus_recycler_view);
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 3);
        View refresh = host.findViewById(R.id.fragment_focus_refresh);
        // EXACTLY specs give the refresh layout a fixed 1080 by 8000 size, so touch points at x
        // 540 fall inside it.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 8000);
        long t = SystemClock.uptimeMillis();
        // Down at y 4000, moves to 3900 and 3000, then up: a 1000-pixel upward drag, the pull-up
        // gesture for the next page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 4000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 540, 3900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 540, 3000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 540, 3000, 0));
        View loading = host.findViewById(R.id.loading_frame);
        // The loading frame going GONE marks the end of the attempt, so the page number is read
        // only after it.
        await(() -> loading.getVisibility() == View.GONE);
        assertEquals(1, focus.getPageNum());
    }

    @Test
    public void loggedOutSeesWhyTheFeedIsEmpty() throws Exception {
        // No login here, so the feed has no account to load for.
        FragmentActivity host = show(new FocusFragment());
        View failed = host.findViewById(R.id.focus_failed_layout);
        await(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals("登录后查看关注的内容", ((TextView) failed.findViewById(R.id.tv_error)).getText().toString());
    }
}

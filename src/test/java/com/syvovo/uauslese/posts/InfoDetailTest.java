/*
 * Opens an info's detail screen through the infodetail deep link and checks its text, comments and
 * recommendations, likes and collections, commenting and replying, the dial and chat buttons and
 * the share sheet. open waits until both the content and comment sections are visible and loading
 * has ended, so every test starts from a fully shown page. laidOut forces a 1080-wide, 8000-tall
 * layout so list rows exist to read, and comment fills the latest popup window, the input box the
 * page opened.
 */
package com.syvovo.uauslese.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.InfoDetailActivity;
import com.syvovo.uauslese.baselib.chat.ChatFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A supply/demand info: its page, likes and collections, comments, contacting and sharing. */
public class InfoDetailTest extends PostsTestBase {

    private static InfoDetailActivity open(String suppliesId) throws Exception {
        InfoDetailActivity page = Robolectric.buildActivity(InfoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://infodetail?suppliesid=" + suppliesId))).setup().get();
        await(() -> page.findViewById(R.id.info_detail_content_layout).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.info_detail_comments_layout).getVisibility() == View.VISIBLE && !page.isLoading());
        return page;
    }

    private static String text(InfoDetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static RecyclerView laidOut(InfoDetailActivity page, int id) {
        RecyclerView list = page.findViewById(id);
        // A height spec of 0 is UNSPECIFIED, so the list measures without a height limit before
        // layout gives it 8000 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** Writes text into the comment box the page opened and sends it. */
    private void comment(String text) {
        // The box is found as the most recent popup, so the tap that opens it must come just
        // before.
        PopupWindow box = shadowOf(app).getLatestPopupWindow();
        ((EditText) box.getContentView().findViewById(R.id.layout_input_et)).setText(text);
        box.getContentView().findViewById(R.id.layout_input_btn).performClick();
    }

    @Test
    public void showsTheInfoItsCommentsAndRecommendations() throws Exception {
        InfoDetailActivity page = open("50001");
        assertEquals("求购红富士苹果 20吨", text(page, R.id.info_detail_title));
        await(() -> ((RecyclerView) page.findViewById(R.id.info_detail_comments_list)).getAdapter() != null);
        RecyclerView comments = laidOut(page, R.id.info_detail_comments_list);
        StringBuilder shown = new StringBuilder();
        // Joining the rows with '|' checks order too: the two comments must be adjacent and in
        // this order.
        for (int i = 0; i < comments.getChildCount(); i++)
            shown.append(((TextView) comments.getChildAt(i).findViewById(R.id.item_commentContent_tv)).getText()).append('|');
        assertTrue(shown.toString(), shown.toString().contains("已私信|我这有80#的，可以联系|"));
        RecyclerView recommended = laidOut(page, R.id.activity_good_detail_recommended_list);
        assertEquals("崂山蔬菜大量供应",
                ((TextView) recommended.getChildAt(0).findViewById(R.id.fragment_home_item_guess_title)).getText().toString());
        recommended.getChildAt(0).findViewById(R.id.fragment_home_item_guess).performClick();
        // The first recommendation opens info 50002 through the same deep link.
        assertEquals("yplpjingpin://infodetail?suppliesid=50002", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void likeOnceCollectAndUncollect() throws Exception {
        login("13800000001", "123456");
        InfoDetailActivity page = open("50002");
        page.findViewById(R.id.activity_info_detail_start_btn).performClick();
        await(() -> text(page, R.id.info_detail_like_num_tv).equals("1"));
        // The second like is refused with a toast, checked straight after the click without
        // waiting.
        page.findViewById(R.id.activity_info_detail_start_btn).performClick();
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.activity_info_detail_collect_btn).performClick();
        await(() -> text(page, R.id.info_detail_star_num_tv).equals("1"));
        // Collecting again takes the count from 1 back to 0, so the button toggles.
        page.findViewById(R.id.activity_info_detail_collect_btn).performClick();
        await(() -> text(page, R.id.info_detail_star_num_tv).equals("0"));
    }

    @Test
    public void commentThenDeleteIt() throws Exception {
        login("13800000003", "888888");
        InfoDetailActivity page = open("50002");
        String before = text(page, R.id.info_detail_comments_num_tv);
        page.findViewById(R.id.activity_info_detail_chat_btn).performClick();
        comment("明天能发货吗");
        // Waiting for both the changed count and the end of loading keeps the list read below from
        // being stale.
        await(() -> !text(page, R.id.info_detail_comments_num_tv).equals(before) && !page.isLoading());
        // The count must rise by exactly one, for example from 2 to 3.
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), text(page, R.id.info_detail_comments_num_tv));

        // The new comment is the first row, and the author's own comment offers delete on the
        // shared button.
        View mine = laidOut(page, R.id.info_detail_comments_list).getChildAt(0);
        assertEquals("明天能发货吗", ((TextView) mine.findViewById(R.id.item_commentContent_tv)).getText().toString());
        TextView delete = mine.findViewById(R.id.item_del_or_recall_btn);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        // Deleting returns the count to its value before commenting.
        await(() -> text(page, R.id.info_detail_comments_num_tv).equals(before));
    }

    /** Another user's comment offers a reply, and the reply quotes it. */
    @Test
    public void replyQuotesTheComment() throws Exception {
        login("13800000003", "888888");
        InfoDetailActivity page = open("50001");
        String before = text(page, R.id.info_detail_comments_num_tv);
        RecyclerView comments = laidOut(page, R.id.info_detail_comments_list);
        // The last row is another user's comment, where the same button offers reply.
        View theirs = comments.getChildAt(comments.getChildCount() - 1);
        TextView reply = theirs.findViewById(R.id.item_del_or_recall_btn);
        assertEquals("回复", reply.getText().toString());
        reply.performClick();
        comment("多少钱一斤");
        await(() -> !text(page, R.id.info_detail_comments_num_tv).equals(before) && !page.isLoading());
        View mine = laidOut(page, R.id.info_detail_comments_list).getChildAt(0);
        // The reply, listed first, shows a quote block naming the quoted comment's author.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.item_recall_layout).getVisibility());
        assertEquals("果园老张", ((TextView) mine.findViewById(R.id.item_recall_name_tv)).getText().toString());
    }

    @Test
    public void callThePublisher() throws Exception {
        login("13800000001", "123456");
        InfoDetailActivity page = open("50001");
        page.findViewById(R.id.info_detail_call_btn).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in; tel: carries the publisher's
        // phone.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    /** 50001 was published by 13800000002, who is told of the chat. */
    @Test
    public void chatWithThePublisherLogsIntoImAndTellsThePublisher() throws Exception {
        login("13800000002", "abc123");
        // The unread count is read as the publisher before switching users, so the later check
        // compares the same account.
        int before = interactiveUnread();
        login("13800000003", "888888");
        InfoDetailActivity page = open("50001");
        page.findViewById(R.id.info_detail_chat_btn).performClick();
        // Chat first logs the current user into IM under this name.
        await(() -> "im10003".equals(ChatFactory.INSTANCE.getLoginName()));

        login("13800000002", "abc123");
        // Back as the publisher, the count must rise by exactly one.
        await(() -> interactiveUnread() == before + 1);
    }

    @Test
    public void shareOpensTheShareSheet() throws Exception {
        InfoDetailActivity page = open("50001");
        page.findViewById(R.id.activity_good_detail_share).performClick();
        // The share sheet is the latest popup; the wait also needs loading to end.
        await(() -> shadowOf(app).getLatestPopupWindow() != null && !page.isLoading());
        assertNotNull(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_wechat));
    }
}

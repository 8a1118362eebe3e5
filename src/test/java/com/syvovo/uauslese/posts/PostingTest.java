/*
 * Drives the posting screen through deep-link intents as a logged-in user and checks what it sends
 * and shows. A text post is submitted and then read back as the first row of its channel's list.
 * An empty post is refused with a toast and leaves the screen open. A ten-image pick leaves nine
 * tiles in the image grid. Each test logs in first because the base class resets the stored user
 * id and token before every test, and background work is waited for by idling the main looper
 * through await.
 */
package com.syvovo.uauslese.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.PostingActivityActivity;
import com.syvovo.uauslese.base.view.fragment.PostBarTabListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Publishing a post. */
public class PostingTest extends PostsTestBase {

    /**
     * Takes the posting activity through create, start and resume with a VIEW intent whose uri
     * carries the channel code as a query parameter.
     */
    private static PostingActivityActivity open(String uri) {
        return Robolectric.buildActivity(PostingActivityActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
    }

    /**
     * Measuring the list and giving it bounds makes its adapter's rows exist as children, so
     * getChildAt can reach them. A height of 8000 leaves room for many rows, and the list is
     * returned so calls can be chained.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    @Test
    public void publishedTextPostComesFirstInItsChannel() throws Exception {
        // The user id and token stored by login are the session the post is sent under.
        login("13800000003", "888888");
        PostingActivityActivity posting = open("yplpjingpin://posting?channelCode=market");
        ((EditText) posting.findViewById(R.id.tv_post_text_content)).setText("崂山油菜今天到货，欢迎订购");
        posting.findViewById(R.id.btn_submit).performClick();
        // Submitting runs in the background, so the activity finishing is the sign the post went
        // through, and the success toast is checked only after that.
        await(posting::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // A fresh list fragment for the same channel loads from the server, so the post shows only
        // if the server kept it. The test expects it at position 0.
        FragmentActivity host = show(PostBarTabListFragment.Companion.getInstance("market"));
        RecyclerView list = host.findViewById(R.id.fragment_post_bar_tab_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("崂山油菜今天到货，欢迎订购",
                ((TextView) laidOut(list).getChildAt(0).findViewById(R.id.item_post_bar_content_text)).getText().toString());
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        login("13800000003", "888888");
        PostingActivityActivity posting = open("yplpjingpin://posting?channelCode=chat");
        // The click comes only after loading ends, with the text box left empty. Submit must then
        // show the prompt toast and leave the activity running.
        await(() -> !posting.isLoading());
        posting.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
        assertFalse(posting.isFinishing());
    }

    /** Ten pictures picked at once: nine are uploaded and the add tile gives way to the ninth. */
    @Test
    public void atMostNineImages() throws Exception {
        login("13800000003", "888888");
        PostingActivityActivity posting = open("yplpjingpin://posting?channelCode=chat");
        // Child 0 of the freshly laid-out grid is clicked to open the picker sheet, which the test
        // reads as the app's latest popup window.
        RecyclerView grid = laidOut(posting.findViewById(R.id.list_img));
        grid.getChildAt(0).findViewById(R.id.popup_posting_item_content).performClick();
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.btn_open_selector).performClick();

        // Builds a gallery answer of ten files in the cache dir, each with a third byte equal to
        // its index so no two are alike. The first item creates the ClipData with a jpeg mime type
        // and the other nine are appended to it.
        Intent picked = new Intent();
        ClipData clip = null;
        for (int i = 0; i < 10; i++) {
            File image = new File(posting.getCacheDir(), "pick" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(image)) {
                out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) i});
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(image));
            if (clip == null) clip = new ClipData("pick", new String[]{"image/jpeg"}, item);
            else clip.addItem(item);
        }
        picked.setClipData(clip);
        // The picker request is taken from the started-for-result queue and answered with OK, as
        // the gallery would answer it.
        Intent request = shadowOf(posting).getNextStartedActivityForResult().intent;
        shadowOf(posting).receiveResult(request, Activity.RESULT_OK, picked);

        // Waits for nine items, not ten, and for loading to end. The grid is then laid out again
        // so its ninth child exists, and that child's add button must be hidden.
        await(() -> grid.getAdapter().getItemCount() == 9 && !posting.isLoading());
        laidOut(grid);
        assertEquals(View.GONE, grid.getChildAt(8).findViewById(R.id.btn_item_posting_add).getVisibility());
    }
}

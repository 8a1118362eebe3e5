/*
 * Opens the system, interactive and activity message lists by their routes and checks their rows,
 * the routes their clicks fire, and deletion. Rows are found by their text. rowOf climbs from the
 * matching text view to the first ancestor that holds a delete button, and awaitGone waits for the
 * text to vanish. Both idle the looper on every poll, so the lists can load and re-lay out between
 * checks.
 */
package com.syvovo.uauslese.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.ActivityMessageActivity;
import com.syvovo.uauslese.base.view.activity.InteractiveMsgActivity;
import com.syvovo.uauslese.base.view.activity.SystemMsgActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The system, interactive and activity message lists. */
public class MessageListsTest extends MessagesTestBase {

    private static <T extends Activity> T open(Class<T> screen, String host) {
        // setup() runs the activity through create, start, resume and visible, so the list exists
        // when the caller looks it up.
        return Robolectric.buildActivity(screen, new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://" + host))).setup().get();
    }

    /** The row (the view holding the delete button) showing the text, once listed. */
    private static View rowOf(View list, String text) throws Exception {
        return await(() -> {
            frames();
            View v = findText(list, text);
            while (v != null && v.findViewById(R.id.msg_delete) == null) v = (View) v.getParent();
            return v;
        });
    }

    private static void awaitGone(View list, String text) throws Exception {
        await(() -> {
            frames();
            // Yields true only once no view under the list shows the text.
            return findText(list, text) == null;
        });
    }

    @Test
    public void systemMessageIsDeleted() throws Exception {
        SystemMsgActivity screen = open(SystemMsgActivity.class, "systemmsg");
        View list = screen.findViewById(R.id.system_msg_recycler);
        View row = rowOf(list, "欢迎来到优选");
        assertEquals("系统通知", ((TextView) row.findViewById(R.id.msg_type_text)).getText().toString());
        row.findViewById(R.id.msg_delete).performClick();
        awaitGone(list, "欢迎来到优选");
        // A sibling entry is still listed, so the delete removed only the one row.
        assertNotNull(findText(list, "实名认证已通过"));
    }

    @Test
    public void interactiveMessageOpensItsLinkAndIsDeleted() throws Exception {
        InteractiveMsgActivity screen = open(InteractiveMsgActivity.class, "interactivemsg");
        View list = screen.findViewById(R.id.msg_list_recycler);
        View comment = rowOf(list, "果园老张-栖霞红富士果园");
        assertEquals("红富士还有货吗？", ((TextView) comment.findViewById(R.id.msg_comment)).getText().toString());
        // Clicking the row's body, not its delete button, fires the detail route carrying the
        // entry's id.
        comment.findViewById(R.id.msg_baseview).performClick();
        assertEquals("yplpjingpin://infodetail?suppliesid=50001", nextRoute(screen));

        View like = rowOf(list, "鲜果小李");
        assertEquals("樱桃今年行情不错", ((TextView) like.findViewById(R.id.msg_mcontent)).getText().toString());
        like.findViewById(R.id.msg_delete).performClick();
        awaitGone(list, "鲜果小李");
    }

    @Test
    public void activityMessageOpensItsRoute() throws Exception {
        ActivityMessageActivity screen = open(ActivityMessageActivity.class, "activitymsg");
        View list = screen.findViewById(R.id.activitymsg_recycler);
        TextView title = await(() -> {
            frames();
            // The activity list is not searched for a delete button; the title is polled directly
            // and its parent is clicked.
            return findText(list, "樱桃季满减");
        });
        ((View) title.getParent()).performClick();
        assertEquals("yplpjingpin://commoditydetail?goodInfoId=30002", nextRoute(screen));
    }
}

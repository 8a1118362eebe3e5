/*
 * Drives the main screen's message tab as a logged-in user and as a guest. messageTab opens the
 * home route, clicks a tab and idles the looper so the tab can lay out. The first test reads the
 * system badge, opens the system message list as its own activity and marks one unread entry read.
 * It then resumes the main screen to see the badge drop. Row lookups go through the base class's
 * row and findText, and row idles the looper on each call.
 */
package com.syvovo.uauslese.messages;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.MainActivity;
import com.syvovo.uauslese.base.view.activity.SystemMsgActivity;
import com.syvovo.uauslese.baselib.core.ApplicationRuntime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The message-centre tab of the main screen, its unread counts and its entries. */
public class MessageCentreTest extends MessagesTestBase {

    private static ActivityController<MainActivity> messageTab() {
        // setup() takes the activity all the way to visible. Clicking the fifth child of main_tabs
        // switches tabs, and frames() lets that switch lay out before callers look up views.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://home"))).setup();
        ((ViewGroup) main.get().findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        frames();
        return main;
    }

    @Test
    public void systemMessageMarkedReadLowersTheUnreadCount() throws Exception {
        ActivityController<MainActivity> main = messageTab();
        // The lambda hands back the badge only once it is shown, so a hidden or not yet inflated
        // badge yields null.
        TextView count = await(() -> {
            TextView t = main.get().findViewById(R.id.message_system_count);
            return t != null && t.getVisibility() == View.VISIBLE ? t : null;
        });
        // The badge must show a plain integer here, or parseInt throws.
        int before = Integer.parseInt(count.getText().toString());
        main.get().findViewById(R.id.message_system).performClick();
        assertEquals("yplpjingpin://systemmsg", nextRoute(main.get()));

        SystemMsgActivity list = Robolectric.buildActivity(SystemMsgActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://systemmsg"))).setup().get();
        RecyclerView rows = list.findViewById(R.id.system_msg_recycler);
        View unread = await(() -> {
            // Walks positions from 0 until one has no laid-out row; every row call idles the
            // looper again.
            for (int i = 0; row(rows, i) != null; i++)
                if (row(rows, i).findViewById(R.id.msg_unread).getVisibility() == View.VISIBLE) return row(rows, i);
            return null;
        });
        String title = ((TextView) unread.findViewById(R.id.msg_title)).getText().toString();
        unread.findViewById(R.id.msg_baseview).performClick();
        await(() -> {
            // The msg_unread marker is looked up from the title's parent, so both must share that
            // parent.
            TextView shown = findText(rows, title);
            return shown != null && ((View) shown.getParent()).findViewById(R.id.msg_unread).getVisibility() == View.GONE;
        });

        // The main activity is paused and resumed before its badge is read again.
        main.pause().resume();
        String expected = String.valueOf(before - 1);
        // A badge of 1 is expected to hide rather than show 0. From a badge of 3 it should read
        // "2".
        await(() -> before == 1 ? count.getVisibility() == View.GONE : expected.equals(count.getText().toString()));
    }

    @Test
    public void guestIsSentToLogin() throws Exception {
        // These clear the login made by the base class's setup, leaving a guest session.
        ApplicationRuntime.Companion.setLoginToken("");
        ApplicationRuntime.Companion.setUserId("");
        MainActivity main = messageTab().get();
        assertEquals(View.GONE, main.findViewById(R.id.message_system_count).getVisibility());
        main.findViewById(R.id.message_activity).performClick();
        assertEquals("yplpjingpin://login?type=0", nextRoute(main));
    }
}

/*
 * Resets the stored user id and login token before each test, so a test runs logged out unless it
 * calls login. It also offers two helpers: one asks the server for the current session's unread
 * interaction count, and the other hosts a fragment in a bare activity.
 */
package com.syvovo.uauslese.posts;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.RouterConfig;
import com.syvovo.uauslese.baselib.core.ApplicationRuntime;
import com.syvovo.uauslese.baselib.entity.businessbean.MessageCountBean;
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.services.GeneralService;
import com.syvovo.uauslese.testing.AppTestBase;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.robolectric.Robolectric;

/** The app under test with nobody logged in, and a way to show a fragment. */
public abstract class PostsTestBase extends AppTestBase {

    @Before
    public void postsSetUp() {
        ApplicationRuntime.Companion.setUserId("");
        ApplicationRuntime.Companion.setLoginToken("");
    }

    /** The logged-in user's unread interaction messages (type 2), as the message centre counts them. */
    protected static int interactiveUnread() {
        // Calls the unread-count endpoint with an empty JSON object as the body, and blockingFirst
        // waits on this thread for the first response.
        ResponseBean<java.util.List<MessageCountBean>> answer = new RepositoryManager(RouterConfig.Companion.getUrl("default"), new Gson())
                .getService(GeneralService.class)
                .getUnreadCount(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")).blockingFirst();
        // Returns the count of the first entry whose message type is 2, or 0 when the answer has
        // no such entry.
        for (MessageCountBean count : answer.getData()) if (count.getMsgType() == 2) return count.getCount();
        return 0;
    }

    protected static FragmentActivity show(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment before returning, so its views exist when the caller
        // looks them up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }
}

package com.syvovo.uauslese.posts;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.RouterConfig;
import com.syvovo.uauslese.baselib.chat.ChatFactory;
import com.syvovo.uauslese.baselib.core.ApplicationRuntime;
import com.syvovo.uauslese.baselib.entity.businessbean.LoginResultBean;
import com.syvovo.uauslese.baselib.entity.businessbean.MessageCountBean;
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean;
import com.syvovo.uauslese.baselib.net.ExternalNetUtils;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.services.GeneralService;
import com.syvovo.uauslese.baselib.services.PersonalService;
import com.syvovo.uauslese.baselib.utils.NetMd5Util;
import com.syvovo.uauslese.modulelinker.ModuleLinker;
import com.syvovo.uauslese.testing.AppTestBase;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.robolectric.Robolectric;

/** The app under test with Fresco started, nobody logged in, and a way to show a fragment. */
public abstract class PostsTestBase extends AppTestBase {

    @Before
    public void postsSetUp() {
        // SoLoader (started by Fresco) needs a native library folder, which Robolectric leaves unset
        if (app.getApplicationInfo().nativeLibraryDir == null) app.getApplicationInfo().nativeLibraryDir = app.getApplicationInfo().dataDir;
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(app);
        if (app.getClass() == android.app.Application.class) {
            // BaseApplication is not in the build yet: what its onCreate registers for the page logs
            ModuleLinker.Companion.registerApi("app", app);
            ExternalNetUtils.Companion.init();
            ChatFactory.INSTANCE.register();
        }
        // A device always has an ANDROID_ID (the page logs read it); Robolectric leaves it unset.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ApplicationRuntime.Companion.setUserId("");
        ApplicationRuntime.Companion.setLoginToken("");
        route("login", "com.syvovo.uauslese.base.view.activity.LoginActivity");
        route("posting", "com.syvovo.uauslese.base.view.activity.PostingActivityActivity");
        route("infodetail", "com.syvovo.uauslese.base.view.activity.InfoDetailActivity");
    }

    /** Logs in with a seed user's password as the login screen would. */
    protected static void login(String phone, String password) {
        String body = "{\"phoneNumber\":\"" + phone + "\",\"verificationCode\":\"\",\"password\":\""
                + new NetMd5Util().encode(password) + "\",\"loginType\":\"1\",\"terminalId\":\"\"}";
        ResponseBean<LoginResultBean> answer = new RepositoryManager(RouterConfig.Companion.getUrl("default"), new Gson())
                .getService(PersonalService.class)
                .login(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).blockingFirst();
        ApplicationRuntime.Companion.setLoginToken(answer.getData().getToken());
        ApplicationRuntime.Companion.setUserId(answer.getData().getAppRegisterId());
    }

    /** The intent-filter of a route (as the manifest declares it). */
    protected void route(String host, String activity) {
        ComponentName component = new ComponentName(app, activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("yplpjingpin");
        filter.addDataAuthority(host, null);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** The logged-in user's unread interaction messages (type 2), as the message centre counts them. */
    protected static int interactiveUnread() {
        ResponseBean<java.util.List<MessageCountBean>> answer = new RepositoryManager(RouterConfig.Companion.getUrl("default"), new Gson())
                .getService(GeneralService.class)
                .getUnreadCount(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")).blockingFirst();
        for (MessageCountBean count : answer.getData()) if (count.getMsgType() == 2) return count.getCount();
        return 0;
    }

    protected static FragmentActivity show(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }
}

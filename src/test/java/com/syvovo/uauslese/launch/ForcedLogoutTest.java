/*
 * Shows that a session dropped by a second login leads to the kick dialog. login() posts a
 * password login for one test account through a fresh RepositoryManager and returns the token. The
 * test stores a first token as the app's login, builds the launcher, then logs in again so that
 * token is replaced. It then sends the session check once through ExternalNetUtils'
 * mRetrofitManager. The dialog that appears must carry the kick message, and the stored login
 * token must be empty afterwards.
 */
package com.syvovo.uauslese.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovo.uauslese.base.view.activity.LauncherActivity;
import com.syvovo.uauslese.baselib.R;
import com.syvovo.uauslese.baselib.RouterConfig;
import com.syvovo.uauslese.baselib.core.ApplicationRuntime;
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean;
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver;
import com.syvovo.uauslese.baselib.net.ExternalNetUtils;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.services.PersonalService;
import com.syvovo.uauslese.baselib.utils.NetMd5Util;

import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Logged in elsewhere, the session check answers "099" and the page shows the kick dialog. */
public class ForcedLogoutTest extends LaunchTestBase {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static String login() {
        // The password goes through NetMd5Util's encode before it is put in the JSON body, so the
        // request carries the encoded form rather than the plain text.
        String body = "{\"phoneNumber\":\"13800000001\",\"verificationCode\":\"\",\"password\":\""
                + new NetMd5Util().encode("123456") + "\",\"loginType\":\"1\",\"terminalId\":\"\"}";
        return new RepositoryManager(RouterConfig.Companion.getUrl("default"), new Gson())
                .getService(PersonalService.class).login(RequestBody.create(JSON, body)).blockingFirst().getData().getToken();
    }

    @Test
    public void loginElsewhereShowsKickDialog() throws Exception {
        ApplicationRuntime.Companion.setUserId("10001");
        ApplicationRuntime.Companion.setLoginToken(login());
        shadowOf(app).grantPermissions(LAUNCHER_PERMISSIONS);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        login(); // the same account on another device: the server drops this one's token

        // BackService's session check, as it runs every 15 s
        ExternalNetUtils.Companion.getMRetrofitManager().getService(PersonalService.class)
                .checkLog(RequestBody.create(JSON, "{}")).subscribeOn(Schedulers.io())
                .subscribe(new ErrorConsumerObserver<ResponseBean<Boolean>>((code, msg) -> Unit.INSTANCE, r -> Unit.INSTANCE));

        // The supplier yields null until a dialog exists and is showing, then returns that dialog.
        Dialog kick = await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        TextView text = kick.findViewById(R.id.dialog_title);
        assertTrue(text.getText().toString().contains(app.getString(R.string.kick_msg)));
        assertEquals("", ApplicationRuntime.Companion.getLoginToken());
    }
}

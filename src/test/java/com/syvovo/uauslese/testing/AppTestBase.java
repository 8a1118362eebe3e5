package com.syvovo.uauslese.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;
import com.syvovo.backend.BackendServer;
import com.syvovo.uauslese.baselib.RouterConfig;
import com.syvovo.uauslese.baselib.core.ApplicationRuntime;
import com.syvovo.uauslese.baselib.entity.businessbean.LoginResultBean;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.services.PersonalService;
import com.syvovo.uauslese.baselib.utils.NetMd5Util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against the backend stand-in. The stand-in starts once per JVM on a
 * free port and is made the process's HTTP proxy, so the app's configured address (assets
 * pub.url.properties) reaches it unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static BackendServer server;

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            int port = Integer.parseInt(server.getUrl().replaceAll(".*:(\\d+)/$", "$1"));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
            System.setProperty("http.nonProxyHosts", "");
        }
        return server;
    }

    protected Application app;

    @Before
    public void startApp() {
        server();
        app = RuntimeEnvironment.getApplication();
        // A device always has an ANDROID_ID (log events carry it); Robolectric's has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
        // Unbinding a service calls no onServiceDisconnected on a device; Robolectric's does by default.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /** What the gallery answers when the user picks a jpg and then an mp4. */
    protected Intent pickedImageAndVideo() throws IOException {
        File photo = new File(app.getCacheDir(), "cherry.jpg");
        File video = new File(app.getCacheDir(), "orchard.mp4");
        for (File f : new File[]{photo, video}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3, 4});
            }
        }
        ClipData picked = ClipData.newRawUri("media", Uri.fromFile(photo));
        picked.addItem(new ClipData.Item(Uri.fromFile(video)));
        Intent result = new Intent();
        result.setClipData(picked);
        return result;
    }

    /** The device holds the app of this package (share targets check for theirs). */
    protected void installApp(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Logs in with a seed user's password as the login screen would, keeping the token and user id the app reads. */
    public static void login(String phone, String password) {
        String body = "{\"phoneNumber\":\"" + phone + "\",\"verificationCode\":\"\",\"password\":\""
                + new NetMd5Util().encode(password) + "\",\"loginType\":\"1\",\"terminalId\":\"\"}";
        LoginResultBean user = new RepositoryManager(RouterConfig.Companion.getUrl("default"), new Gson())
                .getService(PersonalService.class)
                .login(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).blockingFirst().getData();
        ApplicationRuntime.Companion.setLoginToken(user.getToken());
        ApplicationRuntime.Companion.setUserId(user.getAppRegisterId());
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static <T> T await(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}

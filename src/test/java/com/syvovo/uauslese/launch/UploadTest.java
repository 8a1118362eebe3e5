/*
 * Checks three upload routes against the bytes served back. picture() writes a 3000-byte file to
 * the cache dir, and Answer turns UploadFileCallBack into a value a test can wait on. FileUploader
 * uploads the picture with a launcher as context and answers JSON whose data.url is fetched. A
 * copy of the picture named .mp4 goes through uploadImagesAndVideo; it must come back under an
 * .mp4 URL with the same bytes and leave one file in Movies/Jinpin/videos. AliOOSUtils, after a
 * login, answers the URL string directly.
 */
package com.syvovo.uauslese.launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.luck.picture.lib.entity.LocalMedia;
import com.google.gson.JsonObject;
import com.syvovo.uauslese.base.view.activity.LauncherActivity;
import com.syvovo.uauslese.baselib.net.packagetransfer.FileUploader;
import com.syvovo.uauslese.baselib.net.packagetransfer.UploadFileCallBack;
import com.syvovo.uauslese.baselib.utils.AliOOSUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A picture uploaded to the gateway or to object storage, or a compressed video, is served back from the answered URL. */
public class UploadTest extends LaunchTestBase {

    /** Keeps what the uploader answered: the success value, or the failure message. */
    static class Answer implements UploadFileCallBack {
        /**
         * Holds either the success value or an AssertionError, and stays null until a callback
         * fires.
         */
        final AtomicReference<Object> value = new AtomicReference<>();

        @Override public void allFinished() {}
        @Override public void uploadSucceed(Object any) { value.set(any); }
        /**
         * The failure becomes an AssertionError carrying code then message, e.g. code 500 with
         * message timeout gives "500 timeout".
         */
        @Override public void uploadFailed(String msg, int code) { value.set(new AssertionError(code + " " + msg)); }

        Object await() throws Exception {
            // AppTestBase.await is written out in full because inside this class the plain name
            // await resolves to this no-argument method.
            Object v = com.syvovo.uauslese.testing.AppTestBase.await(value::get);
            if (v instanceof AssertionError) throw (AssertionError) v;
            return v;
        }
    }

    private File picture() throws Exception {
        File file = new File(app.getCacheDir(), "avatar.png");
        byte[] bytes = new byte[3000];
        // Each byte is i*7 cut to a byte, e.g. i = 40 gives 280, which wraps to 24, so the content
        // varies and a truncated or reordered upload would not match.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 7);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static byte[] fetch(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void gatewayAnswersUrlOfTheSameBytes() throws Exception {
        shadowOf(app).grantPermissions(LAUNCHER_PERMISSIONS);
        LauncherActivity page = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        File file = picture();
        Answer answer = new Answer();

        new FileUploader().uploadImage(answer, page, file.getPath());

        String url = ((JsonObject) answer.await()).getAsJsonObject("data").get("url").getAsString();
        assertArrayEquals(Files.readAllBytes(file.toPath()), fetch(url));
    }

    @Test
    public void videoIsCompressedThenUploaded() throws Exception {
        shadowOf(app).grantPermissions(LAUNCHER_PERMISSIONS);
        LauncherActivity page = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        File video = new File(app.getCacheDir(), "clip.mp4");
        // The clip's content is the picture's bytes, not real video data, and the fetched file
        // must still equal what was written here.
        Files.write(video.toPath(), Files.readAllBytes(picture().toPath()));
        Answer answer = new Answer();

        new FileUploader().uploadImagesAndVideo(answer, page,
                Collections.singletonList(new LocalMedia(video.getPath(), "video/mp4")).iterator());

        String url = ((JsonObject) answer.await()).getAsJsonObject("data").get("url").getAsString();
        assertTrue(url.endsWith(".mp4"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), fetch(url));
        File compressed = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Jinpin/videos");
        assertEquals(1, compressed.listFiles().length);
    }

    @Test
    public void objectStorageAnswersUrlOfTheSameBytes() throws Exception {
        login("13800000001", "123456");
        File file = picture();
        Answer answer = new Answer();

        AliOOSUtils.INSTANCE.upload(answer, file.getPath());

        assertArrayEquals(Files.readAllBytes(file.toPath()), fetch((String) answer.await()));
    }
}

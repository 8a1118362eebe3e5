/*
 * Fetches an image from server() directly, then asks the imagecacher API from ModuleLinker for the
 * same URL and checks that the path it reports names a file with identical bytes.
 */
package com.syvovo.uauslese.launch;

import static org.junit.Assert.assertArrayEquals;

import com.syvovo.uauslese.modulelinker.ModuleLinker;
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack;
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataGetter;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

/** A module asks "imagecacher" for an image and gets a file holding it. */
public class ImageCacherTest extends LaunchTestBase {

    @Test
    public void imageIsCachedToAFile() throws Exception {
        String url = server().getUrl() + "static/good/30001.png";
        byte[] image = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        AtomicReference<Object> cached = new AtomicReference<>();
        ((ExternalDataGetter) ModuleLinker.Companion.getApi("imagecacher")).getData(url, new ExternalDataCallBack() {
            @Override public void onData(Object data) { cached.set(data); }
            // A failure is stored as an AssertionError, so the awaited reference becomes non-null
            // either way and the test rethrows it instead of waiting on.
            @Override public void onFailed() { cached.set(new AssertionError("not cached")); }
        }, null);

        Object path = await(cached::get);
        if (path instanceof AssertionError) throw (AssertionError) path;
        assertArrayEquals(image, Files.readAllBytes(new File((String) path).toPath()));
    }
}

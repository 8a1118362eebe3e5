package com.syvovo.uauslese.launch;

import static org.junit.Assert.assertArrayEquals;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.syvovo.uauslese.baselib.net.packagetransfer.ImageCacher;
import com.syvovo.uauslese.modulelinker.ModuleLinker;
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack;
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataGetter;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;

/** JOBS 16.5: a module asks "imagecacher" for an image and gets a file holding it. */
public class ImageCacherTest extends LaunchTestBase {

    @Test
    public void imageIsCachedToAFile() throws Exception {
        byte[] image = new byte[2048];
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 13);
        // an image the stand-in serves: put through its upload gateway
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "photo.png", RequestBody.create(MediaType.parse("image/png"), image)).build();
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url(server().getUrl() + "zuul/api/upload?appId=20003").post(form).build()).execute().body().string();
        String url = new JSONObject(answer).getJSONObject("data").getString("url");

        // Fresco keeps encoded images in native memory chunks (libimagepipeline.so, an Android
        // library no JVM loads); here they are kept in Java buffers, Fresco's other memory type.
        Fresco.shutDown();
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        ImageCacher.Companion.initCacher();
        AtomicReference<Object> cached = new AtomicReference<>();
        ((ExternalDataGetter) ModuleLinker.Companion.getApi("imagecacher")).getData(url, new ExternalDataCallBack() {
            @Override public void onData(Object data) { cached.set(data); }
            @Override public void onFailed() { cached.set(new AssertionError("not cached")); }
        }, null);

        Object path = await(cached::get);
        if (path instanceof AssertionError) throw (AssertionError) path;
        assertArrayEquals(image, Files.readAllBytes(new File((String) path).toPath()));
    }
}

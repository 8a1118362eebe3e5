package com.syvovo.uauslese.testing;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco's image memory: by default encoded images go to native memory chunks (libimagepipeline.so,
 * an Android library no JVM loads), so under Robolectric the app's own Fresco setup keeps them in
 * Java buffers, Fresco's other memory type.
 */
@Implements(ImagePipelineConfig.class)
public class ShadowImagePipelineConfig {
    @Implementation
    protected int getMemoryChunkType() {
        return MemoryChunkType.BUFFER_MEMORY;
    }
}

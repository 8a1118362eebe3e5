/*
 * Saves images fetched through Fresco into new files under the app's imgcache folder on external
 * storage, and offers this to other modules through ModuleLinker. initCacher registers one
 * instance under "imagecacher", after which a getData call treats its key as the image URI and
 * passes it to caching. caching makes a fresh empty file with getFile and hands that path, the URI
 * and the callback to FrescoUtils.SaveImageFromDataSource. checkCached only asks the bitmap memory
 * cache, getData ignores its map, and getDataExt returns null.
 */
package com.syvovo.uauslese.baselib.net.packagetransfer

import android.net.Uri
import android.os.Environment

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipeline
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.utils.FrescoUtils
import com.syvovo.uauslese.modulelinker.ModuleLinker
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataGetter

import java.io.File

/**
 * Saves images into local cache files; exposed to other modules as an external data getter.
 */
class ImageCacher : ExternalDataGetter {
    /**
     * Read once from Fresco when the instance is built and reused by checkCached.
     */
    private val imagePipeline: ImagePipeline
    init {
        imagePipeline = Fresco.getImagePipeline()
    }

    companion object {
        /**
         * Registers an ImageCacher with ModuleLinker under "imagecacher".
         */
        fun initCacher() {
            ModuleLinker.registerApi("imagecacher", ImageCacher())
        }
    }

    override fun getData(key: String, callback: ExternalDataCallBack, map: Map<String, String>?) {
        caching(key, callback)
    }

    /**
     * Check whether the image is already in the bitmap memory cache.
     */
    fun checkCached(uri: String): Boolean {
        Fresco.getImagePipeline()
        val uri: Uri = Uri.parse(uri)
        return imagePipeline.isInBitmapMemoryCache(uri)
    }

    /**
     * Do Cache operation
     */
    fun caching(uri: String, callback: ExternalDataCallBack) {
        FrescoUtils.SaveImageFromDataSource(uri, getFile(), callback)
    }

    /**
     * Get cache file.
     */
    fun getFile(): String {
        // Named by the current milliseconds, e.g. imgfile_cache12345, so two calls in the same
        // millisecond get the same name.
        val fileName = "imgfile_cache${System.currentTimeMillis()}"
        val path: File = File("${Environment.getExternalStorageDirectory()}${File.separator}android${File.separator}data${File.separator}${AppUtils.app.packageName}${File.separator}imgcache${File.separator}")
        if (!path.exists()) {
            path.mkdirs()
        }
        val file: File = File("${path.absolutePath}${File.separator}$fileName")
        // If the file already exists, createNewFile returns false and leaves it as it is; the path
        // is returned either way.
        file.createNewFile()
        return file.absolutePath
    }

    override fun getDataExt(key: String): String? {
        return null
    }

}

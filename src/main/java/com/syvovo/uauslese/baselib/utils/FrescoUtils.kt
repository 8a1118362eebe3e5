/*
 * Image helpers on top of Fresco. One call passes straight through to the NIM module's helper. The
 * other pulls an image's encoded bytes from Fresco's pipeline and saves them to a file, reporting
 * the path or a failure through an ExternalDataCallBack.
 */
package com.syvovo.uauslese.baselib.utils

import android.net.Uri
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.memory.PooledByteBufferInputStream
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack
import java.io.File

/**
 * Fresco helpers of the app's pages; sizing a view to its image is the NIM module's helper.
 */
object FrescoUtils {

    @JvmStatic
    fun setControllerListener(simpleDraweeView: SimpleDraweeView, url: String?, imageWidth: Int) {
        com.netease.nim.uikit.business.session.viewholder.FrescoUtils.setControllerListener(simpleDraweeView, url, imageWidth)
    }

    /**
     * Fetches the encoded image of uri through Fresco's pipeline (its caches first) and writes its
     * bytes to filePath; the callback gets the path, or onFailed.
     */
    @JvmStatic
    fun SaveImageFromDataSource(uri: String, filePath: String, callback: ExternalDataCallBack) {
        val dataSource = Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(Uri.parse(uri)), null)
        // Callbacks run on the UI thread, immediately when already there, so the file is written
        // on the main thread.
        dataSource.subscribe(object : BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            override fun onNewResultImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                // Intermediate results of a progressive fetch are skipped; only the final result
                // is written.
                if (!dataSource.isFinished) return
                val ref = dataSource.result
                // A finished fetch with no result counts as a failure.
                if (ref == null) {
                    callback.onFailed()
                    return
                }
                try {
                    PooledByteBufferInputStream(ref.get()).use { input ->
                        File(filePath).outputStream().use { input.copyTo(it) }
                    }
                    callback.onData(filePath)
                } catch (e: Exception) {
                    callback.onFailed()
                } finally {
                    // Closing the reference returns the pooled buffer to Fresco. This runs after a
                    // successful write and after a failed one.
                    CloseableReference.closeSafely(ref)
                }
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                callback.onFailed()
            }
        }, UiThreadImmediateExecutorService.getInstance())
    }
}

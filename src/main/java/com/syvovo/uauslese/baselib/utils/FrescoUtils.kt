package com.syvovo.uauslese.baselib.utils

import android.net.Uri
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.memory.PooledByteBufferInputStream
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack
import java.io.FileOutputStream

/**
 * Fresco helpers for the app; the sizing listener is the one the chat module already has.
 */
object FrescoUtils {
    /**
     * Loads url into the view and, once the image is set, sizes the view to imageWidth with the
     * image's aspect ratio.
     */
    @JvmStatic
    fun setControllerListener(simpleDraweeView: SimpleDraweeView, url: String?, imageWidth: Int) =
        com.netease.nim.uikit.business.session.viewholder.FrescoUtils.setControllerListener(simpleDraweeView, url, imageWidth)

    /**
     * Fetches the encoded image at uri through Fresco and writes its bytes to filePath; the
     * callback gets filePath, or onFailed when the image can't be fetched or written.
     */
    @JvmStatic
    fun SaveImageFromDataSource(uri: String, filePath: String, callback: ExternalDataCallBack) {
        val dataSource = Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(Uri.parse(uri)), null)
        dataSource.subscribe(object : BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            override fun onNewResultImpl(source: DataSource<CloseableReference<PooledByteBuffer>>) {
                if (!source.isFinished) return
                val ref = source.result
                if (ref == null) {
                    callback.onFailed()
                    return
                }
                try {
                    PooledByteBufferInputStream(ref.get()).use { input ->
                        FileOutputStream(filePath).use { input.copyTo(it) }
                    }
                    callback.onData(filePath)
                } catch (e: Exception) {
                    callback.onFailed()
                } finally {
                    CloseableReference.closeSafely(ref)
                }
            }

            override fun onFailureImpl(source: DataSource<CloseableReference<PooledByteBuffer>>) {
                callback.onFailed()
            }
        }, CallerThreadExecutor.getInstance())
    }
}

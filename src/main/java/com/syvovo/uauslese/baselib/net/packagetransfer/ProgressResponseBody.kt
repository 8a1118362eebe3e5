/*
 * Wraps an OkHttp ResponseBody so that reading it reports download progress. source() builds a
 * buffered source once, over a ForwardingSource that counts the bytes read, and later calls return
 * that same source. Each read that leaves the count different from the total sends a broadcast
 * with both byte counts. It also posts a percentage message to the handler held by
 * ProgressedIntercepter, if one is set. Content type and length come straight from the wrapped
 * body.
 */
package com.syvovo.uauslese.baselib.net.packagetransfer

import android.content.Context
import android.content.Intent
import android.os.Message

import java.io.IOException

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

/**
 * Response with progress.
 */
class ProgressResponseBody(val responseBody: ResponseBody, val context: Context) : ResponseBody () {
    var bufferedSource: BufferedSource? = null
    var contentLength: Long = 0L

    override fun contentLength(): Long {
        contentLength = responseBody.contentLength()
        return contentLength
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource? {
        if (bufferedSource == null) {
            val source: Source = responseBody.source()
            // Must run before any read, because the counting source compares against and divides
            // by the cached contentLength field.
            contentLength()
            bufferedSource = Okio.buffer(source(source))
        }
        return bufferedSource
    }

    private fun source(source: Source): Source {
        val mSource: ForwardingSource = object : ForwardingSource(source) {
            var totalRead: Long = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer?, byteCount: Long): Long {
                val byteRead: Long = super.read(sink, byteCount)
                // End of stream returns -1, which adds nothing to the count.
                totalRead += if (byteRead != -1L) byteRead else 0

                // Send broadcast and notify handler
                if (totalRead != contentLength) {
                    val intent: Intent = Intent()
                    intent.action = "uauslese.download.action.progress"
                    intent.putExtra("DOWNLOAD_PROGRESS", totalRead)
                    intent.putExtra("DOWNLOAD_TOTOL_PROGRESS", contentLength)
                    context.sendBroadcast(intent)

                    val message: Message = Message()
                    // For example, 500 bytes read of 2000 gives arg1 = 500 * 100 / 2000 = 25.
                    message.arg1 = ((totalRead * 100 / contentLength).toInt())
                    message.what = 0
                    ProgressedIntercepter.getProgressHandler()?.sendMessage(message)
                }
                return byteRead
            }
        }
        return mSource
    }
}

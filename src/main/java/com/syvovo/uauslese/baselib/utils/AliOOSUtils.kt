/*
 * Uploads local files one at a time. For each file it first asks the server for an upload config,
 * then signs and sends an HTTP PUT on an io thread, and reports success or failure on the main
 * thread. The `then` continuation runs after either outcome, and that is how the media iterator
 * moves on to its next file. All subscriptions go into one CompositeDisposable, so clearing it
 * drops every pending result.
 */
package com.syvovo.uauslese.baselib.utils

import android.util.Base64
import com.luck.picture.lib.entity.LocalMedia
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.entity.businessbean.UploadConfigBean
import com.syvovo.uauslese.baselib.net.ExternalNetUtils
import com.syvovo.uauslese.baselib.net.packagetransfer.UploadFileCallBack
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Uploads of files to the object storage; running uploads are cancelled when the user leaves a page.
 * Each file gets its credentials from the upload config (/app/api/upload/getUploadConfig) and is put
 * to `<endpoint>/<bucket>/<objectName>`; the callback gets the stored file's URL on the main thread.
 */
object AliOOSUtils {
    private val uploadTasks = CompositeDisposable()
    private val http = OkHttpClient()

    /**
     * clear() keeps the container usable for later uploads. A cleared upload calls neither its
     * callback nor then, so a running iterator stops there.
     */
    fun clearUploadTasks() = uploadTasks.clear()

    fun <T : UploadFileCallBack> upload(callback: T, path: String) {
        upload(callback, path) {}
    }

    /** The picked files one after another (the compressed copy where there is one), then allFinished. */
    fun upload(callback: UploadFileCallBack, iterator: Iterator<LocalMedia>) {
        // An empty iterator, or the end of one, reports allFinished at once.
        if (!iterator.hasNext()) {
            callback.allFinished()
            return
        }
        val media = iterator.next()
        // The next file starts only from the continuation, after this one succeeded or failed.
        // Files therefore go in order, and one failure does not stop the rest.
        upload(callback, if (media.isCompressed) media.compressPath else media.path) { upload(callback, iterator) }
    }

    private fun upload(callback: UploadFileCallBack, path: String, then: () -> Unit) {
        val file = File(path)
        ExternalNetUtils().getUploadSetting(file.name, file.length(), callback = object : ExternalDataCallBack {
            // Set by the first answer, so a later onFailed is ignored and then() is not run twice
            // for the same file.
            var answered = false

            override fun onData(data: Any?) {
                answered = true
                put(data as UploadConfigBean, file, callback, then)
            }

            override fun onFailed() {
                if (answered) return
                answered = true
                // Delivered on the main thread like the success path, and held in uploadTasks so
                // leaving the page drops it.
                uploadTasks.add(Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    callback.uploadFailed(AppUtils.app.getString(R.string.server_error), -1)
                    then()
                })
            }
        })
    }

    private fun put(config: UploadConfigBean, file: File, callback: UploadFileCallBack, then: () -> Unit) {
        uploadTasks.add(Observable.fromCallable {
            val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            val resource = "/${config.bucketName}/${config.objectName}"
            // GMT date with US day and month names; the same string goes in the Date header and in
            // the signed text, so the two must match.
            val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date())
            val token = config.secretToken ?: ""
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(SecretKeySpec((config.accessKeySecret ?: "").toByteArray(Charsets.UTF_8), "HmacSHA1"))
            // HMAC-SHA1 with the secret over the method, an empty content hash, type, date, token
            // header and resource. It is Base64 without line breaks because it goes into a header.
            val signature = Base64.encodeToString(mac.doFinal(
                    "PUT\n\n$type\n$date\nx-oss-security-token:$token\n$resource".toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
            val request = Request.Builder().url(config.endpoint + resource)
                    .header("Date", date)
                    .header("x-oss-security-token", token)
                    .header("Authorization", "OSS ${config.accessKeyId}:$signature")
                    .put(RequestBody.create(MediaType.parse(type), file))
                    .build()
            // A non-2xx status becomes an IOException, which reaches the error branch with a
            // message such as "HTTP 403"; use closes the response either way.
            http.newCall(request).execute().use { if (!it.isSuccessful) throw IOException("HTTP ${it.code()}") }
            // The stored file's URL comes from the config, not the response; a missing one gives
            // "".
            config.fileUrl ?: ""
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback.uploadSucceed(it)
                    then()
                }, {
                    callback.uploadFailed(it.message ?: "", -1)
                    then()
                }))
    }
}

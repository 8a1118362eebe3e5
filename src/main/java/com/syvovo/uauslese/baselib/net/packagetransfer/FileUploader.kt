/*
 * Uploads local images, videos and other files as multipart requests to one upload endpoint, and
 * delivers network results to an UploadFileCallBack on the Android main thread. Each of the four
 * public methods first builds the shared OkHttpClient and Retrofit in the companion object if they
 * are still null, so the first method to run fixes the client settings and the base URL for every
 * later call. The two iterator-based methods send one item at a time. Each outcome they handle,
 * whether success, server error, compression failure, folder failure or an exception, reports to
 * the callback and then either recurses for the next item or calls allFinished. The single-path
 * methods send one file, report once and never call allFinished.
 */
package com.syvovo.uauslese.baselib.net.packagetransfer

import android.os.Environment
import android.widget.Toast
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.syvovo.uauslese.baselib.RouterConfig
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.services.FileTransferService
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds no state of its own except url; the HTTP client and the Retrofit instance live in the
 * companion object and are shared by all instances.
 */
class FileUploader(){

    /**
     * 上传一个或多个图片/视频
     */
    fun uploadImagesAndVideo(callback: UploadFileCallBack, iView: BaseView, iterator:Iterator<LocalMedia>) {
        // Created once for the whole process, and later calls from any of the four methods reuse
        // it as it is built here.
        if (uploadClient == null) {
            // Passing null for the key managers, trust managers and random source makes the
            // context use platform defaults, which matches the trust manager returned by
            // defaultTrustManager.
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, null, null)
            val sslFactory = sslContext.socketFactory

            uploadClient = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(ProgressedIntercepter(AppUtils.app))
                    .sslSocketFactory(sslFactory, defaultTrustManager())
                    .build()
        }
        val index = if ("release" == "debug") url.indexOf("/", 7, true) else url.indexOf("/", 8, true)
        // IntRange is inclusive, so the base keeps that trailing slash, which Retrofit's baseUrl
        // requires. For a host of n characters the slash is at 8 + n, and the base is the scheme,
        // the host and that slash.
        val baseUrl = if ("release" == "debug") url.substring(IntRange(0, index)) else url.substring(IntRange(0, index))
        // Only the first call builds this, but the full url is still passed with each request, so
        // just the host part is fixed here.
        if (uploadRetrofit == null) {
            uploadRetrofit = Retrofit.Builder()
                    .client(uploadClient)
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(AppUtils.component.gson()))
                    .build()
        }

        // A constant text part with type multipart/form-data, sent as the second argument of every
        // uploadFile call.
        val fileAttachment = RequestBody.create(MediaType.parse("multipart/form-data"), "coolSampleUser")


        // This call is outside any try, so an empty iterator makes next() throw to the caller
        // instead of reaching the callback.
        var localMedia = iterator.next()
        // 1: image, 2: video
        var mimeType = when (PictureMimeType.pictureToVideo(localMedia.pictureType)) {
            1 -> "image/png"
            PictureConfig.TYPE_VIDEO -> "video/mp4"
            else -> "image/png"
        }
        // Videos are compressed into a public folder before upload; every other item is uploaded
        // directly.
        if (PictureMimeType.pictureToVideo(localMedia.pictureType) == PictureConfig.TYPE_VIDEO) {
            // A fixed folder under the public Movies directory, passed to the compression task as
            // its output folder.
            val rootPath: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + "/Jinpin/videos"
            val rootFile: File = File(rootPath)
            // mkdirs() returns false when the folder already exists, hence the isDirectory check.
            // If both are false, a failure is reported and the chain moves on to the next item
            // or allFinished.
            if (rootFile.mkdirs() || rootFile.isDirectory) {
                // Shown before compression starts, because the upload only begins once the
                // compression task reports back.
                MessageBox.message(AppUtils.app, "正在压缩视频，请耐心等待", Toast.LENGTH_SHORT).show()
                // These two callbacks are the only way the video branch continues, so each one
                // must end by recursing on the shared iterator or by calling allFinished.
                val onTaskListener = object : OnTaskListener {
                    override fun onSuccess(result: String) {
                        // result is the path the compression task hands back, and that file is
                        // uploaded instead of the original.
                        val part: RequestBody = RequestBody.create(MediaType.parse("video/mp4"), File(result))

                        // "file" is the form key, and the file name is the current time in
                        // milliseconds plus ".mp4".
                        val multipart: MultipartBody.Part = MultipartBody.Part.createFormData(
                                "file", System.currentTimeMillis().toString() + ".mp4", part)
                        try {
                            // A new service proxy is made for each upload. uploadRetrofit was set
                            // above, so the ?. calls only satisfy the nullable type.
                            val fileTransService: FileTransferService? = uploadRetrofit?.create(FileTransferService::class.java)
                            // The request runs on the IO scheduler, is bound to the view's
                            // lifecycle and is observed on the main thread, so both lambdas and
                            // the recursive call for the next item run on the main thread.
                            fileTransService?.uploadFile(url, fileAttachment, multipart)?.subscribeOn(Schedulers.io())
                                    ?.compose(RxLifeCycleUtils.bindToLifecycle(iView))
                                    ?.observeOn(AndroidSchedulers.mainThread())
                                    ?.subscribe(ErrorConsumerObserver({ code, msg ->
                                        callback.uploadFailed(msg, code)
                                        // The next item starts only after this one has answered,
                                        // so uploads in one chain run strictly one after another.
                                        if (iterator.hasNext()) {
                                            uploadImagesAndVideo(callback, iView, iterator)
                                        } else {
                                            callback.allFinished()
                                        }
                                    }, { json ->
                                        callback.uploadSucceed(json)
                                        if (iterator.hasNext()) {
                                            uploadImagesAndVideo(callback, iView, iterator)
                                        } else {
                                            callback.allFinished()
                                        }
                                    }))
                        } catch (e: Exception) {
                            // Catches failures raised while building or subscribing the request.
                            // Any such failure is reported as "Can't find file" with code -1, and
                            // the chain continues.
                            e.printStackTrace()
                            callback.uploadFailed("Can't find file", -1)
                            if (iterator.hasNext()) uploadImagesAndVideo(callback, iView, iterator) else callback.allFinished()
                        }
                    }

                    // A message is shown and a failure is reported, then the chain moves on to
                    // the next item or allFinished.
                    override fun onFailed() {
                        MessageBox.message(AppUtils.app, "压缩视频失败", Toast.LENGTH_SHORT).show()
                        callback.uploadFailed("压缩视频失败", -1)
                        if (iterator.hasNext()) {
                            uploadImagesAndVideo(callback, iView, iterator)
                        } else {
                            callback.allFinished()
                        }

                    }

                }
                // The arguments are the original video path and the output folder; the task
                // reports to onTaskListener, which resumes the chain.
                val myAsyncTask = VideoCompressAsyncTask(onTaskListener)
                myAsyncTask.execute(localMedia.path, rootFile.path)
            } else {
                callback.uploadFailed("Can't create folder", -1)
                if (iterator.hasNext()) {
                    uploadImagesAndVideo(callback, iView, iterator)
                } else {
                    callback.allFinished()
                }
            }
        } else {
            // Uses the compressed copy when the selector produced one, and otherwise the original
            // path.
            val part: RequestBody = RequestBody.create(MediaType.parse(mimeType), File(if (localMedia.isCompressed) localMedia.compressPath else localMedia.path))   //RequestBody.create()的参数2为要上传的文件
            // substring(6, 9) takes the three characters after "image/" or "video/", so
            // "image/png" gives "png" and "video/mp4" gives "mp4". In this branch it is always
            // "png", because videos went the other way.
            val defaultName = (System.currentTimeMillis().toString() + "." + mimeType.substring(6, 9))
            val multipart: MultipartBody.Part = MultipartBody.Part.createFormData(
                    "file", defaultName, part)
            try {
                val fileTransService: FileTransferService? = uploadRetrofit?.create(FileTransferService::class.java)
                // Same pipeline as the video upload: results arrive on the main thread, and each
                // one either uploads the next item or ends with allFinished.
                fileTransService?.uploadFile(url, fileAttachment, multipart)?.subscribeOn(Schedulers.io())
                        ?.compose(RxLifeCycleUtils.bindToLifecycle(iView))
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(ErrorConsumerObserver({ code, msg ->
                            callback.uploadFailed(msg, code)
                            if (iterator.hasNext()) {
                                uploadImagesAndVideo(callback, iView, iterator)
                            } else {
                                callback.allFinished()
                            }
                        }, { json ->
                            callback.uploadSucceed(json)
                            if (iterator.hasNext()) {
                                uploadImagesAndVideo(callback, iView, iterator)
                            } else {
                                callback.allFinished()
                            }
                        }))
            } catch (e: Exception) {
                e.printStackTrace()
                callback.uploadFailed("Can't find file", -1)
                if (iterator.hasNext()) uploadImagesAndVideo(callback, iView, iterator) else callback.allFinished()
            }
        }



    }
    /**
     * 上传一个或多个文件
     */
    fun uploadFiles(callback: UploadFileCallBack, iView: BaseView, iterator: Iterator<String>) {
        // Same lazy setup as uploadImagesAndVideo; whichever method runs first configures the
        // shared client.
        if (uploadClient == null) {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, null, null)
            val sslFactory = sslContext.socketFactory

            uploadClient = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(ProgressedIntercepter(AppUtils.app))
                    .sslSocketFactory(sslFactory, defaultTrustManager())
                    .build()
        }
        // Same base URL rule: the first "/" at or after index 8, kept by the inclusive range.
        val index = if ("release" == "debug") url.indexOf("/", 7, true) else url.indexOf("/", 8, true)
        val baseUrl = if ("release" == "debug") url.substring(IntRange(0, index)) else url.substring(IntRange(0, index))
        if (uploadRetrofit == null) {
            uploadRetrofit = Retrofit.Builder()
                    .client(uploadClient)
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(AppUtils.component.gson()))
                    .build()
        }



        try {
            val fileAttachment = RequestBody.create(MediaType.parse("multipart/form-data"), "coolSampleUser")
            // Inside the try, so an empty iterator is reported as uploadFailed("Can't find file",
            // -1), then allFinished.
            var filePath = iterator.next()
            // Only the listed image extensions become image/png. "avi", "mp4" and any other value
            // from getFileType are sent as video/mp4.
            var mimeType = when (PictureSelector.getFileType(filePath)) {
                "bmp", "gif", "jpg", "png", "tif" -> "image/png"
                "avi", "mp4" -> "video/mp4"
                else -> "video/mp4"
            }


            val part: RequestBody = RequestBody.create(MediaType.parse(mimeType), File(filePath))   //RequestBody.create()的参数2为要上传的文件
            // The extension follows the chosen type through the same substring(6, 9): "png" for
            // image/png and "mp4" for everything else.
            val defaultName = (System.currentTimeMillis().toString() + "." + mimeType.substring(6, 9))
            val multipart: MultipartBody.Part = MultipartBody.Part.createFormData(
                    "file", defaultName, part)

            val fileTransService: FileTransferService? = uploadRetrofit?.create(FileTransferService::class.java)
            // Every answer, error or success, recurses with the same iterator, so the files go up
            // one after another.
            fileTransService?.uploadFile(url, fileAttachment, multipart)?.subscribeOn(Schedulers.io())
                    ?.compose(RxLifeCycleUtils.bindToLifecycle(iView))
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(ErrorConsumerObserver({ code, msg ->
                        callback.uploadFailed(msg, code)
                        if (iterator.hasNext()) {
                            uploadFiles(callback, iView, iterator)
                        } else {
                            callback.allFinished()
                        }
                    }, { json ->
                        callback.uploadSucceed(json)
                        if (iterator.hasNext()) {
                            uploadFiles(callback, iView, iterator)
                        } else {
                            callback.allFinished()
                        }
                    }))
        } catch (e: Exception) {
            e.printStackTrace()
            callback.uploadFailed("Can't find file", -1)
            // A failure on one path does not stop the rest: the next path is tried at once,
            // synchronously, and allFinished follows the last one.
            if (iterator.hasNext()) uploadFiles(callback, iView, iterator) else callback.allFinished()
        }
    }

    /**
     * 上传图片【图片路径放在sd卡上】
     */
    fun uploadImage(callback: UploadFileCallBack, iView: BaseView, path: String) {
        if (uploadClient == null) {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, null, null)
            val sslFactory = sslContext.socketFactory

            uploadClient = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(ProgressedIntercepter(AppUtils.app))
                    .sslSocketFactory(sslFactory, defaultTrustManager())
                    .build()
        }
        val index = if ("release" == "debug") url.indexOf("/", 7, true) else url.indexOf("/", 8, true)
        val baseUrl = if ("release" == "debug") url.substring(IntRange(0, index)) else url.substring(IntRange(0, index))
        if (uploadRetrofit == null) {
            uploadRetrofit = Retrofit.Builder()
                    .client(uploadClient)
                    .baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(AppUtils.component.gson()))
                    .build()
        }
        try {
            val fileAttachment = RequestBody.create(MediaType.parse("multipart/form-data"), "coolSampleUser")
            // The whole file at path is sent as image/png whatever its format, under the fixed
            // form name below.
            val part: RequestBody = RequestBody.create(MediaType.parse("image/png"), File(path))   //RequestBody.create()的参数2为要上传的文件
            //三个参数是file:后台接收文件的key,admintest.png:接收文件名，part包含文件内容的类
            val multipart: MultipartBody.Part = MultipartBody.Part.createFormData(
                    "file", "admintest.png", part)

            val fileTransService: FileTransferService? = uploadRetrofit?.create(FileTransferService::class.java)
            // Reports only through uploadSucceed or uploadFailed and never calls allFinished,
            // because there is no iterator to advance.
            fileTransService?.uploadFile(url, fileAttachment, multipart)
                    ?.subscribeOn(Schedulers.io())
                    ?.compose(RxLifeCycleUtils.bindToLifecycle(iView))
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(ErrorConsumerObserver({ code, msg ->
                        callback.uploadFailed(msg, code)
                    }, { json ->
                        callback.uploadSucceed(json)
                    }))
        } catch (e: Exception) {
            // Unlike the iterator methods, this adds the exception text to the message and prints
            // no stack trace.
            callback.uploadFailed("Can't find file"+e.toString(), -1)
        }
    }

    /**
     * 上传视频[视频路径放在sd卡上]
     */
    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    fun uploadVideo(callback: UploadFileCallBack, iView: BaseView, path: String) {
        // The SSLContext calls below are outside the try, so the two exceptions declared in
        // @Throws can reach the caller.
        if (uploadClient == null) {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, null, null)
            val sslFactory = sslContext.socketFactory

            uploadClient = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(ProgressedIntercepter(AppUtils.app))
                    .sslSocketFactory(sslFactory, defaultTrustManager())
                    .build()
        }
        // Like the other three methods, this one searches from index 8. The base URL only
        // matters if this call is the one that creates uploadRetrofit.
        val baseUrl = url.substring(IntRange(0, url.indexOf("/", 8, true)))
        if (uploadRetrofit == null) {
            uploadRetrofit = Retrofit.Builder()
                    .client(uploadClient)
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(AppUtils.component.gson()))
                    .build()
        }
        try {
            val fileAttachment = RequestBody.create(MediaType.parse("multipart/form-data"), "coolSampleUser")
            // Sent as video/mp4 under the fixed name "admintest.mp4", without the compression step
            // that uploadImagesAndVideo uses.
            val part: RequestBody = RequestBody.create(MediaType.parse("video/mp4"), File(path))   //RequestBody.create()的参数2为要上传的文件
            //三个参数是file:后台接收文件的key,admintest.mp4:接收文件名，part包含文件内容的类
            val multipart: MultipartBody.Part = MultipartBody.Part.createFormData(
                    "file", "admintest.mp4", part)

            val fileTransService: FileTransferService? = uploadRetrofit?.create(FileTransferService::class.java)
            fileTransService?.uploadFile(url, fileAttachment, multipart)
                    ?.subscribeOn(Schedulers.io())
                    ?.compose(RxLifeCycleUtils.bindToLifecycle(iView))
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(ErrorConsumerObserver({ code, msg ->
                        callback.uploadFailed(msg, code)
                    }, { json ->
                        callback.uploadSucceed(json)
                    }))
        } catch (e: Exception) {
            // Any exception while building or subscribing becomes one uploadFailed call with code
            // -1.
            callback.uploadFailed("Can't find file"+e.toString(), -1)
        }
    }

    companion object {

        /**
         * Shared by every FileUploader. The first upload call sets it and nothing here resets it,
         * so the first base URL stays in use.
         */
        var uploadRetrofit: Retrofit? = null
        /**
         * Has the same lifetime as uploadRetrofit, which is built on top of it.
         */
        var uploadClient: OkHttpClient? = null

        // Platform default trust manager, the same one the SSLContext uses when initialised with null
        private fun defaultTrustManager(): X509TrustManager {
            // The default algorithm with a null KeyStore gives the system's installed trust
            // anchors.
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            // first throws NoSuchElementException if the factory offers no X509TrustManager.
            // OkHttp takes this manager together with the socket factory.
            return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }
    }

    /**
     * Evaluated once per FileUploader instance. The full string is the target of every upload,
     * while only its scheme and host become the shared base URL.
     */
    val url = """${RouterConfig.getUrl("default")}/zuul/api/upload?appId=20003"""

}

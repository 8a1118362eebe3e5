/*
 * Downloads an apk and opens the system installer for it. fileDownload starts DownloadService with
 * the url in DOWNLOAD_PATH. onHandleIntent starts a thread that builds the shared OkHttp client
 * and Retrofit on first use, then queues the request. The response callback saves the body to a
 * timestamped file and broadcasts either a finished action with the file path or a failed action
 * with a message. On success the installer is launched on the main thread. The client and Retrofit
 * live in the companion object and are reused by later downloads, including the first computed
 * base url.
 */
@file:JvmName("DownloadServiceKt")

package com.syvovo.uauslese.baselib.net.packagetransfer

import android.app.Activity
import android.app.IntentService
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import android.widget.Toast
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.services.FileTransferService
import com.syvovo.uauslese.baselib.utils.doNothing
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Passed to IntentService, which uses it to name its worker thread.
 */
const val DOWNLOAD_SERVICE_NAME = "DOWNLOADING_SERVICE"

const val DOWNLOAD_SERVICE_BROADCAST_ACTION = "uauslese.download.action"

const val DOWNLOAD_SERVICE_BROADCAST_ACTION_PROGRESS = "uauslese.download.action.progress"

/**
 * This file sends the finished action with DOWNLOAD_PATH and the failed action with
 * DOWNLOAD_FAILED_MSG.
 */
const val DOWNLOAD_SERVICE_BROADCAST_ACTION_FINISHED = "uauslese.download.action.finished"

const val DOWNLOAD_SERVICE_BROADCAST_ACTION_FAILED = "uauslese.download.action.failed"

/**
 * The same key carries the source url in the start intent and the saved file path in the finished
 * broadcast.
 */
const val DOWNLOAD_PATH = "DOWNLOAD_PATH"

const val DOWNLOAD_PROGRESS = "DOWNLOAD_PROGRESS"

const val DOWNLOAD_TOTAL_PROGRESS = "DOWNLOAD_TOTOL_PROGRESS"

const val DOWNLOAD_FAILED_CODE = "DOWNLOAD_FAILED_CODE"

const val DOWNLOAD_FAILED_MSG = "DOWNLOAD_FAILED_MSG"

/**
 * The intent names both the service class and this app's package, so only this app's
 * DownloadService receives the url.
 */
fun fileDownload(activity: Activity, downloadUrl:String){
    val intent = Intent(
    )
    intent.setClass(activity,
            DownloadService::class.java)
    intent.setPackage(activity.packageName)
    intent.putExtra(DOWNLOAD_PATH,downloadUrl)
    activity.startService(intent)
}

open class DownloadService:IntentService(DOWNLOAD_SERVICE_NAME) {
    /**
     * The url must contain "apk" somewhere in it. If it doesn't, only the failure toast is shown
     * and no broadcast is sent.
     */
    override fun onHandleIntent(intent: Intent?) {
        var path = intent?.getStringExtra(DOWNLOAD_PATH)
        if(path!=null){
            if(!path.contains("apk")){
                toast()
                return
            }
        }

        // The download runs on a newly started thread, and onHandleIntent returns without waiting
        // for it.
        Thread(Runnable {
            // The client is built once per process with 30/60/30 second connect/read/write
            // timeouts and a ProgressedIntercepter. Later downloads reuse it.
            if(client==null){
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null,null,null)
                val sslSocketFactory = sslContext.socketFactory
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                trustManagerFactory.init(null as KeyStore?)
                val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager

                client = OkHttpClient.Builder().connectTimeout(30L,TimeUnit.SECONDS)
                        .readTimeout(60L,TimeUnit.SECONDS)
                        .writeTimeout(30L,TimeUnit.SECONDS)
                        .addInterceptor(ProgressedIntercepter(applicationContext))
                        .sslSocketFactory(sslSocketFactory, trustManager)
                        .build()
            }

            val baseUrl = when {
                path!!.contains("https") ->  path!!.substring(0..path!!.indexOf("/",8,ignoreCase = true))
                else -> path!!.substring(0..path!!.indexOf("/",7,ignoreCase = true))
            }

            // Retrofit is created only on the first download, so later downloads keep that first
            // base url whatever host their own path has.
            if(downloadRetrofit==null){
                downloadRetrofit = Retrofit.Builder()
                        .client(client)
                        .baseUrl(baseUrl)
                        .build()
            }

            downloadRetrofit?.create(FileTransferService::class.java)
                    ?.downloadAction(path!!)
                    ?.enqueue(object : Callback<ResponseBody> {
                        // A transport failure broadcasts the throwable's message, which may be
                        // null, and then shows the failure toast.
                        override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                            val action = Intent()
                            action.action = DOWNLOAD_SERVICE_BROADCAST_ACTION_FAILED
                            action.putExtra(DOWNLOAD_FAILED_MSG,t?.message)
                            applicationContext.sendBroadcast(action)
                            toast()
                        }

                        override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                            // Success requires both a 2xx response and a non-null saved path. The
                            // return inside apply leaves onResponse, so the failure broadcast
                            // below runs only when either check fails.
                            if(response!!.isSuccessful){
                                writeResponseBodyToDisk(ProgressResponseBody(response!!.body()!!,AppUtils.app))?.apply {
                                    val finished = Intent()
                                    finished.action = DOWNLOAD_SERVICE_BROADCAST_ACTION_FINISHED
                                    finished.putExtra(DOWNLOAD_PATH,this)
                                    applicationContext.sendBroadcast(finished)
                                    function(this)
                                    return
                                }
                            }
                            // Reached for a non-2xx response or a failed write. The extra carries
                            // the HTTP status message.
                            val action = Intent()
                            action.action = DOWNLOAD_SERVICE_BROADCAST_ACTION_FAILED
                            action.putExtra(DOWNLOAD_FAILED_MSG,response?.message())
                            applicationContext.sendBroadcast(action)
                            toast()
                        }
                    })
        }).start()
    }

    /**
     * Subscribing on the main-thread scheduler makes the emission, and so the toast, run on the
     * main thread, whichever thread calls this.
     */
    private fun toast(){

        Observable.just(0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { MessageBox.message(this@DownloadService.applicationContext,"Download Failed",Toast.LENGTH_LONG).show() })
    }

    /**
     * Runs on the main thread. It opens the installer for the saved apk and then calls clearAll on
     * the activity lifecycle callback, if one is set.
     */
    private fun function(path:String){
        Observable
                .just(path)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorConsumerObserver({_,message-> doNothing()},{
                    if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
                        var file = File(it)
                        var length = file.length();
                        if(file.exists()){
                            var contentUri = FileProvider.getUriForFile(applicationContext, "com.syvovo.uauslese.provider", file)

                            val intent = Intent()
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.action = Intent.ACTION_VIEW
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //增加读权限
                            intent.setDataAndType(contentUri,
                                    "application/vnd.android.package-archive")
                            applicationContext.startActivity(intent)

                            // Any exception from clearAll is swallowed, so the installer intent
                            // that was already started is unaffected.
                            try{
                                AppUtils.enhancedActivityLifeCallback?.apply {
                                    clearAll()
                                }
                            }
                            catch (ex:Exception){

                            }
                        }
                    }else{
                        if(File(path).exists()){
                            val intent = Intent()
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.action = Intent.ACTION_VIEW
                            intent.setDataAndType(Uri.parse("file://$path"),
                                    "application/vnd.android.package-archive")
                            applicationContext.startActivity(intent)
                            try{
                                AppUtils.enhancedActivityLifeCallback?.apply {
                                    clearAll()
                                }
                            }
                            catch (ex:Exception){

                            }

                        }
                    }
                }))

    }

    /**
     * Copies the body into a file named with the current millisecond time and an .apk suffix, in
     * the app's external files directory. It returns the absolute path, or null on any
     * IOException.
     */
    private fun writeResponseBodyToDisk(body:ResponseBody):String?{
        try {
            val apkFile = File(getExternalFilesDir(null).getPath() + File.separator + System.currentTimeMillis() + ".apk")

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try{
                val fileReader = ByteArray(4096)
                val fileSize = body!!.contentLength()
                inputStream = body!!.byteStream()
                outputStream = FileOutputStream(apkFile)

                // Reads 4096-byte chunks until read returns -1, writing only the bytes actually
                // read on each pass.
                do{
                    val read =  inputStream.read(fileReader)
                    if(read == -1)
                        break
                    outputStream.write(fileReader,0,read)
                }while (true)

                // Closing before the return makes a failed flush surface as an IOException and a
                // null result. The second close in finally has no further effect.
                outputStream.close()

                return apkFile.absolutePath
            }catch (e:IOException){
                return null
            }finally {
                inputStream?.close()
                outputStream?.close()
            }
        }catch (e:IOException){
            return null
        }
    }

    /**
     * These fields are set on the first download and never reset, so every later DownloadService
     * instance shares them.
     */
    companion object{
        var client:OkHttpClient?=null
        var downloadRetrofit:Retrofit?=null
    }
}

/*
 * Shares a web link to a WeChat chat session through the WeChat open SDK, with an optional
 * thumbnail fetched from an image URL. share checks that WeChat is installed, wraps the link in a
 * WXMediaMessage, then starts the top-level getBitmap download on a new thread. Its listener
 * finishes the request in every outcome: an image arrives, the image cannot be decoded, or the
 * download fails. Each path sends a SendMessageToWX.Req through the shared WxSocialCore.api and
 * reports to the ImplShareCallback on the Android main thread through a one-item RxJava
 * Observable.
 */
@file:JvmName("WxSocialKt")

package com.syvovo.uauslese.share.platforms.wx

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.syvovo.uauslese.share.R
import com.syvovo.uauslese.share.SocialFactory
import com.syvovo.uauslese.share.platforms.ImplShareCallback
import com.syvovo.uauslese.share.platforms.ImplSocial
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLConnection

//获取网络图片
fun getBitmap(imgUrl: String, listener: GetBitmapInterface) {
    // The runnable writes this and passes it on; it stays null when BitmapFactory cannot decode
    // the stream, and the listener then gets getBitmap(null), not onGetFail.
    var bitmap: Bitmap? = null
    val runnable = Runnable {
        try {
            val myurl = URL(imgUrl)
            // All network I/O runs inside the runnable on the new thread, so getBitmap returns at
            // once and both listener methods are called on that background thread.
            val conn: URLConnection = myurl.openConnection()
            conn.doInput = true
            conn.connect()
            val inputStream: InputStream = conn.getInputStream()
            bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            listener.getBitmap(bitmap)
        } catch (e: IOException) {
            // Only an IOException reaches onGetFail; this includes the MalformedURLException that
            // a bad imgUrl throws.
            e.printStackTrace()
            listener.onGetFail()
        }
    }
    Thread(runnable).start()
}

/**
 * Holds no state of its own; every call goes through the WxSocialCore.api singleton.
 */
class WxSocial : ImplSocial {

    /**
     * Does nothing and invokes no callback.
     */
    override fun login() {
    }

    /**
     * Returns before the share is sent; the result comes later through shareCallback, once the
     * image download thread finishes. context and appName are not read here.
     */
    override fun share(
        context: Activity, title: String,
        description: String, url: String, imgUrl: String,
        appName: String, shareCallback: ImplShareCallback
    ) {

        val api = WxSocialCore.api
        // When WeChat is missing, no request is built and no download starts, and the failure is
        // still posted so that shareFailed runs on the main thread like every other outcome.
        if (!api.isWXAppInstalled) {
            Observable.just(0)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Int> {
                    override fun accept(t: Int) {
                        shareCallback
                            .shareFailed(SocialFactory.application.getString(R.string.wx_notinstalled))
                    }
                })
            return
        }
        /**
         * WXWebpageObject : message.mediaObject
         */
        val web = WXWebpageObject()
        // url becomes the link the chat card opens; title and description below become the card's
        // text.
        web.webpageUrl = url
        /**
         * WXMediaMessage 消息对象 message
         */
        val message = WXMediaMessage(web)
        message.title = title
        message.description = description
        // The listener closes over message and shareCallback. Its methods run on the download
        // thread, so sendReq is called there and only the callback is moved to the main thread.
        val getBitmapInterface = object : GetBitmapInterface {
            override fun getBitmap(bm: Bitmap?) {
                // A null bitmap means the connection worked but decoding failed; the message is
                // then sent without thumbData.
                if (bm == null) {
                    //bm is null
                    // 设置请求
                    val req = SendMessageToWX.Req()
                    // Each request is tagged with the current time in milliseconds as a string, so
                    // two requests share a tag only if they are made within the same millisecond.
                    req.transaction = System.currentTimeMillis().toString()
                    req.message = message
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    // 调用api接口，发送数据到微信
                    if (WxSocialCore.api.sendReq(req)) {
                        // just(0) emits one dummy item, and observeOn(mainThread) moves accept
                        // onto the main thread so the callback may touch UI.
                        Observable.just(0)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<Int> {
                                override fun accept(t: Int) {
                                    shareCallback
                                        .shareSucceed(SocialFactory.application.getString(R.string.wx_sharedsuccess))
                                }
                            })
                    } else {
                        Observable.just(0).subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<Int> {
                                override fun accept(t: Int) {
                                    shareCallback
                                        .shareFailed(SocialFactory.application.getString(R.string.wx_sharedfaild))
                                }
                            })
                    }
                } else {
                    //bm 不为空，已经加载到图片
                    // 大小必须要小于32KB
                    val bmp =
                        Bitmap.createScaledBitmap(bm, 150, 150, true)
                    // The 150x150 copy is only measured. If its JPEG is 28000 bytes the thumbnail
                    // is kept; if it is 35000 bytes the thumbnail is dropped and the share still
                    // goes ahead.
                    if (getBytesByBitmap(bmp).size < 32000) {
                        val thumbBmp =
                            Bitmap.createScaledBitmap(bm, 150, 150, true)
                        // Scales and compresses the original a second time, the same way, to
                        // produce the stored thumbnail bytes.
                        message.thumbData = getBytesByBitmap(thumbBmp)
                    }
                    // 设置请求
                    val req = SendMessageToWX.Req()
                    req.transaction = System.currentTimeMillis().toString()
                    req.message = message
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    // 调用api接口，发送数据到微信
                    if (WxSocialCore.api.sendReq(req)) {
                        // 切换到主线程回调结果
                        Observable.just(0)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<Int> {
                                override fun accept(t: Int) {
                                    shareCallback
                                        .shareSucceed(SocialFactory.application.getString(R.string.wx_sharedsuccess))
                                }
                            })
                    } else {
                        Observable.just(0)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<Int> {
                                override fun accept(t: Int) {
                                    shareCallback
                                        .shareFailed(SocialFactory.application.getString(R.string.wx_sharedfaild))
                                }
                            })
                    }
                }


            }

            // Called on the download thread after an IOException; the share still goes out with
            // text and link only, and is reported the same way as the null-bitmap case.
            override fun onGetFail() {
                // 设置请求
                val req = SendMessageToWX.Req()
                req.transaction = System.currentTimeMillis().toString()
                req.message = message
                req.scene = SendMessageToWX.Req.WXSceneSession
                // 调用api接口，发送数据到微信
                if (WxSocialCore.api.sendReq(req)) {
                    Observable.just(0)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Int> {
                            override fun accept(t: Int) {
                                shareCallback
                                    .shareSucceed(SocialFactory.application.getString(R.string.wx_sharedsuccess))
                            }
                        })
                } else {
                    Observable.just(0)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Int> {
                            override fun accept(t: Int) {
                                shareCallback
                                    .shareFailed(SocialFactory.application.getString(R.string.wx_sharedfaild))
                            }
                        })
                }


            }
        }
        // Starts the download; share returns right after, before any sendReq call is made.
        getBitmap(imgUrl, getBitmapInterface)
    }


    /**
     * 把bitmap转换成byte数组
     */
    private fun getBytesByBitmap(bitmap: Bitmap): ByteArray {
        // The buffer starts at the bitmap's raw pixel byte count, which is 90000 bytes for a
        // 150x150 bitmap at 4 bytes per pixel.
        val bytes = ByteArrayOutputStream(bitmap.byteCount)
        // Quality 100 yields the largest JPEG output, and that size is what gets checked against
        // the 32000-byte limit.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        return bytes.toByteArray()
    }
}

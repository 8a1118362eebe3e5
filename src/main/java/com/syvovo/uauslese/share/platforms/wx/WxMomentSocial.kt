/*
 * Shares a web page link to the WeChat timeline scene through the shared WxSocialCore.api and
 * reports the outcome to an ImplShareCallback. share first checks that WeChat is installed, then
 * builds a WXMediaMessage around a WXWebpageObject. It passes imgUrl to getBitmap with a
 * GetBitmapInterface whose callbacks decide whether a thumbnail is attached before sending. Each
 * branch reports one shareSucceed or shareFailed, posted to the Android main thread through a
 * one-item Observable.
 */
package com.syvovo.uauslese.share.platforms.wx

import android.app.Activity
import android.graphics.Bitmap
import com.syvovo.uauslese.share.R
import com.syvovo.uauslese.share.SocialFactory
import com.syvovo.uauslese.share.platforms.ImplShareCallback
import com.syvovo.uauslese.share.platforms.ImplSocial
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream

/**
 * Describe: 微信朋友圈 （微信平台）
 */
class WxMomentSocial : ImplSocial {
    /**
     * Empty: this platform performs no login step.
     */
    override fun login() {
    }

    override fun share(
        context: Activity,
        title: String,
        description: String,
        url: String,
        imgUrl: String,
        appName: String,
        shareCallback: ImplShareCallback
    ) {
        // When WeChat is missing, share reports failure and returns before any message is built or
        // getBitmap is called.
        if (!WxSocialCore.api.isWXAppInstalled) {
            // The single item is ignored; the subscriber runs on the main thread after share has
            // already returned, so UI code gets shareFailed there whatever thread share was called
            // on.
            Observable.just(0)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    shareCallback.shareFailed(SocialFactory.application.getString(R.string.wx_notinstalled))
                }
            return
        }

        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        // Both callbacks below capture this one message object; the bitmap branch may add
        // thumbData to it before sending.
        val message = WXMediaMessage(webpage)
        message.title = title
        message.description = description

        // A non-null bitmap leads to a thumbnail attempt, while a null bitmap or onGetFail sends
        // only the title, description and link.
        getBitmap(imgUrl, object : GetBitmapInterface {
            override fun getBitmap(bitmap: Bitmap?) {
                if (bitmap == null) {
                    //发送文本分享，不带图片分享
                    val req = SendMessageToWX.Req()
                    // The current time in milliseconds is the transaction string, so two requests
                    // made in the same millisecond would carry the same value.
                    req.transaction = System.currentTimeMillis().toString()
                    req.message = message
                    req.scene =SendMessageToWX.Req.WXSceneTimeline
                    // The boolean returned by sendReq alone picks shareSucceed or shareFailed; no
                    // later response is awaited here.
                    if (WxSocialCore.api.sendReq(req)){
                        Observable.just(0)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                shareCallback.shareSucceed(SocialFactory.application.getString(R.string.wx_sharedsuccess))
                            }
                    } else {
                        Observable.just(0)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                shareCallback.shareFailed(SocialFactory.application.getString(R.string.wx_sharedfaild))
                            }
                    }
                } else {
                    //限制缩略图的大小，不小于 32000 字节时不带缩略图
                    val result = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
                    // The size check uses a 150x150 JPEG at quality 100. For example, 20000 bytes
                    // passes and becomes thumbData, but 40000 bytes leaves thumbData unset, and
                    // the page is then shared without a thumbnail.
                    val imageData = getBytesByBitmap(result)
                    if (imageData.size < 32000) {
                        message.thumbData = getBytesByBitmap(Bitmap.createScaledBitmap(bitmap, 150, 150, true))
                    }
                    val req = SendMessageToWX.Req()
                    req.transaction = System.currentTimeMillis().toString()
                    req.message = message
                    req.scene = SendMessageToWX.Req.WXSceneTimeline
                    if (WxSocialCore.api.sendReq(req)){
                        Observable.just(0)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                shareCallback.shareSucceed(SocialFactory.application.getString(R.string.wx_sharedsuccess))
                            }
                    } else {
                        Observable.just(0)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                shareCallback.shareFailed(SocialFactory.application.getString(R.string.wx_sharedfaild))
                            }
                    }
                }
            }

            // This path sends the same request as the null-bitmap branch, just without any
            // thumbnail.
            override fun onGetFail() {
                //图片获取失败，不带缩略图直接分享
                val req = SendMessageToWX.Req()
                req.transaction = System.currentTimeMillis().toString()
                req.message = message
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                if (WxSocialCore.api.sendReq(req)) {
                    Observable.just(0)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            shareCallback.shareSucceed(SocialFactory.application.getString(R.string.wx_sharedsuccess))
                        }
                } else {
                    Observable.just(0)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            shareCallback.shareFailed(SocialFactory.application.getString(R.string.wx_sharedfaild))
                        }
                }
            }
        })
    }


    fun getBytesByBitmap(bitmap: Bitmap): ByteArray {
        // The buffer starts at the bitmap's uncompressed byte count, so compression rarely has to
        // grow it. The quality-100 JPEG written here is the output that share measures against its
        // 32000-byte limit.
        val baos = ByteArrayOutputStream(bitmap.byteCount)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        return baos.toByteArray()
    }
}

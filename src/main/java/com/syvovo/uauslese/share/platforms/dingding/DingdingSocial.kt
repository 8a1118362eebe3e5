/*
 * Shares a web link to DingTalk through its SDK. share builds a web-page message with the URL,
 * title, content and thumbnail URL, and wraps it in a send request. It then hands the request to
 * an API object that the companion creates on first use. If the DingTalk app is missing,
 * shareFailed is called at once on the calling thread. Otherwise the boolean from sendReq decides
 * between success and failure, and that result is posted to the Android main thread through a
 * one-item RxJava stream. login does nothing.
 */
package com.syvovo.uauslese.share.platforms.dingding

import android.app.Activity
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
import com.android.dingtalk.share.ddsharemodule.IDDShareApi
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD
import com.android.dingtalk.share.ddsharemodule.plugin.SignatureCheck
import com.syvovo.uauslese.share.R
import com.syvovo.uauslese.share.SocialFactory
import com.syvovo.uauslese.share.platforms.ImplShareCallback
import com.syvovo.uauslese.share.platforms.ImplSocial
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DingdingSocial : ImplSocial {
    override fun login() {
    }

    companion object {
        /**
         * Shared by every DingdingSocial instance and built on first use from the application
         * context held by SocialFactory.
         */
        private var dingdingApi: IDDShareApi? = null
        /**
         * Returns the cached API and creates it on the first call; the cast holds because the
         * branch above has just assigned it.
         */
        private fun getDingApi(): IDDShareApi {
            if (dingdingApi == null) {
                dingdingApi = DDShareApiFactory.createDDShareApi(SocialFactory.application, "YOUR_DINGTALK_APP_ID", false/*注意，此处为isDebug，可选*/)
            }
            return dingdingApi as IDDShareApi
        }
    }

    override fun share(
        context: Activity,
        title: String,
        mContent: String,
        url: String,
        imgUrl: String,
        appName: String,
        shareCallback: ImplShareCallback,
    ) {

        //初始化一个DDWebpageMessage并填充网页链接地址
        val webpageObject = DDWebpageMessage()
        webpageObject.mUrl = url
        //初始化一个DDMediaMessage并填充标题、内容、缩略图地址
        val mediaMessage = DDMediaMessage()
        mediaMessage.mMediaObject = webpageObject
        mediaMessage.mTitle = title
        mediaMessage.mContent = mContent
        mediaMessage.mThumbUrl = imgUrl

        //构造一个Req
        val req: SendMessageToDD.Req = SendMessageToDD.Req()
        req.mMediaMessage = mediaMessage
        SignatureCheck.getMD5Signature(
            context,
            context.packageName
        )
        // This check runs before any send, so sendReq is reached only when the app is present;
        // this failure path calls shareFailed directly rather than posting it.
        if (!getDingApi().isDDAppInstalled()) {
            val errorMessage = context.getString(R.string.ding_notinstalled);
            shareCallback.shareFailed(errorMessage)
            return
        }

        //调用api接口发送消息到钉钉
        if (getDingApi().sendReq(req)) {
            // The message is read from the application context instead of the Activity, and
            // observeOn makes the callback run on the main thread wherever share was called from.
            Observable.just(0).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe { _ ->
                    val successMessage =
                        SocialFactory.application.getString(R.string.ding_sharedsuccess);
                    shareCallback.shareSucceed(successMessage)
                }

        } else {
            Observable.just(0).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe { _ ->
                    val errorMessage =
                        SocialFactory.application.getString(R.string.ding_sharedfaild);
                    shareCallback.shareFailed(errorMessage)
                }

        }
    }


}

/*
 * Shares a link to QQ through the Tencent SDK. share packs the title, summary, target URL, image
 * URL and app name into a Bundle under the key names the SDK reads. It then calls shareToQQ on a
 * Tencent instance that the companion creates lazily. The anonymous listener maps each SDK outcome
 * (complete, error, cancel) to the matching ImplShareCallback method. Each of those calls is
 * posted to the Android main thread through a one-item RxJava stream. login does nothing.
 */
package com.syvovo.uauslese.share.platforms.qq

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.syvovo.uauslese.share.BuildConfig
import com.syvovo.uauslese.share.R
import com.syvovo.uauslese.share.SocialFactory
import com.syvovo.uauslese.share.platforms.ImplShareCallback
import com.syvovo.uauslese.share.platforms.ImplSocial
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QQSocial : ImplSocial {
    override fun login() {
    }

    companion object {
        /**
         * Created on the first getInstance call from the application context in SocialFactory,
         * then reused by every QQSocial instance.
         */
        private var mTencent: Tencent? = null
        private fun getInstance(): Tencent {
            if (mTencent == null) {
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", SocialFactory.application)
            }
            return mTencent as Tencent
        }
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
        val bundle = Bundle()
        // The share kind goes in as a raw integer under req_type; each key below must match the
        // name the SDK looks up, or that field is not picked up.
        bundle.putInt(
            "req_type",
            1
        )
        bundle.putString(
            "title",
            title
        ) //分享的标题

        bundle.putString(
            "summary",
            description
        )  //分享的摘要

        bundle.putString(
            "targetUrl",
            url
        ) //分享消息被点击后的跳转URL

        bundle.putString(
            "imageUrl",
            imgUrl
        )//分享图片的URL或者本地路径

        bundle.putString(
            "appName", appName
        ) //应用名称
        getInstance().shareToQQ(context, bundle, object : IUiListener {
            // The completion payload is ignored, so any completion counts as success and carries a
            // fixed localized message.
            override fun onComplete(o: Any?) {
                Observable.just(0).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe { _ ->
                        val successMessage =
                            SocialFactory.application.getString(R.string.qq_sharedsuccess);
                        shareCallback.shareSucceed(successMessage)
                    }
            }

            override fun onError(uiError: UiError?) {
                // Only in debug builds, a null error throws here instead of reaching the failure
                // callback; otherwise its error code is logged under the SharingErrorQQ tag.
                if (BuildConfig.BUILD_TYPE == "debug") {
                    if (uiError == null) {
                        throw NullPointerException()
                    }
                    Log.d("SharingErrorQQ", "errorcode:" + uiError.errorCode);
                }

                // In every build, the failure is posted to the main thread and reaches shareFailed,
                // with an empty message when the SDK gives none.
                Observable.just(0).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe { _ ->
                        val errorMessage: String = uiError?.errorMessage ?: ""
                        shareCallback.shareFailed(errorMessage)
                    }
            }

            // Cancellation calls shareCanceled, which takes no message.
            override fun onCancel() {
                Observable.just(0).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe { _ ->
                        shareCallback.shareCanceled();
                    }
            }
        })
    }
}

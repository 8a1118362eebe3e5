/*
 * Declares the share type keys that SocialFactory matches on, and the ImplSocial contract of share
 * and login. The companion's handlerResult passes a Weibo share result Intent to the pending
 * handler kept in WeiboSocial's companion. It then delivers the fail, cancel or success outcome to
 * the stored callback on the Android main thread.
 */
package com.syvovo.uauslese.share.platforms

import android.app.Activity
import android.content.Intent

import com.syvovo.uauslese.share.R
import com.syvovo.uauslese.share.SocialFactory
import com.syvovo.uauslese.share.platforms.weibo.WeiboSocial.Companion.handler
import com.sina.weibo.sdk.share.WbShareCallback

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**微信分享*/
const val SOCIAL_TYPE_WECHAT = "wechat"

/**微信朋友圈分享*/
const val SOCIAL_TYPE_WECHATMOMENT = "wechat_moment"

/**新浪微博分享*/
const val SOCIAL_TYPE_WEIBO = "weibo"

/**QQ分享*/
const val SOCIAL_TYPE_QQ = "qq"

/**钉钉分享*/
const val SOCIAL_TYPE_DINGTALK = "dingtalk"

interface ImplSocial {

    companion object {

        /**
         * 处理微博分享返回的Intent
         */
        fun handlerResult(intent: Intent?) {

            // If no Weibo handler is pending, the Intent is dropped and no callback fires.
            if(handler.handler != null) {
                handler.handler!!.doResultIntent(intent, object : WbShareCallback{
                    override fun onWbShareFail() {
                        if (handler.callback!= null){
                            // The value is emitted on the computation scheduler and observed on
                            // the main thread, so shareFailed runs on the UI thread; the callback
                            // is then cleared so it reports only once.
                            Observable.just(0).subscribeOn(Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                                // The message text comes from SocialFactory.application, so
                                // register must have run before any result arrives.
                                handler.callback!!.shareFailed(SocialFactory.application.getString(R.string.wb_sharedfaild))
                                handler.callback = null
                            }
                        }
                    }

                    override fun onWbShareCancel() {
                        if (handler.callback!= null){
                            // Same main-thread delivery and one-shot clearing as the failure path.
                            Observable.just(0).subscribeOn(Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                                handler.callback!!.shareCanceled(SocialFactory.application.getString(R.string.wb_sharedcancel))
                                handler.callback = null
                            }
                        }
                    }

                    override fun onWbShareSuccess() {
                        if (handler.callback!= null){
                            Observable.just(0).subscribeOn(Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                                handler.callback!!.shareSucceed(SocialFactory.application.getString(R.string.wb_sharedsuccess))
                                handler.callback = null
                            }
                        }
                    }

                })
            }
            // Cleared whether or not it was set, so each pending handler serves at most one result
            // Intent.
            handler.handler = null
        }
    }

    /**
     * 一键分享
     * @param context 上下文，一般为Activity
     * @param title 分享标题
     * @param abstract 简介内容
     * @param url 分享地址
     * @param imgUrl 分享图片URL网络地址
     */
    fun share(context: Activity,
              title: String,
              abstract: String,
              url: String,
              imgUrl: String,
    appName:String,
    shareCallback: ImplShareCallback)

    /**
     * 第三方授权登录
     */
    fun login()

}

/*
 * Shares a web page to Weibo. share installs the SDK with the app key, redirect URL and scope,
 * builds a web-page message whose thumbnail is the bundled logo drawable rather than imgUrl, and
 * sends it through a new WbShareHandler. share never calls the callback itself. Instead it stores
 * the handler and the callback in the companion's shared WeiboHandler so they outlive the call.
 */
package com.syvovo.uauslese.share.platforms.weibo

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import com.syvovo.uauslese.share.R
import com.syvovo.uauslese.share.platforms.ImplShareCallback
import com.syvovo.uauslese.share.platforms.ImplSocial
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.share.WbShareHandler
import com.sina.weibo.sdk.utils.Utility

class WeiboSocial : ImplSocial {
    override fun login() {

    }

    companion object {
        val handler = WeiboHandler()
        fun install(activity: Activity) {
            WbSdk.install(activity,
                AuthInfo(
                    activity, "YOUR_WEIBO_APP_KEY",
                    "https://www.shop.example/",
                    "all"
                )
            );
        }
    }

    override fun share(
        context: Activity,
        title: String,
        description: String,
        url: String,
        imgUrl: String,
        appName: String,
        shareCallback: ImplShareCallback,
    ) {
        // install also runs unconditionally further down, so a missing Weibo app leads to two
        // install calls in one share.
        if (!WbSdk.isWbInstall(context)) {
            install(context)
        }
        val weiboMessage =
            WeiboMultiMessage() //初始化微博的分享消息

        val imgObj =
            BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);


        // 网页类型消息
        weiboMessage.msgType = 5

        val webObject = WebpageObject()
        // Each share gets a fresh GUID as the identifier of its web-page object.
        webObject.identify = Utility.generateGUID()
        webObject.defaultText = title
        webObject.actionUrl = url

        webObject.title = title
        webObject.description = description
        webObject.setThumbImage(imgObj)

        weiboMessage.mediaObject = webObject

        val shareHandler =
            WbShareHandler(context) //创建Weibo分享对象

        // Each share overwrites the previous handler and callback, so only the latest share's
        // callback stays reachable.
        handler.handler = shareHandler
        handler.callback = shareCallback
        install(context)
        shareHandler.registerApp()

        //设置分享进度条颜色
        shareHandler.setProgressColor(Color.parseColor("#33b5e5"));

        // The false flag is passed straight to shareMessage; nothing comes back here, so the
        // outcome arrives only through whatever reads the stored handler and callback.
        shareHandler.shareMessage(
            weiboMessage,
            false
        ) //分享

    }
}

/*
 * Maps a share type string to its platform ImplSocial implementation and holds the Application
 * that register stores for later lookups such as resource strings.
 */
package com.syvovo.uauslese.share

import android.app.Application

import com.syvovo.uauslese.share.platforms.EmptySocial
import com.syvovo.uauslese.share.platforms.ImplSocial
import com.syvovo.uauslese.share.platforms.SOCIAL_TYPE_DINGTALK
import com.syvovo.uauslese.share.platforms.SOCIAL_TYPE_QQ
import com.syvovo.uauslese.share.platforms.SOCIAL_TYPE_WECHAT
import com.syvovo.uauslese.share.platforms.SOCIAL_TYPE_WECHATMOMENT
import com.syvovo.uauslese.share.platforms.SOCIAL_TYPE_WEIBO
import com.syvovo.uauslese.share.platforms.dingding.DingdingSocial
import com.syvovo.uauslese.share.platforms.qq.QQSocial
import com.syvovo.uauslese.share.platforms.weibo.WeiboSocial
import com.syvovo.uauslese.share.platforms.wx.WxMomentSocial
import com.syvovo.uauslese.share.platforms.wx.WxSocial

/**
 * 分享工厂类
 */
class SocialFactory {

    companion object {

        /**
         * lateinit, so reading it before register runs throws
         * UninitializedPropertyAccessException; ImplSocial.handlerResult reads it for its
         * messages.
         */
        lateinit var application: Application

        fun register(app:Application){
            application = app
        }

        /**
         * 按分享类型创建实例，未知类型返回空实现
         */
        fun createInstance(type: String): ImplSocial = when(type){
            // Matching is exact string equality: "weibo" yields WeiboSocial, while "Weibo" or an
            // empty string falls to else and yields EmptySocial.
            SOCIAL_TYPE_WEIBO->{ WeiboSocial() }
            SOCIAL_TYPE_WECHAT->{ WxSocial() }
            SOCIAL_TYPE_WECHATMOMENT->{ WxMomentSocial() }
            SOCIAL_TYPE_QQ->{ QQSocial() }
            SOCIAL_TYPE_DINGTALK->{ DingdingSocial() }
            else->{ EmptySocial() }
        }
    }
}

/*
 * Holds each platform's application ID as a compile-time constant.
 */
package com.syvovo.uauslese.share.platforms

/**
 * 各平台应用ID常量
 */
class PlatformID {

    companion object {

        /**钉钉*/
        const val DINGDING_ID = "YOUR_DINGTALK_APP_ID"

        /**微信*/
        const val WECHAT_ID = "YOUR_WECHAT_APP_ID"

        /**QQ*/
        const val QQ_ID = "YOUR_QQ_APP_ID"

        /**
         * Weibo application ID.
         */
        const val WEIBO_ID = "YOUR_WEIBO_APP_ID"

    }
}

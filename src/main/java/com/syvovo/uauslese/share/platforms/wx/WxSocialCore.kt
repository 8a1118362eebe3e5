/*
 * Keeps one lazily created IWXAPI built from SocialFactory.application. It is registered with the
 * app id on first access, and both WxSocial and Wxpayment send their requests through it.
 */
package com.syvovo.uauslese.share.platforms.wx

import com.syvovo.uauslese.share.SocialFactory
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxSocialCore {
    companion object {
        /**
         * Null until api is first read; after that, each read returns the same instance.
         */
        private var apiInstance: IWXAPI? = null
        val api: IWXAPI
            get() {
                if (apiInstance == null) {
                    apiInstance = WXAPIFactory.createWXAPI(
                        SocialFactory.application,
                        "YOUR_WX_APP_ID"
                    )
                    (apiInstance as IWXAPI).registerApp("YOUR_WX_APP_ID") // app id 微信开放平台申请的
                }
                return apiInstance!!
            }
    }
}

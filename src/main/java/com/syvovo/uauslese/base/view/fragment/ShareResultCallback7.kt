/*
 * Forwards a share platform's outcome to the page as a reply built by EBridgeFunName.getCallBack
 * from a status code, the platform message and the request's type field.
 */
package com.syvovo.uauslese.base.view.fragment

import com.syvovo.uauslese.baselib.jsbridge.CallBackFunction
import com.syvovo.uauslese.share.platforms.ImplShareCallback
import org.json.JSONObject

class ShareResultCallback7(private val function: CallBackFunction, private val data: JSONObject) : ImplShareCallback {

    override fun shareSucceed(msg: String) {
        function.onCallBack(X5WebViewFragment.EBridgeFunName.getCallBack(1, msg, data.optString("type")))
    }

    override fun shareFailed(msg: String) {
        function.onCallBack(X5WebViewFragment.EBridgeFunName.getCallBack(0, msg, data.optString("type")))
    }

    override fun shareCanceled(msg: String) {
        // Cancellation reuses failure's status 0; only the message can distinguish them.
        function.onCallBack(X5WebViewFragment.EBridgeFunName.getCallBack(0, msg, data.optString("type")))
    }
}

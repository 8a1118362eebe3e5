/*
 * Saves the page's request object in X5WebViewFragment's shared field, replacing any earlier
 * value, and never calls the bridge callback.
 */
package com.syvovo.uauslese.base.view.fragment

import com.syvovo.uauslese.baselib.jsbridge.BridgeHandler
import com.syvovo.uauslese.baselib.jsbridge.CallBackFunction
import org.json.JSONObject

// Stores the value the page passes back
object ReversePassValueHandler : BridgeHandler {
    override fun handler(data: JSONObject, function: CallBackFunction) {
        X5WebViewFragment.REVERSE_PASS_VALUE = data
    }
}

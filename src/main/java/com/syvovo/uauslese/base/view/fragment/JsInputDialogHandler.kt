package com.syvovo.uauslese.base.view.fragment

import com.syvovo.uauslese.baselib.jsbridge.BridgeHandler
import com.syvovo.uauslese.baselib.jsbridge.CallBackFunction
import com.syvovo.uauslese.baselib.widget.dialog.InputDialog
import org.json.JSONObject

// Shows an input dialog configured by the page and returns the entered text
internal class JsInputDialogHandler(val fragment: X5WebViewFragment) : BridgeHandler {
    override fun handler(data: JSONObject, function: CallBackFunction) {
        InputDialog.show(fragment.activity!!, JsInputCallBack(this, function), data.optInt("maxtextlength"), data.optString("placeholder"), data.optInt("maxvisiblelines"))
    }
}

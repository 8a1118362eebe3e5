/*
 * Receives dialog text for JsInputDialogHandler: empty text only shows a short prompt message, and
 * other text goes back to the page unchanged.
 */
package com.syvovo.uauslese.base.view.fragment

import android.widget.Toast
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.jsbridge.CallBackFunction
import com.syvovo.uauslese.baselib.widget.dialog.InputDialog
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

class JsInputCallBack internal constructor(private val handler: JsInputDialogHandler, private val function: CallBackFunction) : InputDialog.CallBack {

    override fun onTextCallBack(text: String) {
        if (text.isEmpty()) {
            // Throws if the fragment has no activity attached.
            MessageBox.message(handler.fragment.activity!!, handler.fragment.getString(R.string.x5_place_input), Toast.LENGTH_SHORT).show()
        } else {
            function.onCallBack(text)
        }
    }
}

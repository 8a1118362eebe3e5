/*
 * Handles taps on the top-level comment input. A logged-out user goes to LoginActivity. Otherwise
 * InputDialog collects text: empty input shows a hint toast, and other text is saved through the
 * presenter as a new comment on the item's suppliesId.
 */
package com.syvovo.uauslese.base.view.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.InfoDetailBean
import com.syvovo.uauslese.baselib.widget.dialog.InputDialog
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

class InputReplyClickHandler(private val activity: InfoDetailActivity, private val bean: InfoDetailBean?) : (View) -> Unit {
    override fun invoke(it: View) {
        if (activity.isNotLogin()) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        } else {
            InputDialog.show(activity, object : InputDialog.CallBack {
                override fun onTextCallBack(text: String) {
                    if (text.isEmpty()) {
                        MessageBox.message(activity, activity.getString(R.string.info_input_hint), Toast.LENGTH_SHORT).show()
                    } else {
                        // An empty parent id is passed here, whereas row replies in
                        // CommentsListAdapter pass the replied comment's id.
                        activity.mPresenter?.saveInfoRecomment(bean?.suppliesId!!, text, "")
                    }
                }
            })
        }
    }
}

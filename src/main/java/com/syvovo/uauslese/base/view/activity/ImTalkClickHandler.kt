/*
 * Handles taps on the chat button of the detail screen. A logged-out user is sent to
 * LoginActivity. Otherwise a loading indicator covers an asynchronous presenter check of the IM
 * login state. On success a notification is sent with the item's suppliesId, and talkUrl is opened
 * through the router. On failure an error toast appears.
 */
package com.syvovo.uauslese.base.view.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.ImLoginCallBack
import com.syvovo.uauslese.baselib.entity.businessbean.InfoDetailBean
import com.syvovo.uauslese.baselib.net.ExternalNetUtils
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

class ImTalkClickHandler(private val activity: InfoDetailActivity, private val bean: InfoDetailBean?) : (View) -> Unit {
    override fun invoke(it: View) {
        if (activity.isNotLogin()) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        } else {
            activity.showLoading()
            activity.mPresenter?.isImLogin(object : ImLoginCallBack {
                override fun callBack(isLogin: Boolean) {
                    // The indicator is hidden before branching, so it clears on both outcomes.
                    activity.hideLoading()
                    if (isLogin) {
                        ExternalNetUtils().notifyCallBackMessage(bean?.suppliesId, 4, 9)
                        RouterUtils.execUrl(activity, bean?.talkUrl)
                    } else {
                        MessageBox.failedMessage(activity, activity.getString(R.string.detail_im_error), Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }
}

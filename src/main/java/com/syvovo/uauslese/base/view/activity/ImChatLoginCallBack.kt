/*
 * Finishes the IM chat flow started by ImChatClickHandler, taking the activity and goods data from
 * that handler. On success it opens the goods' talkUrl through the router and reports the goods
 * id. Otherwise it shows a short failure message.
 */
package com.syvovo.uauslese.base.view.activity

import android.widget.Toast
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.ImLoginCallBack
import com.syvovo.uauslese.baselib.net.ExternalNetUtils
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

/**
 * im聊天登陆回调<br></br>
 */

internal class ImChatLoginCallBack(private val clickHandler: ImChatClickHandler) : ImLoginCallBack {

    override fun callBack(isLogin: Boolean) {
        // This runs first, so the loading shown by the click handler clears on both outcomes.
        clickHandler.activity.hideLoading()
        if (isLogin) {
            RouterUtils.execUrl(clickHandler.activity, clickHandler.goodInfoBean?.goodBaseInfoVM?.talkUrl)
            ExternalNetUtils().notifyCallBackMessage(clickHandler.goodInfoBean?.goodBaseInfoVM?.goodInfoId, 1, 9)
        } else {
            MessageBox.failedMessage(clickHandler.activity, clickHandler.activity.getString(R.string.detail_im_error), Toast.LENGTH_SHORT).show()
        }
    }
}

/*
 * Runs the same login-gated flow as ImChatClickHandler. Logged-out users go to LoginActivity.
 * Otherwise loading is shown while the presenter's IM login check answers through
 * ImChatSecondLoginCallBack.
 */
package com.syvovo.uauslese.base.view.activity

import android.content.Intent
import android.view.View
import com.syvovo.uauslese.baselib.entity.businessbean.GoodInfoBean

/**
 * im聊天点击处理<br></br>
 */

internal class ImChatSecondClickHandler(val activity: GoodDetailActivity, val goodInfoBean: GoodInfoBean?)
    : (View) -> Unit {

    override fun invoke(it: View) {
        if (activity.isNotLogin()) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        } else {
            activity.showLoading()
            activity.mPresenter?.isImLogin(ImChatSecondLoginCallBack(this))
        }

    }
}

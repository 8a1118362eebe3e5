/*
 * Opens the detail screen for a recommended item by appending its suppliesId to an app-scheme URL
 * and handing that URL to RouterUtils.
 */
package com.syvovo.uauslese.base.view.activity

import android.view.View
import com.syvovo.uauslese.baselib.entity.businessbean.RecommendBean
import com.syvovo.uauslese.baselib.router.RouterUtils

class RecommendClickListener(private val activity: InfoDetailActivity, private val bean: RecommendBean?) : View.OnClickListener {
    override fun onClick(view: View?) {
        RouterUtils.execUrl(activity, "yplpjingpin://infodetail?suppliesid=" + bean?.suppliesId)
    }
}

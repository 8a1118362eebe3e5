package com.syvovo.uauslese.base.view.activity

import android.support.v4.widget.NestedScrollView
import android.view.View
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout

/**
 * 说明：商品详情的tab滚动
 */

internal class GoodDetailTabScrollRunnable(private val tabClickListener: GoodDetailTabClickListener, private val view: View) : Runnable {

    /**
     * Target positions are read when this runs, not when the tab was clicked.
     */
    override fun run() {
        val scrollViewTemp = tabClickListener.activity.findViewById<NestedScrollView>(R.id.activity_good_detail_scrollView)
        // Y is a section's top plus a fixed offset, and View.top is relative to its parent. Any
        // unmatched tab id falls to the recommended-list branch.
        scrollViewTemp.scrollTo(0, when {
            view.id == R.id.activity_good_detail_title_layout1 -> 0
            // For example, a comment block with a top of 1000 scrolls to 760.
            view.id == R.id.activity_good_detail_title_layout10 -> tabClickListener.activity.findViewById<AutoLinearLayout>(R.id.activity_good_detail_comment).top - 240
            view.id == R.id.activity_good_detail_title_layout2 -> tabClickListener.activity.findViewById<AutoLinearLayout>(R.id.activity_good_detail_img_liner).top - 50
            else -> tabClickListener.activity.findViewById<View>(R.id.activity_good_detail_recommended_list_title).top + 170
        })
    }
}

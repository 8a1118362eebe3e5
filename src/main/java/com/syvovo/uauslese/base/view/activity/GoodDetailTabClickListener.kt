package com.syvovo.uauslese.base.view.activity

import android.support.v4.widget.NestedScrollView
import android.view.View
import com.syvovo.uauslese.base.R

/**
 * 商品详情tab滚动<br></br>
 */

internal class GoodDetailTabClickListener(val activity: GoodDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.initTabView(view.id)
        val scrollViewTemp = activity.findViewById<NestedScrollView>(R.id.activity_good_detail_scrollView)
        // Posted so the scroll runs later on the UI thread instead of inside the click.
        scrollViewTemp.post(GoodDetailTabScrollRunnable(this, view))
    }
}

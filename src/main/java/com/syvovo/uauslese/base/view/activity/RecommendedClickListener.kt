/*
 * Opens a recommended goods by routing a yplpjingpin commoditydetail link carrying its
 * goodsinfoid. If the good or its id is null, the link ends in goodInfoId=null.
 */
package com.syvovo.uauslese.base.view.activity

import android.view.View
import com.syvovo.uauslese.baselib.entity.businessbean.Good
import com.syvovo.uauslese.baselib.router.RouterUtils

/**
 * 说明：推荐商品-item的点击监听
 */

internal class RecommendedClickListener(private val adapter: RecommendedListAdapter, private val good: Good?) : View.OnClickListener {
    override fun onClick(v: View?) {
        RouterUtils.execUrl(adapter.activity, "yplpjingpin://commoditydetail?" + "goodInfoId=" + good?.goodsinfoid)
    }
}

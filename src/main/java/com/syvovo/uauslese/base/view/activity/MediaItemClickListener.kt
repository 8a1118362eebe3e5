/*
 * Opens CommentGalleryActivity with the goods' whole detailGoodsMediaList, converted to gallery
 * items, starting at the clicked row's position. The activity and goods both come from the
 * adapter.
 */
package com.syvovo.uauslese.base.view.activity

import android.view.View
import com.syvovo.uauslese.baselib.widget.CommentGalleryActivity
import com.syvovo.uauslese.baselib.widget.gallery.commentgallerylib.CommentGalleryIVBean

/**
 * 媒体列表项目点击监听<br></br>
 */

internal class MediaItemClickListener(private val adapter: MediaAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        CommentGalleryActivity.startWithElement(adapter.activity, CommentGalleryIVBean.convertItems(adapter.goodInfoBean.goodBaseInfoVM?.detailGoodsMediaList), position, true)
    }
}

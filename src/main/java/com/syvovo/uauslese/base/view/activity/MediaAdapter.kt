/*
 * Binds each MediaBean of the goods-detail media list to a row. The image URL is set on the row's
 * SimpleDraweeView and passed with the screen width to FrescoUtils.setControllerListener. A click
 * opens the gallery, and a play icon shows only for type "1".
 */
package com.syvovo.uauslese.base.view.activity

import android.content.Context
import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.CommonAdapter
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.entity.businessbean.GoodInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.MediaBean
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.utils.FrescoUtils

/**
 * 商品详情-媒体适配器 <br></br>
 */

class MediaAdapter(val activity: GoodDetailActivity, val goodInfoBean: GoodInfoBean, context: Context, layoutId: Int, data: List<MediaBean>)
    : CommonAdapter<MediaBean>(context, layoutId, data) {

    override fun convert(holder: ViewHolder?, t: MediaBean, position: Int) {
        holder?.getView<SimpleDraweeView>(R.id.item_activity_good_detail_img)?.setImageURI(t.imageUrl)
        FrescoUtils.setControllerListener(holder?.getView<SimpleDraweeView>(R.id.item_activity_good_detail_img)!!, t.imageUrl, DeviceUtils().screenWidth)
        // A new listener is built on each bind with this row's position, so a recycled holder
        // opens the gallery at the index it currently shows.
        holder?.setOnClickListener(R.id.item_activity_good_detail_img, MediaItemClickListener(this, position))
        // Visibility is set on every bind, so a recycled row that showed the icon hides it when
        // its new item's type is not "1".
        holder?.setVisible(R.id.item_activity_good_detail_play, t.type == "1")
    }
}

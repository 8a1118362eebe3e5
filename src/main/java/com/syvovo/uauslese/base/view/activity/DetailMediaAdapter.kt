/*
 * Binds the detail page's media items into image rows and opens the full gallery when one is
 * tapped. Each row loads its image, then attaches a Fresco controller listener sized to the screen
 * width, and it shows the play overlay only for video-type entries.
 */
package com.syvovo.uauslese.base.view.activity

import android.content.Context
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.CommonAdapter
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.entity.businessbean.InfoDetailBean
import com.syvovo.uauslese.baselib.entity.businessbean.MediaBean
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.utils.FrescoUtils
import com.syvovo.uauslese.baselib.widget.CommentGalleryActivity
import com.syvovo.uauslese.baselib.widget.gallery.commentgallerylib.CommentGalleryIVBean

class DetailMediaAdapter(private val activity: InfoDetailActivity, private val bean: InfoDetailBean, context: Context?, layoutId: Int, data: List<MediaBean>?) : CommonAdapter<MediaBean>(context, layoutId, data) {
    override fun convert(holder: ViewHolder?, t: MediaBean, position: Int) {
        holder?.getView<SimpleDraweeView>(R.id.item_activity_good_detail_img)?.setImageURI(t.imageUrl)
        // The listener gets the device screen width along with the same URL, so the image can be
        // fitted to the full width.
        FrescoUtils.setControllerListener(holder?.getView<SimpleDraweeView>(R.id.item_activity_good_detail_img)!!, t.imageUrl, DeviceUtils().getScreenWidth())
        holder?.setOnClickListener(R.id.item_activity_good_detail_img, View.OnClickListener {
            // The gallery gets the whole bean.detailInforMediaList and this row's position, so the
            // adapter data must follow that list's order.
            CommentGalleryActivity.startWithElement(activity, CommentGalleryIVBean.convertItems(bean.detailInforMediaList), position, true)
        })
        // Only type "1" shows the play icon.
        holder?.setVisible(R.id.item_activity_good_detail_play, t.type == "1")
    }
}

/*
 * Banner page holder for Item entries, built the same way as NetWorkImageHolder. createView makes
 * a center-cropped SimpleDraweeView, and UpdateUI loads the item's imageUrl.
 */
package com.syvovo.uauslese.base.view.adapter

import android.content.Context
import android.view.View
import com.bigkoo.convenientbanner.holder.Holder
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.baselib.entity.businessbean.Item

class NetWorkImageHolderForHomeBanner : Holder<Item> {

    lateinit var mSimpleDraweeView: SimpleDraweeView

    override fun UpdateUI(context: Context?, position: Int, data: Item?) {
        // Because of the safe call, a null item passes null to setImageURI rather than throwing
        // here.
        mSimpleDraweeView.setImageURI(data?.imageUrl)
    }

    override fun createView(context: Context?): View {
        mSimpleDraweeView = SimpleDraweeView(context)
        var hierarchy = mSimpleDraweeView.hierarchy
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)

        return mSimpleDraweeView
    }
}

/*
 * Banner page holder that shows one image URL per page. createView builds a center-cropped
 * SimpleDraweeView, and UpdateUI loads the page's URL into it.
 */
package com.syvovo.uauslese.base.view.adapter

import android.content.Context
import android.view.View
import com.bigkoo.convenientbanner.holder.Holder
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView

class NetWorkImageHolder : Holder<String> {

    /**
     * Assigned in createView, so createView must run before UpdateUI.
     */
    lateinit var mSimpleDraweeView: SimpleDraweeView

    override fun UpdateUI(context: Context?, position: Int, data: String?) {
        mSimpleDraweeView.setImageURI(data)
    }

    override fun createView(context: Context?): View {
        mSimpleDraweeView = SimpleDraweeView(context)
        var hierarchy = mSimpleDraweeView.hierarchy
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)

        return mSimpleDraweeView
    }
}

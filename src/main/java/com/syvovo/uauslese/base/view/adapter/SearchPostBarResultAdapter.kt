/*
 * Supplies image tiles to a FlexGridViewAdapter for a post's search result: two or more images use
 * the grid sizing, and a single image gets one large tile. Each tile is a rounded Fresco
 * SimpleDraweeView loaded from the bean's url, with a centered play icon shown only for videos.
 * The item count decides getColunm, getGapSize and the tile sizes together.
 */
package com.syvovo.uauslese.base.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.widgets.view.FlexGridViewAdapter
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoFrameLayout

class SearchPostBarResultAdapter(val list: List<SearchPostBarImageBean>) : FlexGridViewAdapter() {
    var mCol = 1;

    companion object {
        /**
         * One DeviceUtils in the companion object is shared by every instance of this adapter.
         */
        private var deviceutil = DeviceUtils()
    }

    /**
     * Returns 3 for two or more images and 1 for a single image or an empty list.
     */
    override fun getColunm(): Int {
        if (list.size >= 2) {
            return 3
        } else {
            return 1
        }
    }

    override fun getGapSize(): Int {
        if (list.size >= 2) {
            return DeviceUtils().getRealPix(25)
        } else {
            return 0
        }

    }

    override fun getViewCount(): Int {
        return list.size
    }

    /**
     * A new tile is built on every call; nothing is reused between positions.
     */
    override fun getView(parent: ViewGroup, position: Int): View {
        val layout = RelativeLayout(parent.context)
        var realpixWidth = deviceutil.getRealPix(333);
        var realpixheight = deviceutil.getRealPix(333);
        var realPix = deviceutil.getRealPix(117);
        // For one image the tile grows from 333x333 to 1059x540 in getRealPix units, and the play
        // icon grows from 117 to 180.
        if (list.size < 2) {
            realpixWidth = deviceutil.getRealPix(1059);
            realpixheight = deviceutil.getRealPix(540);
            realPix = deviceutil.getRealPix(180);
        }
        val layoutparams = RelativeLayout.LayoutParams(realpixWidth, realpixheight)
        var imageView = SimpleDraweeView(parent.context)
        imageView.layoutParams = layoutparams
        val roundingParams = RoundingParams()
        // All four corners get the same radius, getRealPix(16).
        roundingParams.setCornersRadii(deviceutil.getRealPix(16).toFloat(), deviceutil.getRealPix(16).toFloat(), deviceutil.getRealPix(16).toFloat(), deviceutil.getRealPix(16).toFloat())
        val hierachy = GenericDraweeHierarchyBuilder.newInstance(parent.resources).setRoundingParams(roundingParams).build()
        imageView.hierarchy = hierachy
        imageView.setImageURI(list[position].url)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val param = RelativeLayout.LayoutParams(realPix, realPix);
        param.alignWithParent = true
        param.addRule(RelativeLayout.CENTER_IN_PARENT)
        var img_show = ImageView(parent.context)
        img_show.setImageResource(R.drawable.ic_play)
        img_show.layoutParams = param
        layout.addView(imageView)
        layout.addView(img_show)
        layout.layoutParams = AutoFrameLayout.LayoutParams(realpixWidth, realpixheight)
        if (!list[position].isVideo) {
            img_show.visibility = View.GONE
        }else{
            img_show.visibility = View.VISIBLE
        }
        return layout
    }
}

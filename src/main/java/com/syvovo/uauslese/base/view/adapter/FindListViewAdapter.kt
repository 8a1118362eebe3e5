/*
 * Lists content items in three row layouts (video, multi-image and single image), chosen per item,
 * and places a thin divider under each one. getItemViewType picks the type from the item,
 * onCreateViewHolder builds the wrapped row for that type, and onBindViewHolder hands the item and
 * its type to FindListViewHolder.bindData.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.ContentListItemBean
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout

class FindListViewAdapter(val mList: List<Any>, val activity: Activity) :
    RecyclerView.Adapter<FindListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FindListViewHolder {

        val layoutId = when (viewType) {
            TYPE_FIND_VIDEO -> R.layout.layout_findlistitem_video
            TYPE_FIND_IMG3 -> R.layout.layout_findlistitem_img
            TYPE_FIND_IMG1 -> R.layout.layout_findlistitem_imgone
            else -> 0
        }
        // Each row is a vertical container that holds the inflated item layout followed by a 1px
        // line, so a divider sits under every item, including the last.
        val layout_itemRoot = AutoLinearLayout(parent.context)
        layout_itemRoot.layoutParams =
            RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        layout_itemRoot.orientation = LinearLayout.VERTICAL

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_line,null,true)
        // The divider height comes from the size_1px dimension resource, and its width fills the
        // row.
        val lp = AutoLinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            parent.context.resources.getDimensionPixelSize(R.dimen.size_1px)
        )
        view.layoutParams =lp
        val viewItem = LayoutInflater.from(parent.context)
            .inflate(layoutId, null, true)
        viewItem.layoutParams =AutoLinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layout_itemRoot.addView(viewItem)
        layout_itemRoot.addView(view)
        return FindListViewHolder(layout_itemRoot, activity)
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: FindListViewHolder, position: Int) {
        holder.bindData(mList[position], getItemViewType(position))
    }

    override fun getItemViewType(position: Int): Int {
        // Every element is cast to ContentListItemBean, so mList must hold only that type. The
        // video flag wins first. Otherwise two or more images select the three-image layout, while
        // one image or a null image list selects the single-image layout.
        return if ((mList[position] as ContentListItemBean).videoOrImage) {//判断类型视频 图片
            TYPE_FIND_VIDEO
        } else if ((mList[position] as ContentListItemBean).contentImageList != null && (mList[position] as ContentListItemBean).contentImageList!!.size > 1) {//判断图片的数量
            TYPE_FIND_IMG3
        } else TYPE_FIND_IMG1
    }

    /**
     * These constants are also the view type ids that bindData receives.
     */
    companion object {
        const val TYPE_FIND_VIDEO = 0
        const val TYPE_FIND_IMG3 = 1
        const val TYPE_FIND_IMG1 = 2
    }
}

/*
 * Fills the right column with header rows and category item rows mixed in one list.
 * getItemViewType maps each bean's itemType to a layout, and onCreateViewHolder inflates the
 * matching holder. Header rows show only a name. Item rows show an icon and a name, and a click on
 * one reports its position and categoryType.
 */
package com.syvovo.uauslese.base.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.syvovo.uauslese.baselib.entity.businessbean.RealCategoryItemBean
import com.yiguo.orderscramble.kotlinplugin.setOnClick

import java.util.ArrayList

class CategoriesRightAdapter(val context: Context?, val list: ArrayList<RealCategoryItemBean>?, val listener: ItemCategoryOnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These two values only need to differ, since onCreateViewHolder compares against TYPE_HEADER
     * alone.
     */
    val TYPE_HEADER = 1
    val TYPE_ITEM = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER) {
            val view = View.inflate(context, com.syvovo.uauslese.base.R.layout.item_cate_right_header, null)
            return RightViewTitleHolder(view)

        } else {
            val view = View.inflate(context, com.syvovo.uauslese.base.R.layout.item_cate_right, null)
            return RightViewItemHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows get no click listener, so only item rows report taps.
        if (list!!.isNotEmpty()) {
            if (holder is RightViewTitleHolder) {
                holder.title.text = list[position].name
            } else if (holder is RightViewItemHolder) {
                holder.itemImage.setImageURI(list[position].iconUrl)
                holder.itemName.text = list[position].name
                holder.view.setOnClick {
                    listener.onItemOnClick(position, list[position].categoryType)
                }
            }
        }
    }

    /**
     * Only itemType 1 makes a header. For example, itemTypes [1, 0, 0] give one header followed by
     * two item rows.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = list?.get(position)
        if (bean != null && bean.itemType == 1) {
            return TYPE_HEADER
        }
        return TYPE_ITEM
    }
}

/*
 * Lists the category titles in the left column. Each title is written into two TextViews, and
 * isSelected decides which one shows and whether the highlight background appears. A click passes
 * the row position, the bean's titlePosition and this adapter to TitleClickedListenner, so the
 * listener can call back into the adapter.
 */
package com.syvovo.uauslese.base.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.syvovo.uauslese.baselib.entity.businessbean.RealCategoryTitleBean
import com.yiguo.orderscramble.kotlinplugin.setOnClick

import java.util.ArrayList

// 继承RecyclerView.Adapter<RecyclerView.ViewHolder>()
class CategoriesLeftAdapter(val context: Context?, val list: ArrayList<RealCategoryTitleBean>?,
                            val onClickListener: TitleClickedListenner)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 找到ViewHolder需要展示的item的布局
        var view = View.inflate(context, com.syvovo.uauslese.base.R.layout.item_cate_left, null)
        // The view is inflated with a null parent, so the root layout parameters from the XML are
        // not applied.
        return LeftViewHolder(view)
    }

    /**
     * A null list gives zero rows, so the list!! in onBindViewHolder is never reached with a null
     * list.
     */
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    // 进行View的展示以及数据绑定
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LeftViewHolder) {
            if (list!!.size > 0) {
                // Both views get the same text, so switching visibility is enough to change the
                // look.
                holder.titleName.text = list[position].titleName
                holder.titleNameSelected.text = list[position].titleName
                // Each branch sets all three views, because a reused holder may still show the
                // state of another title. A selected title shows the highlighted text and
                // background, and an unselected one shows the plain text.
                if (list[position].isSelected) {
                    holder.titleName.visibility = View.GONE
                    holder.titleNameSelected.visibility = View.VISIBLE
                    holder.selected_bg.visibility = View.VISIBLE
                } else {
                    holder.titleName.visibility = View.VISIBLE
                    holder.titleNameSelected.visibility = View.GONE
                    holder.selected_bg.visibility = View.GONE
                }
                // The position is captured at bind time and sent as is with the bean's
                // titlePosition.
                holder.view.setOnClick {
                    onClickListener.onTitleClicked(position, list[position].titlePosition, this)
                }
            }
        }
    }

}

/*
 * Shows a mixed list of search results whose row layout depends on each item's class.
 * getItemViewType maps the item to a SearchResultActivity type, and onCreateViewHolder inflates
 * the matching layout inside a vertical AutoLinearLayout. onBindViewHolder then hands the item and
 * its type to SearchResultHolder.bindData.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.view.activity.SearchResultActivity
import com.syvovo.uauslese.baselib.entity.businessbean.ContentItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.GoodSearchResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShopListItemBean
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout

class SearchResultAdapter(val activity: Activity, val itemList: List<*>) : RecyclerView.Adapter<SearchResultHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultHolder {

        // getItemViewType only returns these four types, so the else branch is not reached through
        // it.
        val layoutId = when (viewType) {

            SearchResultActivity.TYPE_GOOD -> {
                R.layout.layout_search_result_commodity
            }

            SearchResultActivity.TYPE_INFO -> {
                R.layout.layout_search_result_info
            }

            SearchResultActivity.TYPE_SHOP -> {
                R.layout.search_result_entireprise
            }
            SearchResultActivity.TYPE_FIND -> {
                R.layout.layout_searchresult_postbaritem;
            }
            else -> {
                 0
            }
        }



        // The wrapper stacks the item layout above a one-pixel line whose height comes from
        // R.dimen.size_1px.
        var layout = AutoLinearLayout(parent.context)
        layout.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        layout.orientation = AutoLinearLayout.VERTICAL

        // Inflated without a parent, so its layout params are set by hand below.
        val lineView = LayoutInflater.from(parent.context).inflate(R.layout.layout_line, null, true)
        val height = parent.context.resources.getDimensionPixelSize(R.dimen.size_1px)

        val lineParams = AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        lineView.layoutParams = lineParams

        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, null, true)
        val itemParams = AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        itemView.layoutParams = itemParams

        layout.addView(itemView)
        // TYPE_FIND rows are added without the separator line; every other type gets it below the
        // item.
        if(viewType!=SearchResultActivity.TYPE_FIND){
            layout.addView(lineView)
        }

        return SearchResultHolder(activity, layout)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: SearchResultHolder, position: Int) {

        // The type is computed again here from the item rather than read from the holder.
        holder.bindData(itemList[position], getItemViewType(position))
    }

    /**
     * Classes are checked in order: GoodSearchResultBean, ShopListItemBean, then ContentItemBean;
     * any other item becomes TYPE_INFO. A null item throws at the !!.
     */
    override fun getItemViewType(position: Int): Int {

        if (itemList[position]!! is GoodSearchResultBean) {
            return SearchResultActivity.TYPE_GOOD;
        }

        if (itemList[position]!! is ShopListItemBean) {
            return SearchResultActivity.TYPE_SHOP;
        }
        if (itemList[position]!! is ContentItemBean) {
            return SearchResultActivity.TYPE_FIND;
        }
        return SearchResultActivity.TYPE_INFO;
    }

}

/*
 * Shows a list of commodities that grows as more pages are appended. Each holder receives the
 * adapter's type and activity when it is created, and binding passes one bean to its bindData.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryCommodityBean

class CategoryCommmoditiesAdapter(var itemList: MutableList<CategoryCommodityBean>, val type: Int, val page: Activity) : RecyclerView.Adapter<CategoryCommoditiesHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): CategoryCommoditiesHolder {

        // With a null root, the true attach flag has no effect, and the inflated view itself is
        // returned.
        return CategoryCommoditiesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_commodity_list, null, true), this.type, this.page)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: CategoryCommoditiesHolder, position: Int) {
        holder.bindData(itemList[position])
    }

    /**
     * New items are added after the current ones rather than replacing them, so 20 rows plus 10
     * loaded become 30, and the whole list is redrawn.
     */
    fun loadItems(list: List<CategoryCommodityBean>) {
        itemList.addAll(list)
        notifyDataSetChanged()
    }
}

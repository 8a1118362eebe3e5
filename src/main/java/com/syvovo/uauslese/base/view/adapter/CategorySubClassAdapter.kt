/*
 * Shows a list of category items in a RecyclerView, one row per item, and gives every row the same
 * switcher so a tap reports its item back. Items are read by position on each bind, so after
 * changing the list the owner must call a notify method.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryItemBean

class CategorySubClassAdapter(
        val datas: ArrayList<CategoryItemBean>,
        val cateSwitcher: CategorySubClassSwitcher
) : RecyclerView.Adapter<CategorySubClassHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategorySubClassHolder {
        // With a null parent the root layout's XML size attributes are not applied, and the attach
        // flag has no effect.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_subclass, null, true)
        return CategorySubClassHolder(view, cateSwitcher)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: CategorySubClassHolder, position: Int) {
        holder.bindData(datas[position])
    }
}

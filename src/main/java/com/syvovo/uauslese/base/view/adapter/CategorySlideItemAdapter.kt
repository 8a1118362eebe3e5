/*
 * Shows each label in childList as one inflated view_filterslideitem row, in list order. Binding
 * is delegated to CategorySlideItemHolder.bindData. The list is read directly, with no copy, so
 * whatever the list holds is what gets shown.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.DicFilterlabelsBean

/**
 * childList is a public var read on every count and bind. Reassigning it shows up on screen only
 * after the caller notifies the adapter.
 */
class CategorySlideItemAdapter(var childList: List<DicFilterlabelsBean>) : RecyclerView.Adapter<CategorySlideItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): CategorySlideItemHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_filterslideitem, null, true)

        return CategorySlideItemHolder(itemView)
    }

    override fun getItemCount(): Int {
        return childList.size
    }

    override fun onBindViewHolder(holder: CategorySlideItemHolder, position: Int) {
        val model = childList[position]
        holder.bindData(model)
    }
}

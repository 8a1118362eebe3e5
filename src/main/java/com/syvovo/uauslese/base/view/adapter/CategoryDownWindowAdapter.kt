package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

/**
 * Adapter over CategoryDownWindowViewHolder rows, with default single view type.
 */
class CategoryDownWindowAdapter : RecyclerView.Adapter<CategoryDownWindowViewHolder>(){
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): CategoryDownWindowViewHolder {
        TODO("not implemented")
    }

    override fun getItemCount(): Int {
        TODO("not implemented")
    }

    override fun onBindViewHolder(p0: CategoryDownWindowViewHolder, p1: Int) {
        TODO("not implemented")
    }


}

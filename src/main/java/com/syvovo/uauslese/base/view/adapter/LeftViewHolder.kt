/*
 * Caches a category header row's views: a plain name text, a selected-state name text and a
 * selection background view.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.syvovo.uauslese.base.R

class LeftViewHolder(val view : View) : RecyclerView.ViewHolder(view) {

    val titleName = view.findViewById<TextView>(R.id.cate_header_name)
    val titleNameSelected = view.findViewById<TextView>(R.id.cate_header_name_selected)
    val selected_bg = view.findViewById<View>(R.id.selected_view)
}

/*
 * Caches the item_title TextView, found once when the holder is made, for setting a row's title.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.syvovo.uauslese.base.R

class RightViewTitleHolder(val view:View):RecyclerView.ViewHolder(view) {

    val title: TextView = view.findViewById<TextView>(R.id.item_title)
}

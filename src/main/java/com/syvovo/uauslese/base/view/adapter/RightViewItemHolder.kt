/*
 * Caches a grid cell's name label and icon view, looking both up once when the holder is created
 * so binding skips findViewById.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R

class RightViewItemHolder(val view : View) : RecyclerView.ViewHolder(view) {

    val itemName: TextView = view.findViewById<TextView>(R.id.item_name)
    val itemImage: SimpleDraweeView = view.findViewById<SimpleDraweeView>(R.id.item_cate_icon)
}

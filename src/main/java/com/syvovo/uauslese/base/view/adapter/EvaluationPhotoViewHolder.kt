/*
 * Looks up the views of one photo slot once, when the holder is created, so EvaluationPhotoAdapter
 * can toggle the add and image layouts and attach click handlers on each bind without searching
 * again.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R

class EvaluationPhotoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val img_item = view.findViewById<SimpleDraweeView>(R.id.img_item)
    val popup_item_content_bg = view.findViewById<View>(R.id.popup_item_content_bg)
    val btn_close = view.findViewById<ImageView>(R.id.btn_close)
    val btn_item_add = view.findViewById<ImageView>(R.id.btn_item_add)
    val layout_add = view.findViewById<View>(R.id.layout_add)
    val layout_img = view.findViewById<View>(R.id.layout_img)
}

/*
 * Shows up to three photo slots for an evaluation, each either an add placeholder or a loaded
 * image, and forwards taps to a PhotoItemOnClickListener. Rows use EvaluationPhotoViewHolder. A
 * list entry equal to "empty" marks a placeholder slot, and any other entry is treated as an image
 * URI. Every callback carries the entry, its adapter position and shopPos, so the caller can tell
 * which outer item the photo row belongs to.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class EvaluationPhotoAdapter(
        val context: Activity?,
        val list: ArrayList<String>?,
        val listener: PhotoItemOnClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set by the caller and passed unchanged to every listener callback; it stays 0 unless
     * assigned.
     */
    var shopPos:Int = 0
    val MAX_VALUE = 3
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(context, R.layout.item_photo_evaluation, null)
        return EvaluationPhotoViewHolder(view)
    }

    override fun getItemCount(): Int {
        val size = list?.size?:0
        // Caps the row count: a list of 5 shows 3 rows, and a null list shows 0.
        return if(size>MAX_VALUE) MAX_VALUE else size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EvaluationPhotoViewHolder && list!!.size > 0) {
            // Exactly one of the two layouts is made visible on each bind, which also resets a
            // recycled holder that last showed the other state.
            if(list[position]=="empty"){
                holder.layout_add.visibility = View.VISIBLE
                holder.layout_img.visibility = View.GONE

            }else{
                holder.layout_img.visibility = View.VISIBLE
                holder.layout_add.visibility = View.GONE
                holder.img_item.setImageURI(list[position])
            }
            // Click handlers are set again on each bind, replacing those left from the holder's
            // previous row, and read the entry at the position bound here.
            if (listener != null) {
                holder.btn_close.setOnClick {
                    listener.onDeleteClick(list[position], position,shopPos)
                }
                holder.btn_item_add.setOnClick {
                    listener.onAddPhotoClick(list[position], position,shopPos)
                }
                // Tapping the content background does the same as the add button.
                holder.popup_item_content_bg.setOnClick {
                    listener.onAddPhotoClick(list[position], position,shopPos)
                }

                holder.img_item.setOnClick {
                    listener.onEnlargePhotoClick(list[position], position,shopPos)
                }
            }

        }
    }

}

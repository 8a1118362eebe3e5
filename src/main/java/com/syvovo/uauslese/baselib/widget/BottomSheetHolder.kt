/*
 * Binds one picker row: the entity title goes into item_text, and the row's tag holds the adapter
 * index.
 */
package com.syvovo.uauslese.baselib.widget

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.modulelinker.bean.SingerPickerArrayEntity

class BottomSheetHolder(view: View) : RecyclerView.ViewHolder(view) {
    var view = view

    fun bindData(entity: SingerPickerArrayEntity, index: Int) {
        view.tag = index
        // The TextView is looked up on every bind rather than cached.
        val textView = view.findViewById<TextView>(R.id.item_text)
        textView.text = entity.title
    }
}

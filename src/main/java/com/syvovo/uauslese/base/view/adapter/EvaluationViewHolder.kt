/*
 * Holds references to the views of one evaluated commodity row: the title, spec text, image,
 * remark input, star rating and a nested RecyclerView for that row's photos, all looked up once
 * when the holder is created.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.netease.nim.uikit.common.ui.widget.RattingBar
import com.syvovo.uauslese.base.R

class EvaluationViewHolder(val view: View) : RecyclerView.ViewHolder(view){
    val commodity_title = view.findViewById<TextView>(R.id.commodity_title)
    val commodity_spec = view.findViewById<TextView>(R.id.commodity_spec)
    val commodity_itemimg = view.findViewById<SimpleDraweeView>(R.id.commodity_itemimg)
    val remark = view.findViewById<EditText>(R.id.remark)
    val recyclerView_Photo=view.findViewById<RecyclerView>(R.id.recyclerView_Photo)
    val rattingBar_Commodity = view.findViewById<RattingBar>(R.id.RattingBar_Commodity)
}

/*
 * Holds the views of one shop row, looked up once by id, so that CartShopAdapter can bind them
 * without searching the layout again.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView

class CartShopViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    var checkbox_shop = view.findViewById<CheckBox>(com.syvovo.uauslese.base.R.id.checkbox_shop)
    val img_shop_icon = view.findViewById<SimpleDraweeView>(com.syvovo.uauslese.base.R.id.img_shop_icon)
    val txt_shop_name = view.findViewById<TextView>(com.syvovo.uauslese.base.R.id.txt_shop_name)
    /**
     * This is the inner list of commodities, and its adapter is replaced on every bind.
     */
    val cart_commodities_list = view.findViewById<RecyclerView>(com.syvovo.uauslese.base.R.id.cart_commodities_list)
    val layout_shop = view.findViewById<View>(com.syvovo.uauslese.base.R.id.layout_shop)
}

/*
 * Holds the views of one order confirmation card. The views are looked up once when the holder is
 * created, so each bind reuses them and does not search the layout again. ConfirmOrderAdapter
 * fills these read-only references on each bind, including the nested commodity list.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R

class ConfirmOrderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    val  img_shop_icon = view.findViewById<SimpleDraweeView>(R.id.img_shop_icon)
    val  txt_shop_name = view.findViewById<TextView>(R.id.txt_shop_name)
    val  confirm_order_commodities_list = view.findViewById<RecyclerView>(R.id.confirm_order_commodities_list)
    val submitorder_itemscost = view.findViewById<TextView>(R.id.submitorder_itemscost)
    val submitorder_freightscost = view.findViewById<TextView>(R.id.submitorder_freightscost)
    val submitorder_totalcost = view.findViewById<TextView>(R.id.submitorder_totalcost)
    val ordersum_itemsum = view.findViewById<TextView>(R.id.ordersum_itemsum)
    /**
     * The adapter gives this field a 40-character limit and a remark watcher for each holder.
     */
    val submitorder_userremark = view.findViewById<EditText>(R.id.submitorder_userremark)
}

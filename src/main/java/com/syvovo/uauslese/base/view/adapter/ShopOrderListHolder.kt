/*
 * Holds the views of one shop order row, looked up by id from item_shop_order once when the holder
 * is made, so ShopOrderListAdapter can refill them on every bind without searching the layout
 * again.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout

class ShopOrderListHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val customer_name = view.findViewById<TextView>(R.id.customer_name)
    val customer_phone = view.findViewById<TextView>(R.id.customer_phone)
    val order_state = view.findViewById<TextView>(R.id.order_state)
    val order_time = view.findViewById<TextView>(R.id.order_time)
    val order_number = view.findViewById<TextView>(R.id.order_number)
    val commodities_list = view.findViewById<RecyclerView>(R.id.commodities_list)
    val total_num = view.findViewById<TextView>(R.id.total_num)
    val total_fee = view.findViewById<TextView>(R.id.total_fee)
    val freight_cost = view.findViewById<TextView>(R.id.freight_cost)
    /**
     * ShopOrderListAdapter empties and refills this container with button TextViews on each bind.
     */
    val order_btnslayer = view.findViewById<AutoLinearLayout>(R.id.order_btnslayer)
}

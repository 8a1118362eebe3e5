/*
 * Holds the views of one after-sale row, found once by id when the holder is created so
 * ShopAfterSaleListAdapter can fill them on every bind without searching again. commodities_list
 * hosts a nested commodity list, and order_btnslayer is the container the adapter clears and adds
 * buttons to.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout

class ShopAfterSaleListHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val customer_name = view.findViewById<TextView>(R.id.customer_name)
    val customer_phone = view.findViewById<TextView>(R.id.customer_phone)
    val order_state = view.findViewById<TextView>(R.id.order_state)
    val orderID = view.findViewById<TextView>(R.id.orderID)
    val img_state = view.findViewById<ImageView>(R.id.img_state)
    val commodities_list = view.findViewById<RecyclerView>(R.id.commodities_list)
    val causeReason = view.findViewById<TextView>(R.id.causeReason)
    val order_btnslayer = view.findViewById<AutoLinearLayout>(R.id.order_btnslayer)
}

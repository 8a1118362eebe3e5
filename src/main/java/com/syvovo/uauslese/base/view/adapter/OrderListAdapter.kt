/*
 * Shows order list entries, inflating one layout per row; each holder gets the button callback and
 * base view when created and the item plus activity when bound.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.OrderBtnInterface
import com.syvovo.uauslese.baselib.entity.businessbean.OrderListItemBean

class OrderListAdapter(var activity: Activity, val data: ArrayList<OrderListItemBean>, val callback: OrderBtnInterface, val baseView: BaseView) : RecyclerView.Adapter<OrderListHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): OrderListHolder {
        // With a null root, attachToRoot has no effect and the layout's root parameters are not
        // applied.
        return OrderListHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_userorderlistitem, null, true),callback, baseView)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: OrderListHolder, position: Int) {
        val item = data[position]
        holder.bindData(item,activity)
    }
}

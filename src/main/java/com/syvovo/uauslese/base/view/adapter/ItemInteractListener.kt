/*
 * Callback for rows showing an OrderCommodityInterface item, with quantity, minus, add, row-tap
 * and check events. Each event receives the touched view and the item.
 */
package com.syvovo.uauslese.base.view.adapter

import android.view.View
import com.syvovo.uauslese.baselib.entity.businessbean.OrderCommodityInterface

interface ItemInteractListener {
    fun onQuantityClicked(view : View, commodityBean : OrderCommodityInterface)
    fun onMinusClicked(view : View, commodityBean : OrderCommodityInterface)
    fun onAddClicked(view : View, commodityBean : OrderCommodityInterface)
    fun onItemClicked(view : View, commodityBean : OrderCommodityInterface)
    fun onItemChecked(view : View, commodityBean : OrderCommodityInterface)
}

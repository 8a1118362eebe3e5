/*
 * Shows a shopping cart as one row per shop, with each row holding a nested list of that shop's
 * commodities. Binding a row fills the shop name, logo and checkbox, then builds a fresh
 * OrderCommodityBaseAdapter for the shop's commodityList and hands it the current edit flag and
 * the item listener. Tapping the shop checkbox writes the new state into the shared list before
 * telling shopListener. Tapping the shop area opens its page through RouterUtils.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.OrderCommodityInterface
import com.syvovo.uauslese.baselib.entity.businessbean.ShoppingCartCommodity
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick

import java.util.ArrayList

class CartShopAdapter(val context: Activity?,
                      val list: ArrayList<ShoppingCartCommodity>?,
                      var listener: ItemInteractListener,
                      var shopListener: ShopItemInteractListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is read only while binding, so a change takes effect on rows bound after it.
     */
    var editState = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With a null parent, the root layout parameters from the XML are not applied to the
        // inflated view.
        var view = View.inflate(context, R.layout.item_cart_shop, null)
        return CartShopViewHolder(view)

    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder never reaches the list!! below with a
        // null list.
        return list?.size ?: 0
    }

    fun setEdit(isEditShow: Boolean) {
        editState = isEditShow
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CartShopViewHolder) {
            if (list!!.size > 0) {
                holder.txt_shop_name.text = list[position].shopInfoName
                holder.img_shop_icon.setImageURI(list[position].shopLogo)
                holder.checkbox_shop.isChecked = list[position].checkAll
                // The drawable is switched along with isChecked, so the box looks right even
                // though the holder is reused.
                holder.checkbox_shop.background = if (list[position].checkAll) ContextCompat.getDrawable(context!!, R.drawable.ic_groupchecked)
                else ContextCompat.getDrawable(context!!, R.drawable.ic_groupunchecked)

                // A new nested adapter is made on each bind, so the inner list always shows the
                // current commodityList and editState.
                val orderCommodityBaseAdapter = OrderCommodityBaseAdapter(list[position].commodityList, OrderCommodityInterface.TYPE_CARTITEM)
                orderCommodityBaseAdapter.init()
                holder.cart_commodities_list.setAdapter(orderCommodityBaseAdapter)
                holder.cart_commodities_list.setLayoutManager(LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false))
                // The edit flag and listener are set after attaching, and the refresh that follows
                // redraws the inner rows with them.
                orderCommodityBaseAdapter.setEdit(editState)
                orderCommodityBaseAdapter.setViewListener(listener)
                orderCommodityBaseAdapter.notifyDataSetChanged()

                // By the time the click fires, isChecked already holds the new state. For example,
                // tapping an unchecked shop with three commodities sets checkAll and all three
                // checked flags to true before shopListener is called.
                holder.checkbox_shop.setOnClickListener {
                    list[position].checkAll = (holder.checkbox_shop.isChecked)
                    list[position].commodityList.forEach {
                        it.checked = holder.checkbox_shop.isChecked
                    }
                    shopListener.onShopItemChecked(it, position, list[position], holder.checkbox_shop.isChecked)

                }
                // The position captured at bind time picks the shopPageUrl to open with this
                // activity.
                holder.layout_shop.setOnClick {
                    RouterUtils.execUrl(context!!, list[position].shopPageUrl)
                }
            }
        }
    }
}

/*
 * Shows after-sale orders in a RecyclerView, one row per AfterSaleOrderBean in list.
 * onCreateViewHolder inflates item_shop_after_sale into a ShopAfterSaleListHolder, and
 * onBindViewHolder fills it from list[position]: order number, type and status text, customer, an
 * icon chosen by aftersaleType, a nested commodity list and at most one detail button that opens a
 * router URL. The first bind creates a single OrderBtnJumpTools that every row then shares. The
 * onClickListener hands button beans to that tool, so it has no effect until some row has been
 * bound.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.tools.OrderBtnJumpTools
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.AfterSaleOrderBean
import com.syvovo.uauslese.baselib.entity.businessbean.LinkedButtonBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderBtnInterface
import com.syvovo.uauslese.baselib.entity.businessbean.OrderCommodityInterface
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class ShopAfterSaleListAdapter(val activity: Activity, val list: ArrayList<AfterSaleOrderBean>, val callback: OrderBtnInterface, val baseView: BaseView)
    : RecyclerView.Adapter<ShopAfterSaleListHolder>() {
    /**
     * Stays null until the first onBindViewHolder call, then the same instance serves every later
     * bind and click.
     */
    private var jumpTool: OrderBtnJumpTools? = null
    private var deviceUtil : DeviceUtils = DeviceUtils()
    var shopId : String = ""
    var onClickListener: ((view: View) -> Unit)? = null
    init {
        // The casts need the clicked view's tag to be a Map whose "btnBean" entry is a
        // LinkedButtonBean.
        onClickListener = {
            val map = it.tag as Map<String, *>
            val orderBtnBean = map["btnBean"] as LinkedButtonBean
            jumpTool?.dealOrderBtn(it, orderBtnBean)
        }
    }
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ShopAfterSaleListHolder, position: Int) {
        if (list.size > 0) {
            if (jumpTool == null) {
                jumpTool = OrderBtnJumpTools(activity, callback, baseView)
            }
            holder.orderID.text = list[position].aftersaleNum
            holder.order_state.text = list[position].aftersaleTypeStr
            holder.causeReason.text = list[position].aftersaleStatusStr
            holder.customer_name.text = list[position].customer
            holder.customer_phone.text = list[position].customerContact
            // Type 1 gets the refund icon and any other value gets refund2.
            if (list[position].aftersaleType == 1){
                holder.img_state.background = ContextCompat.getDrawable(activity, R.mipmap.refund)
            }else{
                holder.img_state.background = ContextCompat.getDrawable(activity, R.mipmap.refund2)
            }

            // A new layout manager and commodity adapter are built on every bind because recycled
            // holders move between orders. commodityList must be non-null here.
            holder.commodities_list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            val adapter = OrderCommodityBaseAdapter(list[position].commodityList!!, OrderCommodityInterface.TYPE_SHOP_AFTERSALE_LIST)
            adapter.init()
            holder.commodities_list.adapter = adapter
            holder.commodities_list.adapter?.notifyDataSetChanged()

            // Clears buttons left by the order this recycled holder showed before, so they don't
            // pile up across binds.
            holder.order_btnslayer.removeAllViews()
            if (list[position].detailButton != null) {
                holder.order_btnslayer.visibility = View.VISIBLE
                val btn = TextView(AppUtils.app)
                // The button is 320 by 100, with a 26 left margin and 42 text size, each passed
                // through getRealPix to scale it for the device.
                val params : RecyclerView.LayoutParams = RecyclerView.LayoutParams(deviceUtil.getRealPix(320), deviceUtil.getRealPix(100))
                params.leftMargin = deviceUtil.getRealPix(26)
                btn.gravity = Gravity.CENTER
                btn.layoutParams = params
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceUtil.getRealPix(42).toFloat())
                btn.setTextColor(Color.parseColor("#333333"))
                btn.setBackgroundResource(R.drawable.bg_orderbtnwhite)
                btn.text  = list[position].detailButton.btnText
                // The lambda reads list[position] when clicked, so it uses whatever item is at
                // that index then.
                btn.setOnClick{
                    RouterUtils.execUrl(activity, list[position].detailButton.btnUrl)
                }
                holder.order_btnslayer.addView(btn)
            } else {
                // Orders without a detail button hide the whole button strip.
                holder.order_btnslayer.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopAfterSaleListHolder {
        val itemView = View.inflate(activity, R.layout.item_shop_after_sale, null)
        return ShopAfterSaleListHolder(itemView)
    }

}

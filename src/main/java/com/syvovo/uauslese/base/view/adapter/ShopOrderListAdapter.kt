/*
 * Binds a list of shop orders to RecyclerView rows. Each row shows customer, status, totals, a
 * nested list of commodities and a row of action buttons. onBindViewHolder fills a
 * ShopOrderListHolder from the OrderShopListItemBean at its position, builds a fresh
 * OrderCommodityBaseAdapter for the nested list, and regenerates the button TextViews. Commodity
 * taps open the order detail route with shopId and orderId. Button taps go through the shared
 * onClickListener to OrderBtnJumpTools, which is created lazily on the first bind.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.tools.OrderBtnJumpTools
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.LinkedButtonBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderBtnInterface
import com.syvovo.uauslese.baselib.entity.businessbean.OrderCommodityInterface
import com.syvovo.uauslese.baselib.entity.businessbean.OrderShopListItemBean
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils

class ShopOrderListAdapter(
    val activity: Activity,
    val list: ArrayList<OrderShopListItemBean>,
    val callback: OrderBtnInterface,
    val baseView: BaseView
) :
    RecyclerView.Adapter<ShopOrderListHolder>() {

    /**
     * Created on the first bind and then shared by every row; onClickListener reaches it through a
     * safe call, so a tap before any bind does nothing.
     */
    private var jumpTool: OrderBtnJumpTools? = null
    private var deviceUtil = DeviceUtils()
    /**
     * The caller sets this. Each bind copies it into the button tags, and a commodity tap reads it
     * at click time, so a later change reaches only new binds and later taps.
     */
    var shopId = ""

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ShopOrderListHolder, position: Int) {
        if (list.size > 0) {
            if (jumpTool == null) {
                this.jumpTool = OrderBtnJumpTools(activity, callback, baseView)
            }
            holder.customer_name.text = list[position].customerInfoModel?.customerNickName
            // The name view is hidden when the nickname is null or empty, which includes the case
            // where customerInfoModel itself is null.
            if (list[position].customerInfoModel?.customerNickName.isNullOrEmpty())
                holder.customer_name.visibility = View.GONE
            else
                holder.customer_name.visibility = View.VISIBLE
            holder.customer_phone.text = list[position].customerInfoModel?.customerContact
            holder.order_state.text = list[position].orderStatus
            holder.order_time.text = list[position].createOrderTime
            holder.order_number.text = list[position].orderNumber
            holder.total_num.text = java.lang.String.format(
                activity.getString(R.string.submitorder_totalnum),
                list[position].totalQuantity
            )
            holder.total_fee.text = java.lang.String.format(
                activity.getString(R.string.renminbi_fee),
                list[position].totalPayFee
            )
            holder.freight_cost.text = java.lang.String.format(
                activity.getString(R.string.inclue_freight_fee),
                list[position].totalFreightFee
            )
            // A new layout manager and a new commodity adapter are set on every bind, so a
            // recycled row never shows the previous order's items.
            holder.commodities_list.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)


            // commodityInfoModelList must be non-null here; the !! throws a NullPointerException
            // otherwise.
            val adapter = OrderCommodityBaseAdapter(list[position].commodityInfoModelList!!, OrderCommodityInterface.TYPE_SHOP_ORDER_LIST)
            adapter.init()
            adapter.setViewListener(object : ItemInteractListener {
                override fun onItemChecked(view: View, commodityBean: OrderCommodityInterface) {

                }

                override fun onQuantityClicked(view: View, commodityBean: OrderCommodityInterface) {
                }

                // Tapping any commodity opens the detail for the whole order rather than that
                // commodity; the other callbacks do nothing.
                override fun onItemClicked(view: View, commodityBean: OrderCommodityInterface) {
                    val router = RouterUtils().activity(activity)
                        .host("shoporderdetail")
                        .put("shopId", shopId)
                        .put("orderId", list[position].orderId)
                        .scheme("yplpjingpin")
                    router.exec()
                }

                override fun onMinusClicked(view: View, commodityBean: OrderCommodityInterface) {
                }

                override fun onAddClicked(view: View, commodityBean: OrderCommodityInterface) {
                }
            })

            holder.commodities_list.adapter = adapter
            holder.commodities_list.adapter?.notifyDataSetChanged()


            //这里是按钮的逻辑
            holder.order_btnslayer.removeAllViews()
            // The layer was just emptied because holders are recycled; without that, buttons from
            // earlier bound orders would pile up in the row.
            val buttons = list[position].dispalyButtonModelList
            if (buttons != null && buttons.size > 0) {
                holder.order_btnslayer.visibility = View.VISIBLE
                // Walks the list backwards, so for buttons [A, B, C] the views are added as C, B,
                // A and the last entry becomes the first child.
                for (i in (buttons.size - 1) downTo 0) {
                    val view = TextView(AppUtils.getApp())
                    val params = RecyclerView.LayoutParams(
                        deviceUtil.getRealPix(320),
                        deviceUtil.getRealPix(100)
                    )
                    params.leftMargin = deviceUtil.getRealPix(26)
                    view.gravity = Gravity.CENTER
                    view.layoutParams = params
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceUtil.getRealPix(42).toFloat())
                    // Only btnCode "102" gets white text on the blue background; every other code,
                    // including null, gets dark text on the white background.
                    if (buttons[i].btnCode != "102") {
                        view.setTextColor(Color.parseColor("#333333"))
                        view.setBackgroundResource(R.drawable.bg_orderbtnwhite)
                    } else {
                        view.setTextColor(Color.parseColor("#ffffff"))
                        view.setBackgroundResource(R.drawable.bg_orderbtnblue)
                    }
                    view.text = buttons[i].btnText
                    // The tag carries button and order context; the click handler below reads only
                    // btnBean from it.
                    val map = LinkedHashMap<String, Any?>()
                    map.put("nextLink", buttons[i].btnUrl)
                    map.put("orderId", list[position].orderId)
                    map.put("shopInfoId", shopId)
                    map.put("btnBean", buttons[i])
                    view.tag = map
                    view.setOnClickListener(onClickListener)
                    holder.order_btnslayer.addView(view)
                }
            } else {
                holder.order_btnslayer.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopOrderListHolder {
        var view = View.inflate(activity, R.layout.item_shop_order, null)
        return ShopOrderListHolder(view)
    }

    /**
     * The casts expect the tag map built at bind time with a LinkedButtonBean under btnBean; any
     * other tag makes the cast throw.
     */
    var onClickListener: ((View) -> Unit)? = {
        val map: Map<String, Any?> = it.tag as Map<String, Any?>
        val bean = map["btnBean"] as LinkedButtonBean
        jumpTool?.dealOrderBtn(it, bean)
    }

}

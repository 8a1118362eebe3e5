/*
 * Binds one order card in a RecyclerView list: the shop header, item count and fees, refund and
 * order status, a nested commodity list, and a row of action buttons built from the order's button
 * models. bindData must run before any click, because the click handlers read mData and mActivity
 * and route through jumpTool. bindData creates jumpTool, or replaces it when the activity differs
 * from the one it was built for. Each action button keeps its LinkedButtonBean in a tag map, and
 * onClickListener reads it and passes it to jumpTool.dealOrderBtn. The shop bar, the cover view
 * and the whole card open shop or order-detail routes.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.tools.OrderBtnJumpTools
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.LinkedButtonBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderBtnInterface
import com.syvovo.uauslese.baselib.entity.businessbean.OrderCommodityInterface
import com.syvovo.uauslese.baselib.entity.businessbean.OrderListItemBean
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout
import com.yiguo.orderscramble.kotlinplugin.setOnClick

/**
 * view is handed to the ViewHolder constructor, so it is the same object as itemView, and its
 * click handler is set near the end of bindData.
 */
class OrderListHolder(val view: View,val callback: OrderBtnInterface,val baseView: BaseView) : RecyclerView.ViewHolder(view){
    private var deviceUtil = DeviceUtils()
    /**
     * Paired with jumpToolActivity so bindData can tell whether the cached tool belongs to the
     * activity now being bound.
     */
    private var jumpTool: OrderBtnJumpTools? = null
    private var jumpToolActivity: Activity? = null
    /**
     * Both are assigned at the top of every bindData and read later by click handlers, so they
     * reflect the most recent bind.
     */
    private lateinit var mData: OrderListItemBean
    private lateinit var mActivity: Activity

        // Order buttons carry their LinkedButtonBean in the tag map under "btnBean"
        var onClickListener: ((View) -> Unit)? = {

                val btnTag = it.tag as Map<String, Any?>
                val curBtn = btnTag["btnBean"] as LinkedButtonBean
                jumpTool?.dealOrderBtn(it,curBtn)
        }

    /**
     * Every view is set again from data on each call, since a recycled holder still shows whatever
     * the previous order set.
     */
    fun bindData(data:OrderListItemBean,activity:Activity){
        mData = data
        mActivity = activity
        // Recreated whenever the activity changes, so buttons route through the current activity.
        if(jumpTool == null || jumpToolActivity !== activity){
            jumpTool = OrderBtnJumpTools(activity,callback,baseView)
            jumpToolActivity = activity
        }
        val imageShopIcon = itemView.findViewById<SimpleDraweeView>(R.id.img_shop_icon)
        val textShopName = itemView.findViewById<TextView>(R.id.txt_shop_name)
        val textItemSum = itemView.findViewById<TextView>(R.id.ordersum_itemsum)
        val textItemCost = itemView.findViewById<TextView>(R.id.submitorder_itemscost)
        val textFreightCost = itemView.findViewById<TextView>(R.id.submitorder_freightscost)
        val textTotalCost = itemView.findViewById<TextView>(R.id.submitorder_totalcost)
        val editRemark = itemView.findViewById<EditText>(R.id.submitorder_userremark)
        val viewRemarkLayer = itemView.findViewById<View>(R.id.submitorder_userremarklayer)
        val textRefundStatus = itemView.findViewById<TextView>(R.id.order_bizarrests)
        val AutoLinearLayoutOrderBtns = itemView.findViewById<AutoLinearLayout>(R.id.order_btnslayer)
        val recylerViewOrderDetailList = itemView.findViewById<RecyclerView>(R.id.orderdetail_list)
        val textViewOrderStatus = itemView.findViewById<TextView>(R.id.order_status)
        val viewArrow = itemView.findViewById<View>(R.id.order_arrow)
        val viewShopBar = itemView.findViewById<View>(R.id.order_shopbar)
        val viewCover = itemView.findViewById<View>(R.id.orderdetail_list_cover)
        // Made visible on every bind, and its click opens the order detail for this order's
        // orderId.
        viewCover.visibility = View.VISIBLE
        // Tagging the bean lets the click read the current order; the listener below does nothing if
        // shopInfoModel is null.
        viewShopBar.tag = data
        viewShopBar.setOnClick {
            val bean = it.tag as OrderListItemBean
            val shopInfo = bean.shopInfoModel ?: return@setOnClick
            RouterUtils.execUrl(activity,shopInfo.jumpLink)
        }
        viewCover.setOnClick {
            RouterUtils().activity(mActivity).scheme("yplpjingpin").host("myorderdetail").put("orderId",data.orderId).exec()
        }
        viewArrow.visibility = View.VISIBLE
        imageShopIcon.setImageURI(data.shopInfoModel?.shopLogo)
        textShopName.text = data.shopInfoModel?.shopName
        // Every %s in the resource text is replaced by totalQuantity, so a quantity of 3 puts 3
        // where %s stood.
        val order = activity.getString(R.string.orderlist_totalnum).replace("%s",data.totalQuantity.toString())
        textItemSum.text = order
        textItemCost.text = "¥${data.totalRatedFee}"
        textFreightCost.text = "¥${data.totalFreightFee}"
        textTotalCost.text = "¥${data.totalPayFee}"
        // The remark field and its layer are hidden on every bind in this list.
        editRemark.visibility = View.GONE
        viewRemarkLayer.visibility = View.GONE
        // Null and empty both hide the refund label, and any other text is shown as it is.
        if(data.refundStatus.isNullOrEmpty()){
            textRefundStatus.visibility = View.GONE
        }else{
            textRefundStatus.visibility = View.VISIBLE
            textRefundStatus.text = data.refundStatus
        }
        recylerViewOrderDetailList.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
        // The nested adapter is rebuilt on each bind from the order's commodity list in the
        // TYPE_MYORDER style.
        val detailAdapter = OrderCommodityBaseAdapter(data.commodityInfoModelList as List<OrderCommodityInterface>,OrderCommodityInterface.TYPE_MYORDER).init()
        recylerViewOrderDetailList.adapter = detailAdapter
        textViewOrderStatus.text = data.orderStatus
        // Cleared first because a recycled holder still holds the previous order's buttons, and
        // without this they would pile up.
        AutoLinearLayoutOrderBtns.removeAllViews()
        val btnsList = data.dispalyButtonModelList
        // A null or empty button list takes the else branch, which hides the row.
        if(btnsList != null && btnsList.size > 0  ){
            AutoLinearLayoutOrderBtns.visibility = View.VISIBLE
            // Buttons are added from last to first, so for models A, B, C the layout receives C,
            // then B, then A.
            for(i in btnsList.size-1 downTo 0){
                val btn = TextView(AppUtils.getApp())
                val params = AutoLinearLayout.LayoutParams(deviceUtil.getRealPix(320),deviceUtil.getRealPix(100))
                params.leftMargin = deviceUtil.getRealPix(26)
                btn.gravity = Gravity.CENTER
                btn.layoutParams = params
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceUtil.getRealPix(42).toFloat())
                btn.typeface = Typeface.DEFAULT_BOLD
                // Codes 102, 115 and 105 get the bg_orderbtnblue background, and every other code
                // gets bg_orderbtnwhite with #333333 text.
                when(btnsList[i].btnCode){
                    "102","115"->{
                        btn.setTextColor(Color.parseColor("#ffffff"))
                        btn.setBackgroundResource(R.drawable.bg_orderbtnblue)
                    }
                    "105"->{
                        btn.setTextColor(Color.parseColor("#ffffff"))
                        btn.setBackgroundResource(R.drawable.bg_orderbtnblue)
                    }
                    else->{
                        btn.setTextColor(Color.parseColor("#333333"))
                        btn.setBackgroundResource(R.drawable.bg_orderbtnwhite)
                    }
                }
                btn.text = btnsList[i].btnText
                // onClickListener reads btnBean from this map; nextLink and orderId carry the
                // button URL and this order's id with the view.
                val extraMap = mutableMapOf<String,Any?>()
                extraMap["nextLink"] = btnsList[i].btnUrl
                extraMap["orderId"] = mData.orderId
                extraMap["shopInfoId"] = ""
                extraMap["btnBean"] = btnsList[i]
                btn.tag = extraMap
                // Because of !!, binding throws if onClickListener has been set to null.
                btn.setOnClick(onClickListener!!)
                AutoLinearLayoutOrderBtns.addView(btn)
            }
            // Both branches give the card root the same order-detail click, whether or not buttons
            // are shown.
            view.setOnClick {

                RouterUtils().activity(mActivity).scheme("yplpjingpin").host("myorderdetail").put("orderId",data.orderId).exec()
            }
        }else{
            AutoLinearLayoutOrderBtns.visibility = View.GONE
            view.setOnClick {

                RouterUtils().activity(mActivity).scheme("yplpjingpin").host("myorderdetail").put("orderId",data.orderId).exec()
            }
        }
        // Tells the adapter just set on the nested list to redraw its rows.
        recylerViewOrderDetailList.adapter?.notifyDataSetChanged()
    }
}

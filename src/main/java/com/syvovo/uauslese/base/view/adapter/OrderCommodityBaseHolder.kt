/*
 * Binds one commodity into a recycled RecyclerView row and picks which parts of the row show from
 * the view type given to bindData. bindData first fills the shared fields: image, title, spec,
 * warning, quantity and price. A when on vType then toggles the checkbox area, the cart controls
 * and the order area, and wires the click handlers. Taps go to the optional ItemInteractListener
 * along with the bound item. The per-item order button opens its URL through an ACTION_VIEW
 * intent. bindData must run before any handler fires, because the handlers read the lateinit
 * mData.
 */
package com.syvovo.uauslese.base.view.adapter

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.entity.businessbean.Commodity
import com.syvovo.uauslese.baselib.entity.businessbean.OrderCommodityInterface
import com.yiguo.orderscramble.kotlinplugin.setOnClick

/**
 * listener is a public var that is read through ?. only when a click happens, so it can be
 * replaced after binding; while it is null, taps reach nobody, though the checkbox still updates
 * its image and the model.
 */
class OrderCommodityBaseHolder(view: View, var listener: ItemInteractListener?) : RecyclerView.ViewHolder(view) {
    /**
     * Reassigned on every bindData; the click lambdas read this field when they run, so a re-bound
     * holder reports its newest item.
     */
    private lateinit var mData: OrderCommodityInterface
    private lateinit var mStateMap: Map<String, Any>
    private lateinit var mEditMap: Map<OrderCommodityInterface, Boolean>

    /**
     * Only swaps the drawable; the item's checked state is changed separately through checkItem.
     */
    private fun setCheckedImage(itemCheckedImage: ImageView, isItemChecked: Boolean) {
        itemCheckedImage.setImageResource(if (isItemChecked) R.drawable.ic_groupchecked else R.drawable.ic_groupunchecked)
    }

    /**
     * A vType that matches no branch still gets the shared fields filled, but visibility and click
     * handlers stay as the previous bind of this recycled view left them.
     */
    fun bindData(data: OrderCommodityInterface, stateMap: Map<String, Any>, editMap: Map<OrderCommodityInterface, Boolean>, vType: Int) {
        mData = data
        mStateMap = stateMap
        mEditMap = editMap
        val itemCheckedImage: ImageView = itemView.findViewById(R.id.commodity_itemcheckedimg)
        val itemImg: SimpleDraweeView = itemView.findViewById(R.id.commodity_itemimg)
        val commodityTitle: TextView = itemView.findViewById(R.id.commodity_title)
        val commoditySpec: TextView = itemView.findViewById(R.id.commodity_spec)
        val commodityWarning: TextView = itemView.findViewById(R.id.commodity_warning)
        val commodityCartQuantity: EditText = itemView.findViewById(R.id.commodity_quantitycart)
        val commodityCartPrice: TextView = itemView.findViewById(R.id.commodity_pricecart)
        val commodityOrderQuantity: TextView = itemView.findViewById(R.id.commodity_priceandquantity)
        val commodityOrderBtn: TextView = itemView.findViewById(R.id.bottombtn)
        val commodityOrderStatus: TextView = itemView.findViewById(R.id.commodity_orderrefundstatus)
        itemImg.setImageURI(mData.imageUrl)
        commodityTitle.text = mData.titleText
        commoditySpec.text = mData.specText
        commodityWarning.text = mData.warning
        commodityCartQuantity.setText(mData.itemQuantity.toString())
        // Both price views get the same text; for Commodity items in the order-info branch, the
        // second one is overwritten below.
        commodityCartPrice.text = mData.getPriceText(vType).toString()
        commodityOrderQuantity.text = mData.getPriceText(vType).toString()
        // Branches are tested top to bottom, so a vType equal to one of the first three constants
        // takes that branch even if it also falls in 3..6.
        when (vType) {
            OrderCommodityInterface.TYPE_ORDERINFOITEM -> {
                //订单明细
                itemView.isClickable = false
                // Visibility is set explicitly in every branch because the same view can be
                // recycled from a row of another type.
                itemView.findViewById<View>(R.id.commodity_itemchecked).visibility = View.GONE
                itemView.findViewById<View>(R.id.orderinfo_plugin).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.cart_plugin).visibility = View.GONE
                // Only Commodity items consult showSalePrice; other implementations keep the price
                // set above. The !! throws when the flag is null, and false clears the text
                // instead of hiding the view.
                when (data) {
                    is Commodity ->
                        if (data.showSalePrice!!)
                            itemView.findViewById<TextView>(R.id.commodity_priceandquantity).text = data.getPriceText(OrderCommodityInterface.TYPE_ORDERINFOITEM)
                        else
                            itemView.findViewById<TextView>(R.id.commodity_priceandquantity).text = ""
                }


            }
            OrderCommodityInterface.TYPE_MYORDER -> {
                //退货或换货订单
                itemView.isClickable = false
                itemView.findViewById<View>(R.id.commodity_itemchecked).visibility = View.GONE
                itemView.findViewById<View>(R.id.orderinfo_plugin).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.cart_plugin).visibility = View.GONE
                commodityOrderStatus.visibility = View.VISIBLE
                // An empty or null refundText clears the status, so a recycled row does not show
                // the previous item's text.
                if (!TextUtils.isEmpty(data.refundText)) {
                    commodityOrderStatus.text = data.refundText
                } else {
                    commodityOrderStatus.text = ""
                }
            }
            OrderCommodityInterface.TYPE_CARTITEM -> {
                //购物车
                itemView.setOnClick { listener?.onItemClicked(itemView, mData) }
                // The image shows the model's checked state as it is at bind time.
                setCheckedImage(itemCheckedImage, mData.isItemChecked)
                itemView.findViewById<View>(R.id.commodity_itemchecked).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.orderinfo_plugin).visibility = View.GONE
                itemView.findViewById<View>(R.id.cart_plugin).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.commodity_minuscart).setOnClick { listener?.onMinusClicked(it, mData) }
                itemView.findViewById<View>(R.id.commodity_pluscart).setOnClick { listener?.onAddClicked(it, mData) }
                itemView.findViewById<View>(R.id.commodity_quantitycart).setOnClick { listener?.onQuantityClicked(it, mData) }
                // The image is set to the flipped state first, then checkItem flips the model, so
                // the listener gets the item already holding its new value; for example, a checked
                // item shows the unchecked drawable, checkItem(false) runs, then onItemChecked is
                // called.
                itemView.findViewById<View>(R.id.commodity_itemchecked).setOnClick {
                    setCheckedImage(itemCheckedImage, !mData.isItemChecked)
                    mData.checkItem(!mData.isItemChecked)
                    listener?.onItemChecked(it, mData)
                }
            }
            in 3..6 -> {
                //订单
                if (vType == OrderCommodityInterface.TYPE_MYORDERDETAIL) {
                    // Only these two types set a row click here; other values in 3..6 keep
                    // whatever click handler the view already carried.
                    itemView.setOnClick { listener?.onItemClicked(itemView, mData) }
                } else if (vType == OrderCommodityInterface.TYPE_SHOP_ORDER_LIST) {
                    itemView.setOnClick { listener?.onItemClicked(itemView, mData) }
                }
                itemView.findViewById<View>(R.id.commodity_itemchecked).visibility = View.GONE
                itemView.findViewById<View>(R.id.orderinfo_plugin).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.cart_plugin).visibility = View.GONE
                // In the detail type, an item with a btn shows the button in place of the status
                // text; btnCode "102" selects the white background style and any other code
                // selects the blue one.
                if (vType == OrderCommodityInterface.TYPE_MYORDERDETAIL && mData.btn != null) {
                    //有操作按钮时显示按钮
                    commodityOrderBtn.visibility = View.VISIBLE
                    commodityOrderStatus.visibility = View.GONE
                    if (mData.btn!!.btnCode == "102") {
                        commodityOrderBtn.setTextColor(Color.parseColor("#333333"))
                        commodityOrderBtn.setBackgroundResource(R.drawable.bg_orderbtnwhite)
                    } else {
                        commodityOrderBtn.setTextColor(Color.parseColor("#ffffff"))
                        commodityOrderBtn.setBackgroundResource(R.drawable.bg_orderbtnblue)
                    }
                    commodityOrderBtn.text = mData.btn!!.btnText
                    // The activity starts from the application object rather than an Activity,
                    // which is why FLAG_ACTIVITY_NEW_TASK is added.
                    commodityOrderBtn.setOnClick {
                        val uri = Uri.parse(data.btn!!.btnUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        AppUtils.getApp().startActivity(intent)
                    }
                } else if (vType != OrderCommodityInterface.TYPE_SHOP_AFTERSALE_LIST) {
                    commodityOrderStatus.visibility = View.VISIBLE
                    // A detail item without a btn hides the button, which a recycled row may still
                    // be showing.
                    if (vType == OrderCommodityInterface.TYPE_MYORDERDETAIL) {
                        commodityOrderBtn.visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(mData.refundText)) {
                        commodityOrderStatus.text = mData.refundText
                    } else {
                        commodityOrderStatus.text = ""
                    }
                }
            }
        }
    }
}

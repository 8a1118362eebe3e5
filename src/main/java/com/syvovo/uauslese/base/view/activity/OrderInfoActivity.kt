/*
 * Shows one order's details, keyed by the orderId query parameter of the Intent's data URI.
 * onCreate injects dependencies through Dagger and sets up the views, and each onResume, refresh
 * or error-view tap asks mPresenter for the order. bindData renders a loaded order and showError
 * renders a failure. bindData fills the receiver, shop, logistics, price, remark and extra-info
 * sections and builds a bottom bar of action buttons, whose taps go to an OrderBtnJumpTools
 * created on the first bind. Cancel, confirm-receipt and delete callbacks go back to the
 * presenter; cancel reasons are fetched once and cached in reasonList.
 */
package com.syvovo.uauslese.base.view.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerOrderInfoComponent
import com.syvovo.uauslese.base.contract.OrderInfoContract
import com.syvovo.uauslese.base.module.OrderInfoModule
import com.syvovo.uauslese.base.presenter.OrderInfoPresenter
import com.syvovo.uauslese.base.tools.OrderBtnJumpTools
import com.syvovo.uauslese.base.view.adapter.ItemInteractListener
import com.syvovo.uauslese.base.view.adapter.OrderCommodityBaseAdapter
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.LinkedButtonBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderBtnInterface
import com.syvovo.uauslese.baselib.entity.businessbean.OrderCommodityInterface
import com.syvovo.uauslese.baselib.entity.businessbean.OrderDetailInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.ReasonBean
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.widget.BottomSheetView
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout
import com.syvovo.uauslese.baselib.widget.autolayout.AutoRelativeLayout
import com.syvovo.uauslese.baselib.widget.dialog.NormalDialog
import com.syvovo.uauslese.modulelinker.bean.SingerPickerArrayEntity
import com.syvovo.uauslese.modulelinker.interfaces.BottomSheetConfirmedListener
import com.yiguo.orderscramble.kotlinplugin.setOnClick

/**
 * Of the ItemInteractListener methods, only onItemClicked does any work; the check, add, minus and
 * quantity callbacks are left empty because the list here is read-only.
 */
class OrderInfoActivity : BaseActivity<OrderInfoPresenter>(), OrderInfoContract.IView, OrderBtnInterface, ItemInteractListener {
    /**
     * Stays null until the first bindData; bottom-bar clicks check it before dispatching.
     */
    private var tool: OrderBtnJumpTools? = null
    /**
     * Assigned only in initView after a non-blank orderId check, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: OrderCommodityBaseAdapter
    private val deviceUtil = DeviceUtils()
    private var orderId = ""
    /**
     * Header background opacity, 0 to 255. It starts at 0, so the header is transparent until the
     * body scrolls.
     */
    private var alpha: Int = 0
    override fun getViewTag(): String = getString(R.string.orderinfo_title)

    override fun getLayout(): Int {
        return R.layout.activity_orderinfo

    }

    override fun onItemChecked(view: View, commodityBean: OrderCommodityInterface) {

    }

    /**
     * Opens the commodity detail route, passing the tapped item's itemCommodityId as goodInfoId.
     */
    override fun onItemClicked(view: View, commodityBean: OrderCommodityInterface) {
        RouterUtils.execUrl(this@OrderInfoActivity, "yplpjingpin://commoditydetail?goodInfoId=" + commodityBean.itemCommodityId)
    }

    override fun onAddClicked(view: View, commodityBean: OrderCommodityInterface) {

    }

    override fun onMinusClicked(view: View, commodityBean: OrderCommodityInterface) {

    }

    override fun onQuantityClicked(view: View, commodityBean: OrderCommodityInterface) {

    }

    override fun closePage() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependencies are injected before any view setup, and before onResume sends the first
        // request.
        DaggerOrderInfoComponent
                .builder()
                .appComponent(mAppComponent)
                .orderInfoModule(OrderInfoModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)
        optionalInit()
        initView()
    }

    private fun initView() {
        // A missing parameter becomes "". A blank id stops setup here, which leaves adapter
        // unassigned; onResume makes the same check, so no request is sent.
        orderId = intent.data.getQueryParameter("orderId") ?: ""
        if (orderId.isBlank()) {
            return
        }
        // The initial header is white with alpha 0, so it is invisible over the page, and the back
        // icon and title start white.
        findViewById<AutoRelativeLayout>(R.id.layout_page_header_top).setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        findViewById<ImageView>(R.id.page_back).setImageResource(R.mipmap.ic_back_white)
        findViewById<ImageView>(R.id.page_back).setBackgroundColor(Color.TRANSPARENT)
        findViewById<TextView>(R.id.page_title).setTextColor(Color.parseColor("#ffffff"))
        findViewById<RecyclerView>(R.id.orderdetail_list).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter is built on the shared items list, which bindData clears and refills in
        // place.
        adapter = OrderCommodityBaseAdapter(items, OrderCommodityInterface.TYPE_MYORDERDETAIL)
        adapter.init()
        adapter.setViewListener(this)
        findViewById<RecyclerView>(R.id.orderdetail_list).adapter = adapter
        // Scrolling fades the header in, darkens the title and swaps the back icon.
        findViewById<NestedScrollView>(R.id.orderinfo_body).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, sx, sy, ox, oy ->

            alpha = ((sy / 195f) * 255).toInt()
            // The +1 keeps alpha at 1 or more for non-negative scrolls, so the 255 / alpha
            // division below never divides by zero. Values at or above 255 are capped at 255. For
            // example, 126 becomes 127, and sy = 0 gives 1.
            alpha = if (alpha >= 255) 255 else alpha + 1
            findViewById<AutoRelativeLayout>(R.id.layout_page_header_top).setBackgroundColor(Color.argb(alpha, 255, 255, 255))
            // Integer division darkens the title as the header becomes opaque. Alpha 1 gives 255
            // (white), 127 gives 2, and 255 gives 1 (near black).
            findViewById<TextView>(R.id.page_title).setTextColor(Color.argb(255, 255 / alpha, 255 / alpha, 255 / alpha))
            // Past alpha 120, the dark back icon replaces the white one so it stays visible on the
            // now mostly white header.
            if (alpha >= 120) {
                findViewById<ImageView>(R.id.page_back).setImageResource(R.mipmap.ic_back)

            } else {
                findViewById<ImageView>(R.id.page_back).setImageResource(R.mipmap.ic_back_white)
            }
        })
        // Tapping the error view retries the request. showError later installs its own listener on
        // the same view, which replaces this one.
        findViewById<View>(R.id.orderdetail_error).setOnClick {
            requestData()
            findViewById<View>(R.id.confirmorder_error).visibility = View.GONE
        }
    }

    private fun requestData() {
        mPresenter?.getOrderDetail(orderId)
    }

    /**
     * Shows the error view with the no-network image and the given message; type is not read here.
     */
    override fun showError(type: Int, msg: String) {
        findViewById<View>(R.id.orderdetail_error).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_no_net).setImageResource(R.mipmap.icon_no_net)
        findViewById<TextView>(R.id.tv_error).text = msg
        // The tap hides the error view first and then retries, so a new failure shows it again.
        findViewById<View>(R.id.orderdetail_error).setOnClick {
            findViewById<View>(R.id.orderdetail_error).visibility = View.GONE
            requestData()
        }
    }

    /**
     * The order is re-fetched on every resume, so the screen reflects changes made on screens
     * opened from here.
     */
    override fun onResume() {
        super.onResume()
        if (orderId.isBlank()) {
            return
        }
        requestData()

    }

    val isNotLogin: Boolean
        get() = TextUtils.isEmpty(ApplicationRuntime.userId)

    override fun bindData(orderInfo: OrderDetailInfoBean) {
        // A single tool is kept across rebinds, with this activity passed as all three of its
        // arguments.
        if (tool == null)
            tool = OrderBtnJumpTools(this, this, this)
        findViewById<View>(R.id.orderdetail_blank).visibility = View.GONE
        // Clearing and refilling the shared list, then notifying, makes the adapter show this
        // order's commodities.
        items.clear()
        findViewById<ImageView>(R.id.order_arrow).visibility = View.VISIBLE
        findViewById<TextView>(R.id.orderdetail_addressdetail).text = orderInfo.receiverInfoModel.receiveAddress
        findViewById<TextView>(R.id.orderdetail_name).text = orderInfo.receiverInfoModel.receiveName
        findViewById<TextView>(R.id.orderdetail_mobile).text = orderInfo.receiverInfoModel.receiveContact
        findViewById<SimpleDraweeView>(R.id.img_shop_icon).setImageURI(orderInfo.shopInfoModel!!.shopLogo)
        findViewById<TextView>(R.id.txt_shop_name).text = orderInfo.shopInfoModel!!.shopName

        orderInfo.commodityInfoModelList.forEach {
            items.add(it)
        }
        adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.orderdetail_status).text = orderInfo.statusInfo.headline
        // Each description line is prefixed with a newline, so ["a", "b"] becomes "\na\nb". A null
        // descList leaves the text empty.
        var info: String = ""
        val list = orderInfo.statusInfo.descList
        list?.forEach {
            info += "\n" + it
        }
        findViewById<TextView>(R.id.orderdetail_statusinfo).text = info
        // The delivery block and its gap show only when logistics info exists.
        if (orderInfo.logisticsInfoModel != null) {
            findViewById<AutoLinearLayout>(R.id.orderdetail_deliverylayout).visibility = View.VISIBLE
            findViewById<View>(R.id.orderdetail_deliverylayoutgap).visibility = View.VISIBLE

            findViewById<TextView>(R.id.orderdetail_deliverycompany).text = orderInfo.logisticsInfoModel!!.logisticsCompany
            findViewById<TextView>(R.id.orderdetail_deliveryinfo).text = orderInfo.logisticsInfoModel!!.logisticsPrompt
            findViewById<TextView>(R.id.orderdetail_deliverytime).text = orderInfo.logisticsInfoModel!!.logisticsUpdateTime
            // Only post type 1 shows the indicator and makes the block clickable. The click opens
            // jumpLink only when it is non-empty.
            if (orderInfo.logisticsInfoModel!!.logisticsPostType == 1) {
                findViewById<ImageView>(R.id.orderdetail_indicate).visibility = View.VISIBLE
                findViewById<AutoLinearLayout>(R.id.orderdetail_deliverylayout).setOnClick {
                    if (!TextUtils.isEmpty(orderInfo.logisticsInfoModel!!.jumpLink)) {
                        RouterUtils.execUrl(this, orderInfo.logisticsInfoModel!!.jumpLink)
                    }
                }
            } else {
                findViewById<ImageView>(R.id.orderdetail_indicate).visibility = View.GONE
            }
        } else {
            findViewById<AutoLinearLayout>(R.id.orderdetail_deliverylayout).visibility = View.GONE
            findViewById<View>(R.id.orderdetail_deliverylayoutgap).visibility = View.GONE
        }
        findViewById<TextView>(R.id.orderdetail_addressdetail).text = orderInfo.receiverInfoModel.receiveAddress

        findViewById<TextView>(R.id.orderdetail_name).text = orderInfo.receiverInfoModel.receiveName

        findViewById<TextView>(R.id.orderdetail_mobile).text = orderInfo.receiverInfoModel.receiveContact
        // When the logo is null or empty, a fixed URI string is set instead, rather than leaving
        // the previous image in place.
        if (!orderInfo.shopInfoModel.shopLogo.isNullOrEmpty()) {
            findViewById<SimpleDraweeView>(R.id.img_shop_icon).setImageURI(orderInfo.shopInfoModel.shopLogo)
        } else {
            findViewById<SimpleDraweeView>(R.id.img_shop_icon).setImageURI("http://")
        }
        findViewById<TextView>(R.id.txt_shop_name).text = orderInfo.shopInfoModel.shopName
        // Tapping the shop banner opens the shop's jumpLink through the router.
        findViewById<AutoRelativeLayout>(R.id.img_shop_banner).setOnClick {
            RouterUtils.execUrl(this, orderInfo.shopInfoModel.jumpLink)
        }
        // The adapter also receives the order's commodity list directly through resetData.
        adapter.resetData(orderInfo.commodityInfoModelList)
        // The total quantity replaces the literal "%s" in the string resource by text
        // substitution, not by format arguments.
        findViewById<TextView>(R.id.ordersum_itemsum).text = getString(R.string.orderlist_totalnum).replace("%s", orderInfo.totalQuantity.toString())
        findViewById<TextView>(R.id.submitorder_itemscost).text = "¥" + orderInfo.totalRatedFee
        findViewById<TextView>(R.id.submitorder_totalcost).text = "¥" + orderInfo.totalPayFee
        findViewById<TextView>(R.id.submitorder_freightscost).text = "¥" + orderInfo.totalFreightFee
        // remark
        findViewById<EditText>(R.id.submitorder_userremark).isEnabled = false
        // The remark field is disabled, so it only displays text. Its whole layer is hidden when
        // the remark is null or empty.
        findViewById<EditText>(R.id.submitorder_userremark).setText(orderInfo.customerRemark)
        if (TextUtils.isEmpty(orderInfo.customerRemark)) {
            findViewById<AutoLinearLayout>(R.id.submitorder_userremarklayer).visibility = View.GONE
        } else {
            findViewById<AutoLinearLayout>(R.id.submitorder_userremarklayer).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.order_infocontactlayer).visibility = View.VISIBLE

        // This button acts only when a merchant contact exists. Logged-out users are sent to
        // LoginActivity; logged-in users go to the merchant's talkUrl.
        findViewById<AutoLinearLayout>(R.id.orderinfo_contactshop).setOnClick {
            if (!orderInfo.merchantInfoModel!!.merchantContact.isNullOrEmpty()) {
                if (isNotLogin) {
                    startActivity(Intent(this@OrderInfoActivity, LoginActivity::class.java))
                } else {
                    RouterUtils.execUrl(this, orderInfo.merchantInfoModel!!.talkUrl)
                }
            }
        }
        // ACTION_DIAL with a tel: URI opens the dialer pre-filled with the merchant contact and
        // does not place the call itself.
        findViewById<AutoLinearLayout>(R.id.orderinfo_callshop).setOnClick {
            if (!orderInfo.merchantInfoModel!!.merchantContact.isNullOrEmpty()) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + orderInfo.merchantInfoModel!!.merchantContact)
                startActivity(intent)
            }
        }
        // The extra-info rows are cleared on each bind, so repeated binds on resume don't stack
        // duplicate rows.
        findViewById<AutoLinearLayout>(R.id.orderinfo_otherinfoitems).removeAllViews()
        val additionalInfo = orderInfo.orderInfoOperateRecordModelList
        if (additionalInfo != null && additionalInfo.size > 0) {
            findViewById<View>(R.id.orderdetail_otherinfosgap).visibility = View.VISIBLE
            findViewById<AutoLinearLayout>(R.id.orderdetail_otherinfos).visibility = View.VISIBLE
            // tempNum counts down so that only the last row reaches 0 and loses its padding. For
            // example, with 3 records tempNum runs 2, 1, 0, so the third row is flattened.
            var tempNum = additionalInfo.size
            additionalInfo.forEach { info ->
                tempNum--
                val oneLabel = LayoutInflater.from(this).inflate(R.layout.view_labelnvalue, null, true)
                oneLabel.findViewById<TextView>(R.id.labelnvalue_label).text = info.operateName
                oneLabel.findViewById<TextView>(R.id.labelnvalue_value).text = info.operateValue
                if (tempNum == 0) {
                    oneLabel.setPadding(0, 0, 0, 0)
                }
                findViewById<AutoLinearLayout>(R.id.orderinfo_otherinfoitems).addView(oneLabel)
            }
        } else {
            findViewById<View>(R.id.orderdetail_otherinfosgap).visibility = View.GONE
            findViewById<AutoLinearLayout>(R.id.orderdetail_otherinfos).visibility = View.GONE
        }
        // The bar is emptied and hidden on each bind, and it becomes visible again only when the
        // order lists at least one button.
        findViewById<AutoLinearLayout>(R.id.orderdetail_bottombar).removeAllViews()
        findViewById<AutoLinearLayout>(R.id.orderdetail_bottombar).visibility = View.GONE
        val btnList = orderInfo.dispalyButtonModelList
        if (btnList != null && btnList.size > 0) {
            findViewById<AutoLinearLayout>(R.id.orderdetail_bottombar).visibility = View.VISIBLE
            //显示倒叙
            for (i in btnList.size - 1 downTo 0) {
                // Iterating from the end adds the buttons in reverse, so [A, B, C] appears as C,
                // B, A from left to right. Each button is built with the application context.
                val oneBtn = TextView(AppUtils.getApp())
                val params = AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.WRAP_CONTENT, deviceUtil.getRealPix(128))
                params.leftMargin = deviceUtil.getRealPix(26)
                oneBtn.gravity = Gravity.CENTER
                oneBtn.layoutParams = params
                oneBtn.setPadding(deviceUtil.getRealPix(55), 0, deviceUtil.getRealPix(55), 0)
                // Because the unit is COMPLEX_UNIT_PX, the value from getRealPix is used directly
                // as a pixel size.
                oneBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceUtil.getRealPix(46).toFloat())
                oneBtn.typeface = Typeface.DEFAULT_BOLD
                // Button codes "102", "115" and "105" get white text on the blue background; every
                // other code gets dark text on the white background.
                if (btnList[i].btnCode == "102") {
                    oneBtn.setTextColor(Color.parseColor("#ffffff"))
                    oneBtn.setBackgroundResource(R.drawable.bg_orderbtnblue)
                } else if (btnList[i].btnCode == "115") {
                    oneBtn.setTextColor(Color.parseColor("#ffffff"))
                    oneBtn.setBackgroundResource(R.drawable.bg_orderbtnblue)
                } else if (btnList[i].btnCode == "105") {
                    oneBtn.setTextColor(Color.parseColor("#ffffff"))
                    oneBtn.setBackgroundResource(R.drawable.bg_orderbtnblue)
                } else {
                    oneBtn.setTextColor(Color.parseColor("#333333"))
                    oneBtn.setBackgroundResource(R.drawable.bg_orderbtnwhite)
                }
                oneBtn.text = btnList[i].btnText
                // The button's tag carries orderId, an empty shopId, its link and the button bean
                // itself, so the click handler needs no closure over the loop index.
                val tagInfoMap = mutableMapOf<String, Any?>()
                tagInfoMap["orderId"] = orderId
                tagInfoMap["shopId"] = ""
                tagInfoMap["nextLink"] = btnList[i].btnUrl
                tagInfoMap["btn"] = btnList[i]
                oneBtn.tag = tagInfoMap
                // The click handler reads the bean back from the tag and hands it to the tool.
                // Nothing happens if the tool has not been created yet.
                oneBtn.setOnClick { param ->
                    val map = param.tag as MutableMap<String, Any>
                    if (tool != null) {
                        tool?.dealOrderBtn(param, map["btn"] as LinkedButtonBean)
                    }
                }
                findViewById<AutoLinearLayout>(R.id.orderdetail_bottombar).addView(oneBtn)
            }
        }
    }

    /**
     * Appends the fetched reasons to the cached list and immediately shows the picker sheet with
     * the first entry preselected.
     */
    override fun loadCancelReasons(reasons: List<ReasonBean>) {
        reasons.forEach {
            // Each entry uses causeDescription as its title and causeId, converted to a string, as
            // its value; a null description throws here.
            reasonList.add(SingerPickerArrayEntity(it.causeDescription!!, it.causeId.toString()))
        }
        BottomSheetView.showListSheet(this@OrderInfoActivity, reasonList, 0, getString(R.string.myorder_canceltitle), getString(R.string.normal_cancel), getString(R.string.normal_ok), object : BottomSheetConfirmedListener {
            override fun onDataSelected(value: String, pos: Int) {
                // pos indexes reasonList, so the title and value passed on come from the same
                // entry.
                onCanceledReasonChoose(value, reasonList[pos].title)
            }
        })
    }


    /**
     * The value is parsed back with toInt, which throws NumberFormatException if it is not
     * numeric. The cancel uses the activity's orderId field.
     */
    fun onCanceledReasonChoose(value: String, text: String) {
        mPresenter?.cancelOrder(text, value.toInt(), orderId)
    }

    /**
     * A cache of cancel reasons that lives as long as this activity, filled by loadCancelReasons.
     */
    var reasonList = mutableListOf<SingerPickerArrayEntity>()
    /**
     * The first call fetches reasons through the presenter; later calls reuse the cached list and
     * show the sheet directly.
     */
    override fun showCancelReason(orderId: String) {
        if (reasonList.size == 0) {
            mPresenter?.loadCancelReason()
        } else {
            BottomSheetView.showListSheet(this@OrderInfoActivity, reasonList, 0, getString(R.string.myorder_canceltitle), getString(R.string.normal_cancel), getString(R.string.normal_ok), object : BottomSheetConfirmedListener {
                override fun onDataSelected(value: String, pos: Int) {
                    onCanceledReasonChoose(value, reasonList[pos].title)
                }
            })
        }

    }

    /**
     * Refreshing simply re-requests the order detail, which rebinds the whole screen.
     */
    override fun refresh() {
        requestData()
    }

    /**
     * Asks for confirmation first; only the dialog's confirm button sends the received request for
     * the given orderId.
     */
    override fun confirmReceived(orderId: String) {
        NormalDialog.normalChoiceDialog(this, getString(R.string.recievedshipping_warning), getString(R.string.recievedshipping_btn), View.OnClickListener {
            mPresenter?.shippingRecieved(orderId)
        }, true)
    }

    /**
     * Deletion goes straight to the presenter, with no confirmation step here.
     */
    override fun deleteOrder(orderId: String) {
        mPresenter?.deleteOrder(orderId)
    }


    /**
     * The commodity list is shared with the adapter, so bindData updates it in place rather than
     * replacing it.
     */
    private val items = mutableListOf<OrderCommodityInterface>()


}

/*
 * Shows a shop-side order detail screen built from an orderId and shopId read off the launching
 * Intent's data URI. onCreate injects the presenter before initView styles the header and wires
 * the commodity list, and onResume asks the presenter for the detail whenever orderId is set. The
 * presenter answers through bindData, which fills every section and rebuilds the bottom action
 * buttons, or through showError, which raises a retry overlay. Button taps travel from each view's
 * tag map through onButtonClickListener to OrderBtnJumpTools.
 */
package com.syvovo.uauslese.base.view.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerShopOrderInfoComponent
import com.syvovo.uauslese.base.contract.ShopOrderInfoContract
import com.syvovo.uauslese.base.module.ShopOrderInfoModule
import com.syvovo.uauslese.base.presenter.ShopOrderInfoPresenter
import com.syvovo.uauslese.base.tools.OrderBtnJumpTools
import com.syvovo.uauslese.base.view.adapter.OrderCommodityBaseAdapter
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.LinkedButtonBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderBtnInterface
import com.syvovo.uauslese.baselib.entity.businessbean.OrderCommodityInterface
import com.syvovo.uauslese.baselib.entity.businessbean.OrderInfoOperateRecordBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderIventoriesBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShopOrderDetailBean
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout
import com.syvovo.uauslese.baselib.widget.autolayout.AutoRelativeLayout
import com.yiguo.orderscramble.kotlinplugin.setOnClick

/**
 * Acts as the presenter's view through ShopOrderInfoContract.IView and as the OrderBtnInterface
 * passed to OrderBtnJumpTools.
 */
class ShopOrderInfoActivity : BaseActivity<ShopOrderInfoPresenter>(),
    ShopOrderInfoContract.IView, OrderBtnInterface {
    /**
     * Scales the fixed sizes of the fee labels and bottom buttons through getRealPix.
     */
    private val deviceUtil = DeviceUtils();
    /**
     * Stays empty until initView reads it from the URI; while empty, requestData never calls the
     * presenter.
     */
    private var orderId: String = ""
    /**
     * Read after orderId and under the same rule: a blank value shows the error overlay and stops
     * initView.
     */
    private var shopId: String = ""
    /**
     * Assigned only after both ids pass their checks, and it shares the items list; bindData
     * relies on it being set.
     */
    private lateinit var adapter: OrderCommodityBaseAdapter
    /**
     * Backing list handed to the adapter by reference; bindData clears and refills it on every
     * bind.
     */
    private val items: MutableList<OrderCommodityInterface> = mutableListOf()
    /**
     * Holds the most recent detail passed to bindData.
     */
    private var shopOrderInfo: ShopOrderDetailBean? = null
    /**
     * Created once in initView; onButtonClickListener skips the call while it is null.
     */
    private var jumpTool: OrderBtnJumpTools? = null
    /**
     * Header background alpha, 0 to 255; starting at 0 leaves the header fully transparent.
     */
    private var alpha: Int = 0

    override fun getViewTag(): String {
        return getString(R.string.orderinfo_title)
    }

    override fun getLayout() = R.layout.activity_shop_orderinfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before initView and any request, because mPresenter comes from this
        // component.
        DaggerShopOrderInfoComponent.builder()
            .appComponent(mAppComponent)
            .shopOrderInfoModule(ShopOrderInfoModule(this))
            .repositoryModule(RepositoryModule(this))
            .build()
            .inject(this)
        optionalInit()
        initView()
    }

    private fun initView() {
        // A missing URI or parameter becomes "", so both cases reach the blank check below.
        orderId = intent.data?.getQueryParameter("orderId") ?: ""
        if (orderId.isBlank()) {
            // Type 2 selects the empty_common image in showError rather than the no-network one.
            showError(2, getString(com.syvovo.uauslese.base.R.string.error_unknow))
            return
        }
        shopId = intent.data?.getQueryParameter("shopId") ?: ""
        if (shopId.isBlank()) {
            showError(2, getString(com.syvovo.uauslese.base.R.string.error_unknow))
            return
        }
        val plusTv =
            findViewById<TextView>(R.id.plus_tv)
        plusTv.text = getString(R.string.shoporderinfo_refresh)
        // With alpha at 0 the white header starts fully transparent over the content.
        findViewById<View>(R.id.page_header).setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        // Sets a fixed 60 px top padding, unscaled, while keeping the other three paddings.
        findViewById<View>(R.id.page_header).setPadding(
            findViewById<View>(R.id.page_header).paddingLeft,
            60,
            findViewById<View>(R.id.page_header).paddingRight,
            findViewById<View>(R.id.page_header).paddingBottom
        )
        // White back icon and white text suit the transparent header; the scroll listener swaps
        // them as it turns white.
        findViewById<ImageView>(R.id.page_back).background =
            ContextCompat.getDrawable(this, R.mipmap.ic_back_white)
        findViewById<TextView>(R.id.page_title).setTextColor(Color.parseColor("#ffffff"))
        findViewById<TextView>(R.id.plus_tv).setTextColor(Color.parseColor("#ffffff"))
        findViewById<AutoLinearLayout>(R.id.submitorder_userremarklayer).visibility = View.GONE
        findViewById<RecyclerView>(R.id.orderdetail_list).layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        if (jumpTool == null) {
            // The activity is passed for all three constructor arguments.
            jumpTool = OrderBtnJumpTools(this, this, this)
        }
        // The adapter reads the same items list that bindData later clears and refills.
        adapter = OrderCommodityBaseAdapter(items, OrderCommodityInterface.TYPE_SHOP_ORDER_INFO)
        adapter.init()
        findViewById<RecyclerView>(R.id.orderdetail_list).adapter = adapter
        // Header fades from transparent to white as the body scrolls; title and back icon darken with it
        findViewById<NestedScrollView>(R.id.orderinfo_body).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                alpha = (scrollY * 255f / 390).toInt();
                // Worked values: scrollY 0 gives 0 then 1, scrollY 195 gives 127 then 128, scrollY
                // 390 or more caps at 255. Adding 1 keeps alpha at least 1, so the division on the
                // next step never has a zero divisor.
                alpha = if (alpha >= 255) 255 else alpha + 1
                findViewById<View>(R.id.page_header).setBackgroundColor(
                    Color.argb(alpha, 255, 255, 255)
                )
                // The gray level falls fast as alpha rises: alpha 1 gives 255 (white), alpha 2
                // gives 127, alpha 5 gives 51, alpha 128 and above gives 1.
                val bg = (255f / alpha).toInt()
                findViewById<TextView>(R.id.page_title).setTextColor(
                    Color.argb(
                        255, bg, bg, bg
                    )
                )
                findViewById<TextView>(R.id.plus_tv).setTextColor(
                    Color.argb(
                        255, bg, bg, bg
                    )
                )
                // Alpha reaches 120 once scrollY is 182 or more, since 182 * 255 / 390 = 119 and
                // the +1 makes 120; from there the dark back icon shows.
                if (alpha >= 120) {
                    findViewById<ImageView>(R.id.page_back).background =
                        ContextCompat.getDrawable(this, R.mipmap.ic_back)
                } else {
                    findViewById<ImageView>(R.id.page_back).background =
                        ContextCompat.getDrawable(this, R.mipmap.ic_back_white)
                }
            }
        )
        // Retries the request and hides the overlay at once; a new failure shows it again through
        // showError.
        findViewById<View>(R.id.orderdetail_error).setOnClick {
            requestData()
            findViewById<View>(R.id.orderdetail_error).visibility = View.GONE
        }
        // The refresh text does the same as tapping the error overlay.
        findViewById<TextView>(R.id.plus_tv).setOnClick {
            requestData()
            findViewById<View>(R.id.orderdetail_error).visibility = View.GONE
        }
    }

    /**
     * Expects the view's tag to be the map built in bindData's bottom bar loop; a view with any
     * other tag makes the casts throw. Only btnBean is read here, and the view itself goes on to
     * jumpTool. When this is set to null, bindData gives the buttons no click listener.
     */
    var onButtonClickListener: ((view: View) -> Unit)? = {
        val params = it.tag as Map<String, Any?>
        val btnInfo = params["btnBean"] as LinkedButtonBean
        jumpTool?.dealOrderBtn(it, btnInfo)
    }

    /**
     * Asks only when both ids are non-empty; the answer comes back through bindData or showError.
     */
    private fun requestData() {
        if (orderId.isNotEmpty()) {
            if (shopId.isNotEmpty()) {
                mPresenter?.getShopOrderDetail(orderId, shopId)
            }
        }
    }

    /**
     * Types 0 and 1 show the no-network icon and every other type shows the empty image; the
     * message text is set the same way in both branches.
     */
    override fun showError(type: Int, msg: String) {
        hideLoading()
        findViewById<View>(R.id.orderdetail_error).visibility = View.VISIBLE
        if (type != 0 && type != 1) {
            findViewById<TextView>(R.id.tv_error).setText(msg)
            findViewById<ImageView>(R.id.img_no_net).setImageResource(R.drawable.empty_common)
        } else {
            findViewById<TextView>(R.id.tv_error).setText(msg)
            findViewById<ImageView>(R.id.img_no_net).setImageResource(R.mipmap.icon_no_net)
        }
    }

    /**
     * Requests on every resume, so coming back from login or from a button's target page reloads
     * the detail.
     */
    override fun onResume() {
        super.onResume()
        if (orderId.isBlank()) {
            return
        }
        requestData()
    }

    /**
     * Rebuilds the screen from one detail, resetting each optional section to shown or hidden, so
     * repeated binds on resume leave no stale views.
     */
    override fun bindData(orderInfo: ShopOrderDetailBean) {
        shopOrderInfo = orderInfo
        findViewById<View>(R.id.orderdetail_error).visibility = View.GONE
        if (orderInfo.merchantRemark.isNullOrEmpty()) {
            findViewById<AutoLinearLayout>(R.id.merchant_remark_layer).visibility = View.GONE
        } else {
            findViewById<AutoLinearLayout>(R.id.merchant_remark_layer).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_merchant_remark).text = orderInfo.merchantRemark
        }
        // Cleared before refilling so that a rebind does not append the commodities a second time.
        items.clear()
        findViewById<TextView>(R.id.orderdetail_addressdetail).text =
            orderInfo.receiverInfoModel.receiveAddress
        findViewById<TextView>(R.id.orderdetail_name).text =
            orderInfo.receiverInfoModel.receiveName
        findViewById<TextView>(R.id.orderdetail_mobile).text =
            orderInfo.receiverInfoModel.receiveContact
        setCustomerNickNamePhone(orderInfo)
        for (commodityInfoModel: OrderIventoriesBean in orderInfo.commodityInfoModelList) {
            items.add(commodityInfoModel)
        }
        adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.orderdetail_status).text = orderInfo.statusInfo.headline
        // Joins descList with line breaks. For ["A", "B"] the loop builds "\nA\nB" and the
        // substring below drops the first break, leaving "A\nB"; a null entry becomes the text
        // "null", and a null list leaves the line empty.
        var statusInfo = ""
        orderInfo.statusInfo.descList?.let {
            for (status: String? in it) {
                statusInfo = statusInfo + "\n" + status
            }
        }
        if (statusInfo.isNotEmpty()) {
            statusInfo = statusInfo.substring(1, statusInfo.length)
        }
        findViewById<TextView>(R.id.orderdetail_statusinfo).text = statusInfo
        // The delivery block and its gap are shown only when logistics data exists.
        if (orderInfo.logisticsInfoModel != null) {
            findViewById<AutoLinearLayout>(R.id.orderdetail_deliverylayout).visibility = View.VISIBLE
            findViewById<View>(R.id.orderdetail_deliverylayoutgap).visibility = View.VISIBLE;
            findViewById<TextView>(R.id.orderdetail_deliverycompany).text =
                orderInfo.logisticsInfoModel!!.logisticsCompany
            findViewById<TextView>(R.id.orderdetail_deliveryinfo).text =
                orderInfo.logisticsInfoModel!!.logisticsPrompt
            findViewById<TextView>(R.id.orderdetail_deliverytime).text =
                orderInfo.logisticsInfoModel!!.logisticsUpdateTime
            // Only post type 1 shows the company row and makes the block open jumpLink, and only
            // when that link is non-empty.
            if (orderInfo.logisticsInfoModel!!.logisticsPostType == 1) {
                findViewById<AutoRelativeLayout>(R.id.layout_deliverycompany).visibility = View.VISIBLE;
                findViewById<AutoLinearLayout>(R.id.orderdetail_deliverylayout).setOnClick {
                    if (!TextUtils.isEmpty(orderInfo.logisticsInfoModel!!.jumpLink)) {
                        RouterUtils.execUrl(
                            this@ShopOrderInfoActivity,
                            orderInfo.logisticsInfoModel!!.jumpLink
                        )
                    }
                }
            } else {
                findViewById<AutoRelativeLayout>(R.id.layout_deliverycompany).visibility = View.GONE;
            }
        } else {
            findViewById<AutoLinearLayout>(R.id.orderdetail_deliverylayout).visibility = View.GONE;
            findViewById<View>(R.id.orderdetail_deliverylayoutgap).visibility = View.GONE;
        }
        findViewById<TextView>(R.id.orderdetail_addressdetail).text =
            orderInfo.receiverInfoModel.receiveAddress
        findViewById<TextView>(R.id.orderdetail_name).text =
            orderInfo.receiverInfoModel.receiveName
        findViewById<TextView>(R.id.orderdetail_mobile).text =
            orderInfo.receiverInfoModel.receiveContact
        adapter.resetData(orderInfo.commodityInfoModelList)
        // The quantity fills the "%s" placeholder in the string resource.
        findViewById<TextView>(R.id.ordersum_itemsum).text =
            getString(R.string.orderlist_totalnum).replace("%s", orderInfo.totalQuantity.toString())
        // Equal minimum widths for the three fee labels.
        findViewById<TextView>(R.id.txt_totalcost).minWidth = deviceUtil.getRealPix(160);
        findViewById<TextView>(R.id.txt_freightscost).minWidth = deviceUtil.getRealPix(160);
        findViewById<TextView>(R.id.txt_itemscost).minWidth = deviceUtil.getRealPix(160);
        // The total label depends on hasPay: the paid text when true, the text for the amount
        // still owed when false.
        findViewById<TextView>(R.id.txt_totalcost).text = if (orderInfo.hasPay) {
            getString(R.string.have_paid_fee)
        } else {
            getString(R.string.need_paid_fee)
        }
        // Each fee is shown as given, prefixed with "¥ " and with no further formatting.
        findViewById<TextView>(R.id.submitorder_itemscost).text =
            "¥ " + orderInfo.totalRatedFee
        findViewById<TextView>(R.id.submitorder_totalcost).text =
            "¥ " + orderInfo.totalPayFee
        findViewById<TextView>(R.id.submitorder_freightscost).text =
            "¥ " + orderInfo.totalFreightFee
        if (orderInfo.customerRemark.isNullOrEmpty()) {
            findViewById<AutoLinearLayout>(R.id.customer_remark_layer).visibility = View.GONE
        } else {
            findViewById<AutoLinearLayout>(R.id.customer_remark_layer).visibility = View.VISIBLE
            findViewById<TextView>(R.id.customer_remark).text = orderInfo.customerRemark
        }
        findViewById<View>(R.id.order_shop_info_contactlayer).visibility =
            View.VISIBLE;
        // Does nothing without a talkUrl. A user who is not logged in goes to LoginActivity first,
        // and onResume reloads the detail on return.
        findViewById<AutoLinearLayout>(R.id.orderinfo_contactbuyer).setOnClick {
            if (!orderInfo.customerInfoModel?.talkUrl.isNullOrEmpty()) {
                if (isNotLogin()) {
                    startActivity(Intent(this, LoginActivity::class.java))
                } else {
                    RouterUtils.execUrl(
                        this@ShopOrderInfoActivity,
                        orderInfo.customerInfoModel!!.talkUrl
                    )
                }
            }
        }
        // Cleared first so each bind shows only the current operation records.
        findViewById<AutoLinearLayout>(R.id.orderinfo_otherinfoitems).removeAllViews()
        if (orderInfo.orderInfoOperateRecordModelList != null && orderInfo.orderInfoOperateRecordModelList!!.size > 0) {
            findViewById<View>(R.id.orderdetail_otherinfosgap).visibility = View.VISIBLE;
            findViewById<AutoLinearLayout>(R.id.orderdetail_otherinfos).visibility = View.VISIBLE;
            for (orderInfoOperateRecordModel: OrderInfoOperateRecordBean in orderInfo.orderInfoOperateRecordModelList!!) {
                // With a null root the attach flag has no effect, and the item's own root layout
                // params are dropped; addView applies default ones.
                val orderInfoOperateRecordItemView = LayoutInflater.from(
                    this
                ).inflate(
                    R.layout.view_labelnvalue,
                    null,
                    true
                )
                orderInfoOperateRecordItemView.findViewById<TextView>(R.id.labelnvalue_label).text =
                    orderInfoOperateRecordModel.operateName
                orderInfoOperateRecordItemView.findViewById<TextView>(R.id.labelnvalue_value).text =
                    orderInfoOperateRecordModel.operateValue
                findViewById<AutoLinearLayout>(R.id.orderinfo_otherinfoitems).addView(
                    orderInfoOperateRecordItemView
                )
            }
        } else {
            findViewById<View>(R.id.orderdetail_otherinfosgap).visibility = View.GONE;
            findViewById<AutoLinearLayout>(R.id.orderdetail_otherinfos).visibility = View.GONE;
        }
        // Cleared and hidden first, so the bar shows only when the current detail has buttons.
        findViewById<AutoLinearLayout>(R.id.orderdetail_bottombar).removeAllViews();
        findViewById<AutoLinearLayout>(R.id.orderdetail_bottombar).visibility = View.GONE;
        if (orderInfo.dispalyButtonModelList != null && orderInfo.dispalyButtonModelList!!.size > 0) {
            findViewById<AutoLinearLayout>(R.id.orderdetail_bottombar).visibility = View.VISIBLE;
            // Walks the list from last to first, so [A, B, C] is added as C, B, A.
            for (i in orderInfo.dispalyButtonModelList!!.size - 1 downTo 0) {
                val btnView = TextView(AppUtils.app);
                // Each button is 400 by 128 scaled units, with a 26-unit left margin and 55-unit
                // side padding.
                val layoutParams = AutoLinearLayout.LayoutParams(
                    deviceUtil.getRealPix(400),
                    deviceUtil.getRealPix(128)
                )
                layoutParams.leftMargin = deviceUtil.getRealPix(26)
                btnView.gravity = Gravity.CENTER
                btnView.layoutParams = layoutParams
                btnView.setPadding(
                    deviceUtil.getRealPix(55),
                    0,
                    deviceUtil.getRealPix(55),
                    0
                )
                btnView.setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceUtil.getRealPix(46).toFloat())
                // Button code "102" gets the blue background with white text, and every other code
                // gets white with dark text; all are bold.
                if (orderInfo.dispalyButtonModelList!![i].btnCode != "102") {
                    btnView.setTypeface(Typeface.DEFAULT_BOLD)
                    btnView.setTextColor(Color.parseColor("#333333"))
                    btnView.setBackgroundResource(R.drawable.bg_orderbtnwhite)
                } else {
                    btnView.setTypeface(Typeface.DEFAULT_BOLD)
                    btnView.setTextColor(Color.parseColor("#ffffff"))
                    btnView.setBackgroundResource(R.drawable.bg_orderbtnblue)
                }
                btnView.text = orderInfo.dispalyButtonModelList!![i].btnText
                // The tag carries the link, order id, shop id and the button bean;
                // onButtonClickListener reads btnBean from it.
                val params = mutableMapOf<String, Any?>()
                params["nextLink"] = orderInfo.dispalyButtonModelList!![i].btnUrl;
                params["orderId"] = orderInfo.orderId;
                params["shopInfoId"] = shopId;
                params["btnBean"] = orderInfo.dispalyButtonModelList!![i];
                btnView.tag = params;
                // With a null onButtonClickListener, let yields null and the button gets no click
                // listener.
                btnView.setOnClickListener(this.onButtonClickListener?.let { listener ->
                    View.OnClickListener {
                        listener.invoke(it)
                    }
                })
                findViewById<AutoLinearLayout>(R.id.orderdetail_bottombar).addView(btnView)
            }
        }
    }

    override fun confirmReceived(orderId: String) {
    }

    override fun deleteOrder(orderId: String) {
    }

    override fun showCancelReason(orderId: String) {
    }

    /**
     * Hides the line when there is no customer or when both nickname and contact are empty.
     * Otherwise it joins them: nickname "N" with contact "123" gives "N  123", and a nickname
     * alone keeps its two trailing spaces.
     */
    private fun setCustomerNickNamePhone(orderInfo: ShopOrderDetailBean) {
        if (orderInfo.customerInfoModel == null) {
            findViewById<TextView>(R.id.customer_name_phone).visibility = View.GONE
        } else {
            if (orderInfo.customerInfoModel!!.customerNickName.isNullOrEmpty() && orderInfo.customerInfoModel!!.customerContact.isNullOrEmpty()) {
                findViewById<TextView>(R.id.customer_name_phone).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.customer_name_phone).visibility = View.VISIBLE
                var customerStr = ""
                if (!orderInfo.customerInfoModel!!.customerNickName.isNullOrEmpty()) {
                    customerStr = orderInfo.customerInfoModel!!.customerNickName + "  "
                }
                if (!orderInfo.customerInfoModel!!.customerContact.isNullOrEmpty()) {
                    customerStr += orderInfo.customerInfoModel!!.customerContact
                }
                findViewById<TextView>(R.id.customer_name_phone).text = customerStr
            }
        }
    }

    /**
     * Treats an empty userId in ApplicationRuntime as logged out.
     */
    fun isNotLogin(): Boolean {
        return TextUtils.isEmpty(
            ApplicationRuntime.userId
        );
    }
}

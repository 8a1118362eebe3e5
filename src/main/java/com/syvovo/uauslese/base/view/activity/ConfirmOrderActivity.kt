/*
 * Shows an order confirmation screen for cart items passed in the intent, loads confirmation data
 * through the presenter and submits the order. onCreate injects the presenter with Dagger, then
 * initView reads the intent extras and wires the list and buttons. onResume, the retry panel and
 * the address picker all reload through requestData, and the answer arrives in
 * onGetConfirmOrderData. That callback fills the address, the totals and the shopData list the
 * adapter shows, and stores the result that the submit button turns into one CommodityList per
 * shop. The presenter then answers through the IView callbacks: a confirm dialog that submits
 * again with flag 1, a zero-commodity dialog, the error panel, or a redirect URL for payment.
 */
package com.syvovo.uauslese.base.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerConfirmOrderComponent
import com.syvovo.uauslese.base.contract.ConfirmOrderContract
import com.syvovo.uauslese.base.module.ConfirmOrderModule
import com.syvovo.uauslese.base.presenter.ConfirmOrderPresenter
import com.syvovo.uauslese.base.view.adapter.ConfirmOrderAdapter
import com.syvovo.uauslese.base.view.dialog.CommonNotificationDialog
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.entity.businessbean.CartSubmitItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.CommodityGroup
import com.syvovo.uauslese.baselib.entity.businessbean.CommodityList
import com.syvovo.uauslese.baselib.entity.businessbean.ConfirmOrderResult
import com.syvovo.uauslese.baselib.entity.businessbean.MyAddressEntity
import com.syvovo.uauslese.baselib.entity.businessbean.ShoppingCartCommodityList
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.net.pay.PayH5Activity
import com.syvovo.uauslese.baselib.plugins.getTag
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.activity_confirmorder.*

import java.util.ArrayList

class ConfirmOrderActivity : BaseActivity<ConfirmOrderPresenter>(), ConfirmOrderContract.IView {


    override fun getViewTag(): String = getString(R.string.orderconfirm_title)

    override fun getLayout(): Int {
        return R.layout.activity_confirmorder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before optionalInit and initView, because the click handlers call
        // mPresenter.
        DaggerConfirmOrderComponent.builder().appComponent(mAppComponent).confirmOrderModule(ConfirmOrderModule(this))
                .repositoryModule(RepositoryModule(this)).build()
                .inject(this)



        optionalInit()

        initView()
    }

    /**
     * Opens the order list on the given orderStatus and closes this screen, so going back skips
     * the finished confirmation.
     */
    override fun jump2OrderList(status: Int) {
        RouterUtils().activity(this).host("myorderlist").scheme("yplpjingpin").put("orderStatus", status).exec()
        this.finish()
    }

    /**
     * Set once in initView from the intent. onResume reads it through requestData, which works
     * only because onCreate runs before onResume.
     */
    lateinit var dataConfirm: ArrayList<CartSubmitItemBean>

    /**
     * This list object is handed to the adapter, so onGetConfirmOrderData must clear and refill it
     * in place; giving the field a new list would leave the adapter showing the old one.
     */
    var shopData: ArrayList<CommodityGroup>? = ArrayList()


    /**
     * Comes from the intent, then from the server's default address or the picked address. If it
     * is null or empty, submission is blocked.
     */
    var receiveAddressId: String? = ""

    lateinit var confirmOrderAdapter: ConfirmOrderAdapter
    lateinit var confirmOrderData: ConfirmOrderResult


    private fun initView() {


        dataConfirm = intent.extras.getSerializable("shoppingCartCommodityList")
                as ArrayList<CartSubmitItemBean>

        // A missing extra keeps the empty default rather than storing null.
        if (intent.extras.getString("receiveAddressId") != null) {
            receiveAddressId = intent.extras.getString("receiveAddressId")
        }

        page_title.text = getString(R.string.confirm_order)
        confirmorder_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        confirmOrderAdapter = ConfirmOrderAdapter(this, shopData)

        confirmorder_list.adapter = confirmOrderAdapter


        confirmorder_address.setOnClick {
            // Request code 1000 must match the check in onActivityResult, or the picked address is
            // ignored.
            RouterUtils().activity(this).host("selectdeliveryarea").put("isDefault", 1).put("isClose", 1).scheme("yplpjingpin").execForResult(1000)

        }


        submit_confirm_order.setOnClick {

            if (receiveAddressId == null || receiveAddressId!!.isEmpty()) {
                MessageBox.failedMessage(this, getString(R.string.confirm_order_no_address), Toast.LENGTH_SHORT).show()
                return@setOnClick
            }
            // Reset on each tap so groups from an earlier tap are not sent twice. Because this
            // runs before the data check below, an early tap leaves an empty list.
            sumbitData = ArrayList<CommodityList>()


            // confirmOrderData is lateinit and is set only by onGetConfirmOrderData, so a tap
            // before the first response arrives is ignored.
            if (!this::confirmOrderData.isInitialized) {
                return@setOnClick
            }
            // Builds one CommodityList per shop group, holding that group's commodities as amount,
            // cart id, commodity id and spec id.
            for (group in confirmOrderData.commodityGroupList) {
                var shopCartCommodityList = ArrayList<ShoppingCartCommodityList>()

                for (commodity in group.commodityList) {
                    shopCartCommodityList.add(ShoppingCartCommodityList(commodity.commodityAmount, commodity.shoppingCartCommodityId, commodity.commodityId,
                            commodity.commoditySpecId))
                }
                var customer: String = ""
                // A null remark is sent as an empty string.
                customer = if (group.customerRemark == null) {
                    ""
                } else {
                    group.customerRemark!!
                }


                var commoditylist = CommodityList(customer, group.shopInfoId, shopCartCommodityList)
                sumbitData.add(commoditylist)
            }

            // The first attempt passes 0. If the presenter asks for confirmation,
            // showConfirmDialog sends the same sumbitData again with 1.
            mPresenter?.submitOrder(receiveAddressId!!, 0, sumbitData)

        }

        confirmorder_error.setOnClick {
            // The panel is hidden before the reload, and showError shows it again if the reload
            // fails.
            confirmorder_error.visibility = View.GONE
            requestData()
        }


    }

    var sumbitData: ArrayList<CommodityList> = ArrayList()



    override fun onGetConfirmOrderData(confirmData: ConfirmOrderResult) {
        this.confirmOrderData = confirmData
        confirmorder_error.visibility = View.GONE
        // With no address, all three fields are blanked and the id is set to "", so submit shows
        // the no-address message until one is picked.
        if (confirmOrderData.receiveAddress != null) {


            confirmorder_addressdetail.text = confirmOrderData.receiveAddress!!.receiveAddress
            confirmorder_name.text = confirmOrderData.receiveAddress!!.recipient
            confirmorder_mobile.text = confirmOrderData.receiveAddress!!.recipientPhone

            receiveAddressId = confirmOrderData.receiveAddress!!.receiveAddressId
        } else {
            confirmorder_addressdetail.text = ""
            confirmorder_name.text = ""
            confirmorder_mobile.text = ""

            receiveAddressId = ""
        }

        // The total amount and fee are put into localized format strings. For example, a total of
        // 3 fills the placeholder in submitorder_totalnum with 3.
        confirmorder_totalcount.text = String.format(getString(R.string.submitorder_totalnum), confirmOrderData.commodityTotalAmount)

        confirmorder_totalmoney.text = String.format(getString(R.string.renminbi_fee), confirmOrderData.commodityTotalFee)

        shopData!!.clear()
        shopData!!.addAll(confirmOrderData.commodityGroupList)

        confirmOrderAdapter.notifyDataSetChanged()


    }


    /**
     * Types 0 and 1 show the no-network icon. Any other type, for example 2, shows the
     * empty_common image. The message text is shown in both cases.
     */
    override fun showError(type: Int, msg: String) {
        hideLoading()
        confirmorder_error.visibility = View.VISIBLE
        when {
            type != 0 && type != 1 -> {
                tv_error.text = msg
                img_no_net.setImageResource(R.drawable.empty_common)
            }
            else -> {

                tv_error.text = msg
                img_no_net.setImageResource(R.mipmap.icon_no_net)
            }
        }
    }

    /**
     * Picking an address replaces receiveAddressId and reloads, so the totals are worked out again
     * for the new address.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Address picked on the delivery area page
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            myAddress = data?.getSerializableExtra("address") as MyAddressEntity
            receiveAddressId = myAddress!!.receiveAddressId
            requestData()
        }
    }

    private var myAddress: MyAddressEntity? = null
    /**
     * Sends the cart items and the current address id, which may be empty. The result comes back
     * through onGetConfirmOrderData or showError.
     */
    private fun requestData() {

        mPresenter?.confirmOrder(dataConfirm, receiveAddressId)
    }


    /**
     * Reloads every time the screen returns to the front, so the data is fetched again after the
     * user leaves and comes back.
     */
    override fun onResume() {
        super.onResume()
        requestData()
    }


    /**
     * A null or empty URL shows a failure message and keeps this screen open. Otherwise the
     * payment page opens with request code 1010 and this screen finishes.
     */
    override fun onSubmitOrderSuccess(redirectUrl: String?, orders: String) {

        if (redirectUrl == null || redirectUrl.isEmpty()) {

            MessageBox.failedMessage(this, "支付参数异常", Toast.LENGTH_SHORT).show()
            return
        }
        PayH5Activity.pay(this, redirectUrl!!, orders, 1010)
        this.finish()

    }

    /**
     * Confirming submits again with flag 1, reusing the sumbitData built by the last tap. Cancel
     * does nothing.
     */
    override fun showConfirmDialog(msg: String) {

        AlertDialog.Builder(this).setPositiveButton(getString(R.string.normal_ok)) { _, _ ->

            mPresenter?.submitOrder(receiveAddressId!!, 1, sumbitData)


        }.setNegativeButton(getString(R.string.normal_cancel)) {
            _, _ ->

        }.setMessage(msg).setTitle("").create().show()
    }

    override fun showZeroCommodityDialog(msg: String) {
        val dialog = CommonNotificationDialog(this)
        dialog.show()
        dialog.setTitles(msg)
        dialog.isOnlyOneButton(true)
        dialog.setRightButtonText(getString(R.string.orderconfirm_return))
        dialog.initListener(object : CommonNotificationDialog.OnClickListener {
            override fun onClickOk() {
                try {
                    dialog.dismiss()

                    // Finishes the first open activity whose tag contains CartActivity, then
                    // routes to a new shopping cart page and closes this one. Any exception in
                    // these steps is caught and ignored.
                    for (activity in AppUtils.enhancedActivityLifeCallback.activities) {
                        if (getTag(activity).contains("CartActivity")) {
                            activity.finish()
                            break
                        }
                    }
                    RouterUtils().activity(this@ConfirmOrderActivity).scheme("yplpjingpin").host("shoppingcart").exec()
                    this@ConfirmOrderActivity.finish()


                } catch (e:Exception){
                }
            }

            override fun onClickCancel() {
                dialog.dismiss()
            }

        })
    }

}

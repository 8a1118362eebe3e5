/*
 * Runs the shopping cart screen: it lists shops and their commodities, lets the user check items
 * and change quantities, and either deletes the checked items (edit mode) or passes them on to
 * order confirmation. Loading starts in onResume or on pull-to-refresh through requestData; the
 * presenter calls back into getShoppingCartData, showEmptyCart or showFailed. Those callbacks
 * refill shopList in place, and the adapter reads that same list. Each user action first changes
 * the local checked flags or counts, then redraws the footer checkbox, the submit label and the
 * adapter, and only then tells the presenter. The state field decides what the submit button says
 * and what it does.
 */
package com.syvovo.uauslese.base.view.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerCartComponent
import com.syvovo.uauslese.base.contract.CartContract
import com.syvovo.uauslese.base.module.CartModule
import com.syvovo.uauslese.base.presenter.CartPresenter
import com.syvovo.uauslese.base.view.adapter.CartShopAdapter
import com.syvovo.uauslese.base.view.adapter.ItemInteractListener
import com.syvovo.uauslese.base.view.adapter.ShopItemInteractListener
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.entity.businessbean.CartSubmitItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.Commodity
import com.syvovo.uauslese.baselib.entity.businessbean.OrderCommodityInterface
import com.syvovo.uauslese.baselib.entity.businessbean.ShoppingCartCommodity
import com.syvovo.uauslese.baselib.entity.businessbean.ShoppingCartDetail
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.widget.dialog.IntInputBox
import com.syvovo.uauslese.baselib.widget.dialog.IntInputBoxListener
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.activity_cart.*

import java.util.ArrayList

class CartActivity : BaseActivity<CartPresenter>(), CartContract.IView, IntInputBoxListener,
    ShopItemInteractListener {
    /**
     * Assigned only in getShoppingCartData, so it is read only after an isInitialized check.
     */
    lateinit var cartInfo: ShoppingCartDetail
    /**
     * The commodity whose quantity dialog is open; onEditFinished reads it to build the update
     * request.
     */
    var textCommodityClick: Commodity? = null
    var commodityQuantityDialog: IntInputBox? = null
    /**
     * The same instance is handed to the adapter and is cleared and refilled rather than replaced,
     * so the adapter keeps seeing the current data.
     */
    var shopList: ArrayList<ShoppingCartCommodity>? = ArrayList()

    lateinit var cartShopAdapter: CartShopAdapter

    /**
     * Also decides whether the submit button removes the checked items or opens order
     * confirmation.
     */
    private var state = 0//0-正常；1-编辑

    override fun getViewTag(): String = getString(R.string.cart_title)

    override fun getLayout(): Int = R.layout.activity_cart

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the component with this activity as the view and injects it, which supplies
        // mPresenter before initView wires the listeners.
        DaggerCartComponent.builder().appComponent(mAppComponent).cartModule(CartModule(this))
            .repositoryModule(RepositoryModule(this)).build()
            .inject(this)
        optionalInit()

        initView()

    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen comes to the foreground, so changes made on other screens
        // show up here.
        requestData()
    }

    fun initView() {
        page_title.text = getString(R.string.cart_title)
        plus_tv.text = getString(R.string.cart_edit)

        plus_tv.setOnClick {
            state = if (state == 1) {
                0
            } else {
                1
            }
            // Edit mode hides the total cost, because the submit button then removes items instead
            // of settling them.
            if (state == 1) {
                cartShopAdapter.setEdit(true)
                cartShopAdapter.notifyDataSetChanged()
                plus_tv.text = getString(R.string.cart_finishedit)
                linearlayout_totalcost.visibility = View.INVISIBLE
            } else {
                cartShopAdapter.setEdit(false)
                cartShopAdapter.notifyDataSetChanged()
                plus_tv.text = getString(R.string.edit)
                linearlayout_totalcost.visibility = View.VISIBLE

            }
            setSubmitButtonText()
        }

        // Only pull-to-refresh is used; the cart loads as one list with no paging.
        cart_refresh.setEnableRefresh(true)
        cart_refresh.setEnableLoadMore(false)
        cart_refresh.setEnableAutoLoadMore(false)
        cart_refresh.setOnRefreshListener {
            requestData()
        }

        //one item addClick lister and minus
        val itemListener = object : ItemInteractListener {
            override fun onItemChecked(
                view: View,
                commodityBean: OrderCommodityInterface
            ) {

                commodityBean as Commodity

                var commodities: ShoppingCartCommodity? = null
                // Finds the shop that holds the tapped commodity by commodityId; the labelled
                // break leaves both loops at the first match.
                loop@ for (shopData: ShoppingCartCommodity in shopList!!) {
                    for (commodity: Commodity in shopData.commodityList) {
                        if (commodityBean.commodityId == commodity.commodityId) {
                            commodities = shopData
                            break@loop
                        }
                    }
                }
                // If no shop holds the commodity, nothing is updated and no request is sent.
                if (commodities == null) {
                    return
                }

                // we need to check all commodities and the check all status
                // if there is someone is not selected, then the check all should be false.
                if (commodityBean.checked) {
                    // The flag is set when an unchecked commodity is found, so the shop's checkAll
                    // is its negation. For example, a shop with three items where one is unchecked
                    // gets checkAll false.
                    var checkAll = false
                    for (commodity: Commodity in commodities.commodityList) {
                        if (!commodity.checked) {
                            checkAll = true
                            break
                        }
                    }
                    commodities.checkAll = !checkAll
                } else {
                    commodities.checkAll = false
                }

                // The footer checkbox is recomputed across all shops, not only the one that
                // changed.
                checkTotal()

                setSubmitButtonText()
                cartShopAdapter.notifyDataSetChanged()

                // Type 1 marks a single-commodity check, sent with an empty shop id; shop checks
                // use type 2 with the shop id and 0.
                mPresenter?.checkOne(
                    1,
                    commodityBean.checked,
                    "",
                    commodityBean.shoppingCartCommodityId
                )
            }

            override fun onItemClicked(view: View, commodityBean: OrderCommodityInterface) {
                commodityBean as Commodity
                //when clicked, we go to the commodity detail
                RouterUtils()
                    .activity(this@CartActivity)
                    .put("goodInfoId", commodityBean.commodityId)
                    .host("commoditydetail")
                    .scheme("yplpjingpin")
                    .exec()
            }

            override fun onAddClicked(view: View, commodityBean: OrderCommodityInterface) {
                commodityBean as Commodity
                // The local amount is not changed here; it changes only when the presenter calls
                // back updateCommodityPrice.
                mPresenter?.updateCommodityCount(
                    commodityBean.commodityAmount + 1,
                    commodityBean.commodityId,
                    commodityBean.commoditySpecId,
                    commodityBean.shoppingCartCommodityId
                )
            }

            //NOTE: we don't allow zero commodity count
            override fun onMinusClicked(view: View, commodityBean: OrderCommodityInterface) {
                commodityBean as Commodity
                // At amount 1, minus shows an error and sends nothing, so no request ever asks for
                // 0.
                if (commodityBean.commodityAmount <= 1) {
                    MessageBox.failedMessage(
                        AppUtils.getApp(),
                        getString(R.string.error_not_lowest_one),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                mPresenter?.updateCommodityCount(
                    commodityBean.commodityAmount - 1,
                    commodityBean.commodityId,
                    commodityBean.commoditySpecId,
                    commodityBean.shoppingCartCommodityId
                )
            }

            override fun onQuantityClicked(view: View, commodityBean: OrderCommodityInterface) {
                commodityBean as Commodity
                // The dialog starts with the current amount and reports back to onEditFinished on
                // this activity; the commodity is stored so that callback knows which item to
                // update.
                commodityQuantityDialog = IntInputBox.openInputBox(
                    this@CartActivity, this@CartActivity,
                    commodityBean.commodityAmount
                )
                textCommodityClick = commodityBean
            }
        }

        cart_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Commodity events go to itemListener, and shop-level checks go to this activity through
        // ShopItemInteractListener.
        cartShopAdapter = CartShopAdapter(this, shopList, itemListener, this)
        cart_list.adapter = cartShopAdapter

        cart_failed.setOnClick {
            requestData()
        }

        cart_submit.setOnClick {
            // One pass over every shop collects the checked commodities, both as submit beans and
            // as cart ids for deletion.
            val commoditySubmitList = ArrayList<CartSubmitItemBean>()
            val removeCommodityList = ArrayList<Int>()

            for (shopData: ShoppingCartCommodity in shopList!!) {
                for (commodity: Commodity in shopData.commodityList) {
                    if (commodity.checked) {
                        commoditySubmitList.add(
                            CartSubmitItemBean(
                                commodity.commodityAmount,
                                commodity.commodityId,
                                commodity.commoditySpecId,
                                commodity.shoppingCartCommodityId
                            )
                        )
                        removeCommodityList.add(commodity.shoppingCartCommodityId)
                    }
                }
            }

            // With nothing checked, neither a removal nor a navigation happens.
            if (commoditySubmitList.isEmpty()) {
                MessageBox.failedMessage(
                    AppUtils.getApp(),
                    getString(R.string.error_not_choose_commodity), Toast.LENGTH_SHORT
                ).show()
                return@setOnClick
            }

            if (state == 1) {
                mPresenter?.removeCommodity(removeCommodityList)
            } else {
                val intent = Intent(this@CartActivity, ConfirmOrderActivity::class.java)
                // The ArrayList goes through Intent's Serializable overload of putExtra.
                intent.putExtra("shoppingCartCommodityList", commoditySubmitList)
                startActivity(intent)
            }
        }
        linearlayout_checkbox.setOnClick {
            //check all
            // The footer checkbox is flipped first, and the loop below reads its new value, so
            // every shop and commodity takes the toggled state.
            setTotalCheckBox(!checkbox.isChecked)
            for (shopData: ShoppingCartCommodity in shopList!!) {
                shopData.checkAll = checkbox.isChecked
                for (commodity: Commodity in shopData.commodityList) {
                    commodity.checked = checkbox.isChecked
                }
            }
            setSubmitButtonText()
            cartShopAdapter.notifyDataSetChanged()
            // Before any cart has loaded, cartInfo is unassigned, so only the local flags change
            // and no request is sent.
            if (::cartInfo.isInitialized) {
                mPresenter?.checkAll(checkbox.isChecked, cartInfo.shoppingCartId)
            }
        }
    }

    /**
     * The break leaves only the inner loop, but once unchecked is true it stays true, so the
     * result does not change. An empty shopList leaves unchecked false, so the footer box shows
     * checked.
     */
    private fun checkTotal() {
        var unchecked = false
        for (shopData: ShoppingCartCommodity in shopList!!) {
            for (commodity: Commodity in shopData.commodityList) {
                if (!commodity.checked) {
                    unchecked = true
                    break
                }
            }
        }
        setTotalCheckBox(!unchecked)
    }

    /**
     * Counts the checked commodities in every shop and puts the number into either the remove or
     * the settle string, depending on state.
     */
    private fun setSubmitButtonText() {
        var count = 0
        for (shopData: ShoppingCartCommodity in shopList!!) {
            for (commodity: Commodity in shopData.commodityList) {
                if (commodity.checked) {
                    count++
                }
            }
        }

        if (state == 1) {
            cart_submit.text = String.format(
                getString(R.string.remove),
                count.toString()
            )
        } else {
            cart_submit.text = String.format(
                getString(R.string.cart_settle_price),
                count.toString()
            )
        }
    }

    /**
     * The box's look comes from its background drawable, so the drawable is swapped to match the
     * new state.
     */
    private fun setTotalCheckBox(checked: Boolean) {
        checkbox.isChecked = checked
        checkbox.background = if (checkbox.isChecked) {
            ContextCompat.getDrawable(this, R.drawable.ic_groupchecked)
        } else {
            ContextCompat.getDrawable(this, R.drawable.ic_groupunchecked)
        }
    }

    override fun showFailed(type: Int, msg: String) {
        hideLoading()
        cart_refresh.finishRefresh()
        // When items are already shown, a failure only stops the loading and refresh indicators
        // and keeps the list on screen.
        if (shopList != null && shopList!!.size > 0) {
            return
        }
        plus_tv.visibility = View.INVISIBLE
        cart_failed.visibility = View.VISIBLE
        // Types 0 and 1 show the no-network image; every other type shows the common empty image.
        // Both show the presenter's message.
        when (type) {
            0, 1 -> {
                tv_error.text = msg
                img_no_net.setImageResource(R.mipmap.icon_no_net)
            }
            else -> {
                tv_error.text = msg
                img_no_net.setImageResource(R.drawable.empty_common)
            }
        }
    }

    override fun isRecyclerViewRefreshing(): Boolean {
        // True only while the pull-to-refresh header is in its refreshing state.
        return cart_refresh.state == RefreshState.Refreshing
    }

    override fun showEmptyCart() {
        hideLoading()
        cart_refresh.finishRefresh()
        // The list is cleared in place, so the adapter empties and the submit count drops to 0.
        shopList!!.clear()
        cartShopAdapter.notifyDataSetChanged()
        setSubmitButtonText()
        plus_tv.visibility = View.INVISIBLE
        cart_failed.visibility = View.VISIBLE
        tv_error.text = getString(R.string.error_cart_no_commodity)
        img_no_net.setImageResource(R.drawable.empty_common)
    }

    /**
     * Replaces the list contents and shows the server's total. The footer checkbox takes the
     * server's checkAll value rather than being recomputed.
     */
    override fun getShoppingCartData(cartInfo: ShoppingCartDetail) {
        cart_failed.visibility = View.GONE
        plus_tv.visibility = View.VISIBLE
        this.cartInfo = cartInfo

        shopList!!.clear()
        shopList!!.addAll(cartInfo.shoppingCartCommodities)

        cart_totalcost.text =
            String.format(getString(R.string.renminbi_fee), cartInfo.totalCost)

        setTotalCheckBox(cartInfo.checkAll)
        setSubmitButtonText()
        cartShopAdapter.notifyDataSetChanged()
        cart_refresh.finishRefresh()
    }

    override fun onEditFinished(value: String) {
        val commodityCount: Int
        try {
            // Input that is not an integer is ignored without a message.
            commodityCount = value.toInt()
        } catch (e: Exception) {
            return
        }

        // Values below 1 are rejected, the same as the minus button; for example "0" shows the
        // error and sends nothing.
        if (commodityCount < 1) {
            MessageBox.failedMessage(
                AppUtils.getApp(),
                getString(R.string.error_not_lowest_one),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // textCommodityClick is set when the dialog opens in onQuantityClicked, before this
        // callback can run.
        mPresenter?.updateCommodityCount(
            commodityCount, textCommodityClick!!.commodityId,
            textCommodityClick!!.commoditySpecId,
            textCommodityClick!!.shoppingCartCommodityId
        )
    }

    override fun onShopItemChecked(
        view: View,
        position: Int,
        shopBean: ShoppingCartCommodity,
        checkState: Boolean
    ) {
        // Only the footer and the label are recomputed here; the shop id and the new state go to
        // the presenter as a type 2 check.
        checkTotal()

        setSubmitButtonText()

        mPresenter?.checkOne(2, checkState, shopBean.shopInfoId, 0)
    }

    /**
     * The total cost comes from the presenter, and the adapter is redrawn afterwards.
     */
    override fun updateTotalCost(totalCost: String) {
        cart_totalcost.text = String.format(getString(R.string.renminbi_fee), totalCost)

        cartShopAdapter.notifyDataSetChanged()
    }


    override fun updateCommodityPrice(
        commodityId: String,
        shoppingCartCommodityId: Int,
        price: String,
        newCount: Int
    ) {
        for (shopData: ShoppingCartCommodity in shopList!!) {
            for (commodity: Commodity in shopData.commodityList) {
                // Both ids must match, because the same commodityId can sit under different cart
                // entries. Only the first match is updated.
                if (commodity.commodityId == commodityId &&
                    commodity.shoppingCartCommodityId == shoppingCartCommodityId
                ) {
                    commodity.price = price
                    commodity.commodityAmount = newCount
                    cartShopAdapter.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    override fun updateRemoveCommodies(success: Boolean) {
        // After a successful removal the whole cart is reloaded; on failure the list stays as it
        // is.
        if (success) {
            requestData()
        }
    }

    private fun requestData() {
        mPresenter?.getShoppingCart()
    }

    //NOTE: let the dialog to really fully dismiss first.
    override fun onBackPressed() {
        // If the quantity dialog is showing, back only closes it and clears the reference, and the
        // activity stays open.
        if (commodityQuantityDialog?.show == true) {
            commodityQuantityDialog?.dismiss()
            commodityQuantityDialog = null
            return
        } else {
            super.onBackPressed()
        }
    }
}

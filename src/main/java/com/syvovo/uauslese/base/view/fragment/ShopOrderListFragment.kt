/*
 * Shows one shop's orders for a single status as a paged list with pull-to-refresh and load-more.
 * The orderStatus argument picks the adapter and the presenter call: the after-sale status uses
 * the after-sale adapter and getAfterSaleCommerce, and every other status uses the order adapter
 * and getShopOrders. The presenter answers through loadValues or loadReturnData, which replace or
 * append a page, and through stopListLoading and showError. refresh runs on every onResume, so
 * returning to the screen always reloads from page 1; pageIndex remembers the last page that
 * arrived with data.
 */
package com.syvovo.uauslese.base.view.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerShopOrderListComponent
import com.syvovo.uauslese.base.contract.ShopOrderListContract
import com.syvovo.uauslese.base.module.ShopOrderListModule
import com.syvovo.uauslese.base.presenter.ShopOrderListPresenter
import com.syvovo.uauslese.base.view.adapter.ShopAfterSaleListAdapter
import com.syvovo.uauslese.base.view.adapter.ShopOrderListAdapter
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.entity.businessbean.AfterSaleOrderBean
import com.syvovo.uauslese.baselib.entity.businessbean.AfterSaleOrderPageBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderBtnInterface
import com.syvovo.uauslese.baselib.entity.businessbean.OrderShopListItemBean
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yiguo.orderscramble.kotlinplugin.setOnClick

open class ShopOrderListFragment : BaseFragment<ShopOrderListPresenter>(), ShopOrderListContract.IView , OrderBtnInterface {
    /**
     * Status codes read from the orderStatus argument and passed on to getShopOrders;
     * TYPE_REFUND_AFTERSALE switches the whole screen to the after-sale list.
     */
    companion object{
        const val TYPE_ALL = 0 //全部
        const val TYPE_UNPAID = 1 //待付款
        const val TYPE_UNDELIVERED = 2 //待发货
        const val TYPE_DELIVERED = 3 //待收货/已签收
        const val TYPE_REFUND_AFTERSALE = 4  //退款/售后
    }

    /**
     * 0 全部、1 待付款、2 待发货、3 已签收/待收货
     */
    private var mType = TYPE_ALL
    /**
     * Last page that arrived with data. It changes only in refresh and in the load callbacks,
     * never in loadMore itself.
     */
    private var pageIndex = 1
    /**
     * Only one of the two lateinit adapters is set in onViewCreated, chosen by mType; reading the
     * other throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ShopOrderListAdapter
    private lateinit var adapterAfterSale: ShopAfterSaleListAdapter
    private var shopId = ""
    /**
     * The adapters hold these lists, so the fragment changes them in place and then calls
     * notifyDataSetChanged.
     */
    val shopOrderList = ArrayList<OrderShopListItemBean>()
    val shopAfterSaleList = ArrayList<AfterSaleOrderBean>()
    override fun getLayout(): Int {
        return R.layout.fragment_shop_order
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        DaggerShopOrderListComponent.builder()
                .appComponent(mAppComponent)
                .shopOrderListModule(ShopOrderListModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the shop id is empty and the status falls back to TYPE_ALL.
        shopId = arguments?.getString("shopId") ?: ""
        mType = arguments?.getInt("orderStatus")?:0

        requireView().findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setEnableRefresh(true)
        // Load-more starts off; the load callbacks turn it on only when the presenter reports
        // another page.
        requireView().findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setEnableAutoLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setOnLoadMoreListener { loadMore() }
        requireView().findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setOnRefreshListener { refresh() }
        requireView().findViewById<RecyclerView>(R.id.orderlist_list).layoutManager = LinearLayoutManager(AppUtils.getApp(), LinearLayoutManager.VERTICAL, false)
        if (mType==TYPE_REFUND_AFTERSALE) {
            adapterAfterSale = ShopAfterSaleListAdapter(activity!!, shopAfterSaleList, this, this)
            requireView().findViewById<RecyclerView>(R.id.orderlist_list).adapter = adapterAfterSale
            adapterAfterSale.shopId = shopId
        } else {
            adapter = ShopOrderListAdapter(activity!!, shopOrderList, this, this)
            requireView().findViewById<RecyclerView>(R.id.orderlist_list).adapter = adapter
            adapter.shopId = shopId
        }
        // Tapping the failure panel reloads from page 1 and hides the panel.
        requireView().findViewById<View>(R.id.orderlist_failed).setOnClick {
            refresh()
            requireView().findViewById<View>(R.id.orderlist_failed).visibility = View.GONE
        }
    }
    /**
     * Asks for the page after the last one loaded: with pageIndex 2 this requests page 3.
     */
    fun loadMore() {
        requestData(pageIndex + 1)
    }

    /**
     * Resets to page 1 and empties both lists before requesting. notifyDataSetChanged runs only if
     * there was something to clear.
     */
    fun refresh() {
        pageIndex = 1
        if (shopOrderList.isNotEmpty()||shopAfterSaleList.isNotEmpty()) {
            shopOrderList.clear()
            shopAfterSaleList.clear()
            requireView().findViewById<RecyclerView>(R.id.orderlist_list).adapter!!.notifyDataSetChanged()
        }
        requestData(pageIndex)
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }


    override fun confirmReceived(orderId: String) {

    }

    override fun showCancelReason(orderId: String) {

    }

    override fun deleteOrder(orderId: String) {

    }


    /**
     * Shows the failure panel with the message in every case. Types 0 and 1 show the no-network
     * picture and any other type shows the empty picture.
     */
    override fun showError(type: Int, msg: String) {
        hideLoading()
        requireView().findViewById<View>(R.id.orderlist_failed).visibility = View.VISIBLE
        when (type) {
            0,
            1
            -> {
                requireView().findViewById<TextView>(R.id.tv_error).text = msg
                requireView().findViewById<ImageView>(R.id.img_no_net).setImageResource(R.mipmap.icon_no_net)
            }
            else->{
                requireView().findViewById<TextView>(R.id.tv_error).text = msg
                requireView().findViewById<ImageView>(R.id.img_no_net).setImageResource(R.drawable.empty_common)
            }
        }
    }


    fun requestData(page: Int) {
        if (mType == TYPE_REFUND_AFTERSALE)
            mPresenter?.getAfterSaleCommerce(page, shopId)
        else
            mPresenter?.getShopOrders(page, mType, shopId)
    }

    /**
     * Ends both the load-more and refresh animations, because either gesture may have started the
     * request.
     */
    override fun stopListLoading() {
        requireView().findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).finishRefresh()
    }

    /**
     * Null or empty data leaves the list and pageIndex unchanged and turns load-more off.
     * Otherwise page 1 replaces the list and later pages append: a page 2 of 10 items sets
     * pageIndex to 2 and adds 10 rows.
     */
    override fun loadValues(pageIndex: Int, data: ArrayList<OrderShopListItemBean>?, loadMore: Boolean) {
        requireView().findViewById<View>(R.id.orderlist_failed).visibility = View.GONE
        if (data != null && data.size > 0) {
            this.pageIndex = pageIndex
            if (pageIndex == 1) {
                shopOrderList.clear()
            }
            shopOrderList.addAll(data)

            requireView().findViewById<RecyclerView>(R.id.orderlist_list).adapter!!.notifyDataSetChanged()
            requireView().findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setEnableLoadMore(loadMore)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setEnableLoadMore(false)
        }
    }

    /**
     * pageIndex is taken from the response's currentPage rather than from the requested page. A
     * null returnData turns load-more off and keeps the current list.
     */
    override fun loadReturnData(data: AfterSaleOrderPageBean, loadMore: Boolean) {
        requireView().findViewById<View>(R.id.orderlist_failed).visibility = View.GONE
        if (data.returnData==null){
            requireView().findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setEnableLoadMore(false)
            return
        }
        this.pageIndex = data.currentPage
        // Checks the page number just copied from the response, so page 1 replaces the after-sale
        // list and later pages append.
        if (pageIndex == 1) {
            shopAfterSaleList.clear()
        }
        shopAfterSaleList.addAll(data.returnData!!)

        requireView().findViewById<RecyclerView>(R.id.orderlist_list).adapter!!.notifyDataSetChanged()
        requireView().findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setEnableLoadMore(loadMore)

    }

    override fun getViewTag(): String {
        return "ShopOrderListFragment"
    }

}

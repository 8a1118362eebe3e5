/*
 * Shows a pull-to-refresh, paged list of orders filtered by a type read from the fragment
 * arguments, and sends order actions (cancel, confirm receipt, delete) to an injected presenter.
 * onCreateView injects the presenter and reads the type, and onViewCreated then wires the refresh
 * layout, the recycler view and the failure view. A refresh resets to page 1, clears the shared
 * data list and asks the presenter for orders. The presenter answers through loadValues,
 * showEmptyView and stopListLoading. Cancel reasons are fetched once, cached in reasonList and
 * offered in a bottom sheet whose choice goes back to the presenter.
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
import android.widget.Toast

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerOrderListComponent
import com.syvovo.uauslese.base.contract.OrderListContract
import com.syvovo.uauslese.base.module.OrderListModule
import com.syvovo.uauslese.base.presenter.OrderListPresenter
import com.syvovo.uauslese.base.view.adapter.OrderListAdapter
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.entity.businessbean.OrderBtnInterface
import com.syvovo.uauslese.baselib.entity.businessbean.OrderListItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.ReasonBean
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.widget.BottomSheetView
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.baselib.widget.dialog.NormalDialog
import com.syvovo.uauslese.modulelinker.bean.SingerPickerArrayEntity
import com.syvovo.uauslese.modulelinker.interfaces.BottomSheetConfirmedListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class OrderListFragment : BaseFragment<OrderListPresenter>(), OrderListContract.IView, OrderBtnInterface {

    /**
     * Values for the "type" argument; the chosen one is stored in mType and passed to every
     * loadOrders call.
     */
    companion object {
        const val TYPE_ALL = 0
        const val TYPE_UNPAID = 1
        const val TYPE_UNDELIVERED = 2
        const val TYPE_NOTSIGNED = 3
        const val TYPE_NOCOMMENT = 4

    }

    private lateinit var adapter: OrderListAdapter

    /**
     * Last page accepted by loadValues; loadMore asks for the page after it.
     */
    private var pageIndex: Int = 1

    /**
     * The adapter holds this same list, so every change here must be followed by
     * notifyDataSetChanged.
     */
    val data = arrayListOf<OrderListItemBean>()

    private var mType: Int = TYPE_ALL

    /**
     * Filled by loadCancelReasons; once it is non-empty, showCancelReason reuses it without asking
     * the presenter again.
     */
    var reasonList: MutableList<SingerPickerArrayEntity> = arrayListOf()

    override fun getLayout(): Int {
        return R.layout.fragment_orderlist
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        DaggerOrderListComponent.builder().appComponent(this.mAppComponent)
                .orderListModule(OrderListModule(this))
                .repositoryModule(RepositoryModule(this)).build().inject(this)
        // The arguments must hold an Int under "type", otherwise the !! or the cast throws.
        this.mType = this.arguments!!.get("type") as Int
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = OrderListAdapter(this.activity!!, data, this, this)
        mContentView.findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setEnableRefresh(true)
        // Load-more starts off; loadValues turns it on or off using the presenter's loadMore flag.
        mContentView.findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setEnableLoadMore(false)
        mContentView.findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setEnableAutoLoadMore(true)
        mContentView.findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setOnLoadMoreListener {
            loadMore()
        }
        mContentView.findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setOnRefreshListener {
            refresh(false)
        }
        mContentView.findViewById<RecyclerView>(R.id.orderlist_list).layoutManager = LinearLayoutManager(AppUtils.getApp(), LinearLayoutManager.VERTICAL, false)
        mContentView.findViewById<RecyclerView>(R.id.orderlist_list).adapter = adapter

        // Tapping the failure view retries with the loading indicator and then hides the view.
        mContentView.findViewById<View>(R.id.orderlist_failed).setOnClick {
            refresh(true)
            mContentView.findViewById<View>(R.id.orderlist_failed).visibility = View.GONE
        }
    }

    /**
     * Sends no loading indicator; after page 2, for example, it requests page 3, but pageIndex
     * only becomes 3 when loadValues receives that page.
     */
    fun loadMore() {
        this.mPresenter?.loadOrders(pageIndex + 1, mType, false)
    }


    /**
     * The list is cleared before the request so that page 1 results are not appended to old items.
     */
    override fun refresh(isLoading: Boolean) {
        this.pageIndex = 1
        this.data.clear()
        adapter.notifyDataSetChanged()
        this.mPresenter?.loadOrders(pageIndex, mType, isLoading)
    }

    /**
     * When items are already shown, an error only raises a toast and the list stays; with no items
     * the failure view is shown instead. A type of 0 picks the empty picture, and any other value
     * picks the no-network picture.
     */
    override fun showEmptyView(type: Int, msg: String) {
        if (data.size > 0) {
            MessageBox.failedMessage(AppUtils.getApp(), msg, Toast.LENGTH_SHORT).show()
        } else {
            mContentView.findViewById<View>(R.id.orderlist_failed).visibility = View.VISIBLE
            if (type == 0) {
                view!!.findViewById<ImageView>(R.id.img_no_net).setImageResource(R.drawable.empty_common)
                view!!.findViewById<TextView>(R.id.tv_error).setText(msg)
            } else {
                view!!.findViewById<ImageView>(R.id.img_no_net).setImageResource(R.mipmap.icon_no_net)
                view!!.findViewById<TextView>(R.id.tv_error).setText(msg)
            }
        }
    }

    /**
     * Both indicators are finished, whichever one was running.
     */
    override fun stopListLoading() {
        mContentView.findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).finishLoadMore()
        mContentView.findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).finishRefresh()
    }

    /**
     * New items are appended, not replaced. If the list already has items, an empty or null page
     * still updates pageIndex and the load-more flag. Only when both lists are empty does it show
     * the empty hint.
     */
    override fun loadValues(pageIndex: Int, data: ArrayList<OrderListItemBean>?, loadMore: Boolean) {
        if (this.data.size > 0 || (data != null && data.size > 0)) {
            this.pageIndex = pageIndex
            if (data != null) this.data.addAll(data)
            mContentView.findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setEnableLoadMore(loadMore)
            adapter.notifyDataSetChanged()
        } else {
            mContentView.findViewById<SmartRefreshLayout>(R.id.orderlist_refresh).setEnableLoadMore(false)
            showEmptyView(0, getString(R.string.orderlist_emptyhint))
        }
    }

    override fun showCancelReason(orderId: String) {
        if (reasonList.size == 0) {
            this.mPresenter?.loadCancelReason(orderId)
        } else {
            // pos indexes reasonList, so the chosen entry's title is sent along with its value.
            BottomSheetView.showListSheet(this.activity!!, reasonList, 0, getString(R.string.myorder_canceltitle), getString(R.string.normal_cancel), getString(R.string.normal_ok), object : BottomSheetConfirmedListener {
                override fun onDataSelected(value: String, pos: Int) {
                    onCanceledReasonChoose(orderId, value, reasonList[pos].title)
                }

            })
        }
    }

    fun onCanceledReasonChoose(orderId: String, value: String, text: String) {
        // value is the causeId string built in loadCancelReasons; toInt throws if it is not
        // numeric.
        this.mPresenter?.cancelOrder(text, value.toInt(), orderId)
    }

    /**
     * Each reason is appended to the cache and needs a non-null causeDescription. If reasons is
     * empty, the cache stays empty and the next cancel asks the presenter again.
     */
    override fun loadCancelReasons(orderId: String, reasons: List<ReasonBean>) {
        reasons.forEach {
            reasonList.add(SingerPickerArrayEntity(it.causeDescription!!, it.causeId.toString()))
        }
        BottomSheetView.showListSheet(this.activity!!, reasonList, 0, getString(R.string.myorder_canceltitle), getString(R.string.normal_cancel), getString(R.string.normal_ok), object : BottomSheetConfirmedListener {
            override fun onDataSelected(value: String, pos: Int) {
                onCanceledReasonChoose(orderId, value, reasonList[pos].title)
            }

        })
    }

    override fun confirmReceived(orderId: String) {
        // The presenter is only called when the dialog's confirm button is clicked.
        NormalDialog.normalChoiceDialog(this.activity!!, getString(R.string.recievedshipping_warning), getString(R.string.recievedshipping_btn), View.OnClickListener {
            this.mPresenter?.shippingRecieved(orderId)
        }, true)
    }

    override fun deleteOrder(orderId: String) {
        this.mPresenter?.deleteOrder(orderId)
    }

    /**
     * Every resume reloads page 1 with the indicator and drops any further pages already loaded.
     */
    override fun onResume() {
        super.onResume()
        this.refresh(true)
    }

    override fun getViewTag(): String {
        return "home"
    }
}

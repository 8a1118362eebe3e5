/*
 * Shows search results for a keyword in four tabs (goods, info, shops and finds), with a price,
 * sales and popularity sort bar and a recommendation list when a search finds nothing. onCreate
 * must run first: it injects the presenter through Dagger, reads the router params and binds every
 * view. Each user action resets paging, clears the shared resultList and recommandList, and calls
 * loadData. loadData asks the presenter for tab headers until setDataLoaded flips dataLoaded, and
 * asks for list pages after that. The overridden IView methods take the results back, append them
 * to the lists and switch between the list, the empty state and the error views.
 */
package com.syvovo.uauslese.base.view.activity

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import cn.jzvd.Jzvd

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerSearchResultComponent
import com.syvovo.uauslese.base.contract.SearchResultContract
import com.syvovo.uauslese.base.module.SearchResultModule
import com.syvovo.uauslese.base.presenter.SearchResultPresenter
import com.syvovo.uauslese.base.tools.SearchHistoryTools
import com.syvovo.uauslese.base.view.adapter.SearchResultAdapter
import com.syvovo.uauslese.base.view.adapter.SearchResultRecommandAdapter
import com.syvovo.uauslese.baselib.StaticRouter
import com.syvovo.uauslese.baselib.StaticRouterCallback
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.entity.businessbean.SearchHeaderBean
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.HtmlUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import com.yiguo.orderscramble.kotlinplugin.setTextColor

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class SearchResultActivity : BaseActivity<SearchResultPresenter>(), SearchResultContract.IView,
    SearchResultRecommandAdapter.OnEmptyClickedListener {


    /**
     * Both refresh layouts stop their spinners before anything else, so the spinners end even when
     * the error is not shown. The error view appears only when resultList is empty, so a failed
     * load-more keeps the items already on screen. Tapping the error view restarts from page 1
     * with the current sort.
     */
    override fun showError(msg: String) {
        smartRefresh.finishLoadMore()
        smartRefresh.finishRefresh()
        smartRefreshRecommand.finishRefresh()
        smartRefreshRecommand.finishLoadMore()
        if (resultList.size > 0) return
        view<View>(R.id.search_resulterrorview).visibility = View.VISIBLE
        (view(R.id.search_resulterrortext) as TextView).text = msg
        view<View>(R.id.search_resulterrorview).setOnClick {
            pageIndex = 1
            clearData()
            loadData(pageIndex, sortId = orderIndex)
        }
    }

    /**
     * Once this is true, loadData requests list pages instead of headers. The search action sets
     * it back to false, so a new keyword fetches fresh headers first.
     */
    override fun setDataLoaded() {
        dataLoaded = true
    }

    /**
     * Through setIndex this also updates mType and the tab highlight. It does not clear or reload
     * the list.
     */
    override fun switchTab(tabIndex: Int) {
        keyIndex = tabIndex
        setIndex(keyIndex)
    }

    /**
     * Reloads page 1 without resetting pageIndex. refresh sets pageIndex from its pageNum argument
     * when results arrive.
     */
    override fun onEmptyClicked() {
        clearData()
        loadData(1, sortId = orderIndex)
    }

    /**
     * On success the config value is handed to RouterUtils.execUrl. On failure errorMsg is shown
     * as a short failure message and nothing is opened.
     */
    override fun onGotoPublish() {
        StaticRouter.loadConfig("searchList_App_PublishDemandURL", this, object : StaticRouterCallback {
            override fun onData(success: Boolean, errorMsg: String, key: String, data: String) {
                if (!success) {
                    MessageBox.failedMessage(this@SearchResultActivity, errorMsg, Toast.LENGTH_SHORT).show()
                    return
                }
                RouterUtils.execUrl(this@SearchResultActivity, data)
            }
        })
    }


    var dataLoaded = false
    override fun getLayout(): Int {
        return R.layout.activity_searchresult
    }

    lateinit var inputField: EditText

    /**
     * The tab type sent to loadList, also used to choose which recommendation loader runs.
     * onCreate seeds it from the "type" param, and after that setIndex sets it along with the tab
     * highlight.
     */
    private var mType = 0

    /**
     * The same list instance is given to SearchResultAdapter in onCreate, so it is only mutated in
     * place and the adapter notified, never reassigned.
     */
    val resultList = mutableListOf<Any>()
    val recommandList = mutableListOf<Any>()
    lateinit var mKeyword: String
    lateinit var mShopId: String
    /**
     * The last page that delivered results. Load-more asks for pageIndex + 1, and refresh stores
     * the page number the presenter reports back.
     */
    var pageIndex = 1
    var pageIndexRecommand = 1
    lateinit var adapter: SearchResultAdapter
    lateinit var emptyAdapter: SearchResultRecommandAdapter
    lateinit var recylerView: RecyclerView
    lateinit var recyclerViewRecommand: RecyclerView
    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables draws nothing
     * without bounds. The two-argument getDrawable is used from Lollipop on.
     */
    private fun getResourceDrawable(id2: Int): Drawable {
        val drawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            this@SearchResultActivity.resources.getDrawable(id2,null)
        } else{
            this@SearchResultActivity.resources.getDrawable(id2)
        }
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    /**
     * Index 0 is the sales header, 1 and 2 are both the price header (1 shows ic_price_high, 2
     * shows ic_price_low), and 3 is the hot header. For example, index 2 makes orderPrice bold
     * blue (17, 157, 252) with ic_price_low, and leaves orderSum and orderHot plain grey (153).
     * This only changes the header and orderIndex, so callers pair it with onOrder to reload.
     */
    private fun setOrder(index: Int) {
        Log.d("TraceSearchResult", "orderIndex : $index")
        orderIndex = index
        orderSum.typeface = if (index == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        setTextColor(orderSum, if (index == 0) Color.argb(255, 17, 157, 252) else Color.argb(255, 153, 153, 153))
        orderPrice.typeface = if (index == 1 || index == 2) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        setTextColor(orderPrice, if (index == 1 || index == 2) Color.argb(255, 17, 157, 252) else Color.argb(255, 153, 153, 153))
        if (index == 1)
            orderPrice.setCompoundDrawables(null, null, getResourceDrawable(R.mipmap.ic_price_high), null)
        else if (index == 2)
            orderPrice.setCompoundDrawables(null, null, getResourceDrawable(R.mipmap.ic_price_low), null)
        else
            orderPrice.setCompoundDrawables(null, null, getResourceDrawable(R.mipmap.ic_price), null)
        orderPrice.invalidate()
        orderHot.typeface = if (index == 3) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        setTextColor(orderHot, if (index == 3) Color.argb(255, 17, 157, 252) else Color.argb(255, 153, 153, 153))
    }

    override fun showOrder(show: Boolean) {
        orderView.visibility = (if (show) View.VISIBLE else View.GONE)
    }

    /**
     * Restarts paging at 1 with the chosen sort. loadData turns sort 3 into 4 before it reaches
     * the presenter.
     */
    private fun onOrder(order: Int) {
        pageIndex = 1
        clearData()
        loadData(pageIndex, sortId = order)
    }

    /**
     * The selected tab, one of the TYPE_* values, which are also positions in tabIds.
     */
    var keyIndex = TYPE_GOOD
    var orderIndex = 0

    lateinit var orderView: View
    lateinit var orderSum: TextView
    lateinit var orderPrice: TextView
    lateinit var orderHot: TextView
    lateinit var emptyView: View
    lateinit var smartRefresh: SmartRefreshLayout
    lateinit var smartRefreshRecommand: SmartRefreshLayout
    /**
     * Ordered to match TYPE_GOOD through TYPE_FIND, because setIndex highlights the entry whose
     * position equals the tab type.
     */
    var tabIds = arrayListOf(
        R.id.search_resultindex1,
        R.id.search_resultindex2,
        R.id.search_resultindex3,
        R.id.search_resultindex4
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)




        // Must run before any use of mPresenter, since every later call force-unwraps it.
        DaggerSearchResultComponent
            .builder().appComponent(mAppComponent)
            .searchResultModule(SearchResultModule(this))
            .repositoryModule(RepositoryModule(this))
            .build().inject(this)
        // The params map and the keyword are force-unwrapped, so a launch without them throws. The
        // type is optional and defaults to goods; a non-numeric value makes parseInt throw. shopId
        // defaults to an empty string.
        val queryParams = RouterUtils.loadParams(this)!!
        mType = if (queryParams.containsKey(PAGE_TYPE_KEY)) Integer.parseInt(queryParams[PAGE_TYPE_KEY]!!) else TYPE_GOOD
        mKeyword = queryParams[PAGE_KEYWORD]!!
        mShopId = if (queryParams.containsKey(PAGE_SHOPID)) queryParams[PAGE_SHOPID]!! else ""
        BackLogger.asyncUploadLog(
            LogBeanBuilder.onEnterView("P1SSJGY", mShopId, mKeyword, this)
        )

        inputField = view(R.id.search_input) as EditText
        recylerView = view(R.id.search_resultlist) as RecyclerView
        recyclerViewRecommand = view(R.id.searchresult_recommandlist) as RecyclerView

        smartRefresh = view(R.id.search_refreshlayout) as SmartRefreshLayout
        orderView = view(R.id.search_order)
        orderSum = view(R.id.search_order_sum) as TextView
        orderPrice = view(R.id.search_order_price) as TextView
        orderHot = view(R.id.search_order_hot) as TextView
        inputField.setText(mKeyword)
        // A search action with non-empty text stores the keyword in history and returns to the
        // goods tab with sort 0. Because dataLoaded is reset, the reload asks for headers again
        // rather than a list page. The keyboard is closed in every case, and false is returned so
        // the event is not consumed.
        inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (inputField.text == null || inputField.text.isEmpty()) return false
                    dataLoaded = false
                    mKeyword = inputField.text.toString()
                    // The history write is scheduled on an io thread so it stays off the main
                    // thread.
                    Observable.just(mKeyword).subscribeOn(Schedulers.io()).subscribe { SearchHistoryTools.storeHistory(it) }
                    pageIndex = 1
                    keyIndex = TYPE_GOOD
                    setIndex(keyIndex)
                    showOrder(true)
                    setOrder(0)
                    emptyAdapter.type = keyIndex
                    clearData()
                    loadData(pageIndex, sortId = orderIndex)
                }
                closeInput()
                return false
            }
        })
        view<View>(R.id.searchresult_publish).setOnClick {
            onGotoPublish()
        }

        smartRefresh.setEnableAutoLoadMore(true)
        smartRefreshRecommand = view(R.id.search_recommandsmartrefreshlayout) as SmartRefreshLayout
        // The recommendation list only loads more and never pulls to refresh. Only goods and info
        // have a recommendation loader, so shops and finds never page here.
        smartRefreshRecommand.setEnableRefresh(false)
        smartRefreshRecommand.setOnLoadMoreListener {
            if (mType == TYPE_GOOD)
                mPresenter!!.loadRecommandGoods(pageIndexRecommand + 1, mKeyword, false)
            else if (mType == TYPE_INFO)
                mPresenter!!.loadRecommandInfo(pageIndexRecommand + 1, mKeyword, false)
        }
        smartRefreshRecommand.setEnableAutoLoadMore(true)

        emptyView = view(R.id.search_emptyview)
        // refreshRecommond detaches this listener once a recommendation page arrives.
        emptyView.setOnClick {
            pageIndex = 1
            clearData()
            loadData(pageIndex, sortId = orderIndex)
        }
        val baseEmptyView = findViewById<AutoLinearLayout>(R.id.search_baseemptyview)
        baseEmptyView.setOnClick {
            val baseEmptyView = findViewById<AutoLinearLayout>(R.id.search_baseemptyview)
            baseEmptyView.visibility = View.GONE
            pageIndex = 1
            clearData()
            loadData(pageIndex, sortId = orderIndex)
        }
        // Pull-to-refresh and load-more both pass false, so the presenter gets no loading flag for
        // these gestures.
        smartRefresh.setOnRefreshListener {
            pageIndex = 1
            clearData()
            loadData(pageIndex, false, orderIndex)
        }
        smartRefresh.setOnLoadMoreListener {
            loadData(pageIndex + 1, false, orderIndex)
        }
        // Tapping the sort that is already active does nothing.
        orderSum.setOnClick {
            if (orderIndex == 0) {
                return@setOnClick
            }
            setOrder(0)
            onOrder(0)
        }
        // Price toggles between high (1) and low (2). From 1 it goes to 2, and from any other
        // sort, 2 included, it goes to 1. For example, repeated taps from sales run 0 → 1 → 2 → 1.
        orderPrice.setOnClick {
            if (orderIndex == 1) {
                setOrder(2)
                onOrder(2)
            } else {
                setOrder(1)
                onOrder(1)
            }
        }
        orderHot.setOnClick {
            if (orderIndex == 3) {
                return@setOnClick
            }
            setOrder(3)
            onOrder(3)
        }

        // Only the goods tab shows the sort bar and resets its styling through setOrder(0). The
        // other tabs set orderIndex to 0 directly, so the hidden bar keeps its previous highlight.
        view<View>(R.id.search_result_tab1).setOnClick {
            if (keyIndex == TYPE_GOOD) return@setOnClick
            keyIndex = TYPE_GOOD
            pageIndex = 1
            showOrder(true)
            setOrder(0)
            emptyAdapter.type = keyIndex
            emptyView.visibility = View.GONE
            val baseEmptyView = findViewById<AutoLinearLayout>(R.id.search_baseemptyview)
            baseEmptyView.visibility = View.GONE
            setIndex(keyIndex)
            clearData()
            loadData(pageIndex, sortId = orderIndex)
        }
        view<View>(R.id.search_result_tab2).setOnClick {
            if (keyIndex == TYPE_INFO) return@setOnClick
            orderIndex = 0
            showOrder(false)
            keyIndex = TYPE_INFO
            pageIndex = 1
            emptyAdapter.type = keyIndex
            emptyView.visibility = View.GONE
            val baseEmptyView = findViewById<AutoLinearLayout>(R.id.search_baseemptyview)
            baseEmptyView.visibility = View.GONE
            setIndex(keyIndex)
            clearData()
            loadData(1, sortId = orderIndex)
        }
        // Tabs 3 and 4 hide the sort bar before the early return, so it is hidden even when the
        // tab is already selected.
        view<View>(R.id.search_result_tab3).setOnClick {
            showOrder(false)
            if (keyIndex == TYPE_SHOP) return@setOnClick
            orderIndex = 0
            keyIndex = TYPE_SHOP
            pageIndex = 1
            emptyAdapter.type = keyIndex
            emptyView.visibility = View.GONE
            val baseEmptyView = findViewById<AutoLinearLayout>(R.id.search_baseemptyview)
            baseEmptyView.visibility = View.GONE
            setIndex(keyIndex)
            clearData()
            loadData(1, sortId = orderIndex)
        }
        view<View>(R.id.search_result_tab4).setOnClick {
            showOrder(false)
            if (keyIndex == TYPE_FIND) return@setOnClick
            orderIndex = 0
            keyIndex = TYPE_FIND
            pageIndex = 1
            emptyAdapter.type = keyIndex
            emptyView.visibility = View.GONE
            val baseEmptyView = findViewById<AutoLinearLayout>(R.id.search_baseemptyview)
            baseEmptyView.visibility = View.GONE
            setIndex(keyIndex)
            clearData()
            loadData(1, sortId = orderIndex)
        }
        // The adapters are created after the listeners that use them. The listeners run only on
        // later user input, by which point these lateinits are set.
        adapter = SearchResultAdapter(this, resultList)
        emptyAdapter = SearchResultRecommandAdapter(this, recommandList, this)
        recyclerViewRecommand.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recylerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recylerView.adapter = adapter
        recyclerViewRecommand.adapter = emptyAdapter

        view<View>(R.id.search_back).setOnClick {
            finish()
        }
        // The first request is always for headers of page 1. clearData runs after the adapters
        // exist because it notifies both of them.
        mPresenter!!.initHeaders(mKeyword, mShopId, 1, sortId = orderIndex)
        clearData()
    }

    private fun clearData() {
        resultList.clear()
        recommandList.clear()
        emptyAdapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
    }

    /**
     * Before dataLoaded, it calls initHeaders for page 1 whatever page i is. After that, it calls
     * loadList for mType. Sort 3 (hot) is sent as 4; other sorts pass unchanged. For example, page
     * 2 with orderIndex 3 becomes loadList(mType, keyword, 2, shopId, true, 4).
     */
    private fun loadData(i: Int, isShowLoading: Boolean = true, sortId:Int = 0) {
        if (dataLoaded)
            mPresenter!!.loadList(mType, mKeyword, i, mShopId, isShowLoading, if (sortId == 3) 4 else sortId)
        else {
            mPresenter!!.initHeaders(mKeyword, mShopId, 1, true, sortId)
        }

    }

    /**
     * Also sets mType, so later loads use this tab. An index outside 0 to 3, such as TYPE_NONE,
     * clears every highlight.
     */
    private fun setIndex(index: Int) {
        mType = index
        var c = 0
        tabIds.forEach {
            // A fully transparent color clears the highlight on the unselected tabs.
            if (c != index) view<View>(it).setBackgroundColor(Color.TRANSPARENT)
            else view<View>(it).setBackgroundColor(Color.parseColor("#119dfc"))
            c++
        }
    }

    /**
     * The video player handles back first; only if it declines does the activity close.
     */
    override fun onBackPressed() {
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Releases every video player when the screen leaves the foreground.
     */
    override fun onPause() {
        Jzvd.releaseAllVideos()

        super.onPause()
    }

    /**
     * Load-more is turned off when the page is empty or loadMore is false. For goods, the sort bar
     * stays visible unless there is nothing at all. With no items at all it shows the empty state
     * and returns without updating pageIndex. Otherwise it appends the page, and a null element
     * makes the !! throw. For example, pageNum 2 with 10 items and loadMore true appends them,
     * sets pageIndex to 2 and keeps load-more on.
     */
    override fun refresh(pageNum: Int, mutableList: MutableList<out Any?>, loadMore: Boolean) {
        smartRefresh.finishRefresh()
        smartRefresh.finishLoadMore()
        if (mutableList.size == 0 || !loadMore) {
            smartRefresh.setEnableAutoLoadMore(false)
            smartRefresh.setEnableLoadMore(false)
        } else {
            smartRefresh.setEnableAutoLoadMore(true)
            smartRefresh.setEnableLoadMore(true)
        }
        if (mType == TYPE_GOOD) {
            showOrder(!(resultList.size == 0 && mutableList.isEmpty()))
        }
        if (resultList.size == 0 && mutableList.isEmpty()) {
            showEmpty()
            return
        }
        view<View>(R.id.search_resulterrorview).visibility = View.GONE
        pageIndex = pageNum
        view<View>(R.id.search_emptyview).visibility = View.GONE
        mutableList.forEach {
            resultList.add(it!!)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Load-more is turned off when couldLoad is false or the page is empty. It is never turned
     * back on here; showEmpty re-enables it. pageIndexRecommand advances whenever either list has
     * items, even if this page adds nothing.
     */
    override fun refreshRecommond(page: Int, mutableList: List<*>, couldLoad: Boolean) {
        smartRefreshRecommand.finishRefresh()
        smartRefreshRecommand.finishLoadMore()
        emptyView.setOnClickListener(null)
        if (!couldLoad)
            smartRefreshRecommand.setEnableLoadMore(false)
        if (mutableList.size == 0)
            smartRefreshRecommand.setEnableLoadMore(false)
        if (recommandList.size == 0 && mutableList.size == 0) {
            //empty
        } else {
            pageIndexRecommand = page
            mutableList.forEach {
                recommandList.add(it!!)
            }

        }
        emptyAdapter.notifyDataSetChanged()
    }

    /**
     * Only stops the spinners; the recommendations already shown stay as they are.
     */
    override fun errorRecommond() {
        smartRefreshRecommand.finishRefresh()
        smartRefreshRecommand.finishLoadMore()
    }

    /**
     * Goods and info show the recommendation list, while shops and finds show the base empty view
     * instead. Recommendation state is reset to page 1 with load-more on before its first page is
     * requested.
     */
    override fun showEmpty() {
        view<View>(R.id.search_resulterrorview).visibility = View.GONE
        if (mType == TYPE_GOOD || mType == TYPE_INFO) {
            recyclerViewRecommand.visibility = View.VISIBLE
            val baseEmptyView = findViewById<AutoLinearLayout>(R.id.search_baseemptyview)
            baseEmptyView.visibility = View.GONE
        } else {
            recyclerViewRecommand.visibility = View.GONE
            val baseEmptyView = findViewById<AutoLinearLayout>(R.id.search_baseemptyview)
            baseEmptyView.visibility = View.VISIBLE
        }
        view<View>(R.id.search_emptyview).visibility = View.VISIBLE
        recommandList.clear()
        emptyAdapter.notifyDataSetChanged()
        pageIndexRecommand = 1
        smartRefreshRecommand.setEnableLoadMore(true)
        if (mType == TYPE_GOOD) mPresenter!!.loadRecommandGoods(pageIndexRecommand, mKeyword)
        else if (mType == TYPE_INFO) mPresenter!!.loadRecommandInfo(pageIndexRecommand, mKeyword)

    }

    /**
     * Each tab label gets its count appended in blue parentheses, built as HTML. For example,
     * goodCount 12 turns tab 1 into its label followed by a blue "(12)".
     */
    override fun refreshHead(set: SearchHeaderBean) {
        (view(R.id.search_result_tab1) as TextView).text = HtmlUtils.fromHtml(
            getString(R.string.searchresult_tab1) + "<font color='#119dfc'>(" +
                    set.goodCount +
                    ")</font>"
        )
        (view(R.id.search_result_tab2) as TextView).text = HtmlUtils.fromHtml(
            getString(R.string.searchresult_tab2) + "<font color='#119dfc'>(" +
                    set.infoCount +
                    ")</font>"
        )
        (view(R.id.search_result_tab3) as TextView).text = HtmlUtils.fromHtml(
            getString(R.string.searchresult_tab3) + "<font color='#119dfc'>(" +
                    set.shopCount +
                    ")</font>"
        )
        (view(R.id.search_result_tab4) as TextView).text = HtmlUtils.fromHtml(
            getString(R.string.searchresult_tab4) + "<font color='#119dfc'>(" +
                    set.contentCount +
                    ")</font>"
        )
    }

    override fun getViewTag(): String {
        return "searchresult"
    }

    /**
     * The PAGE_* values are the router param keys read in onCreate. The TYPE_* values are both tab
     * types and positions in tabIds.
     */
    companion object {
        const val PAGE_TYPE_KEY = "type"
        const val PAGE_KEYWORD = "keyword"
        const val PAGE_SHOPID = "shopId"
        const val TYPE_GOOD = 0
        const val TYPE_INFO = 1
        const val TYPE_SHOP = 2
        const val TYPE_FIND = 3
        const val TYPE_NONE = -1
    }
}

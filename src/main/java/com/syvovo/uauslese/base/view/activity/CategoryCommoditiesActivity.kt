/*
 * Shows a paged, sortable and filterable list of commodities for a category opened through a data
 * URI, with an optional horizontal strip of subclasses above it. Startup runs injection, reads the
 * URI, wires the view listeners and then asks the presenter for subclasses. From there the
 * presenter drives a chain of IView callbacks: loadSubClass picks a subclass, its filters come
 * from the filterMap cache or from the presenter, onFilterLoaded renders them and calls
 * requestCommodities, and loadCommodities or failedList shows the outcome. filterMap keeps each
 * subclass's filter groups together with their label selection flags, and every request reads the
 * current subclass's selections from it along with sortId and pageNum. The dropdown and drawer
 * adapters edit filters and return them through onFlushBack and onAllFlushBack, which write into
 * filterMap and reload from page one.
 */
package com.syvovo.uauslese.base.view.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerCategoryCommoditiesComponent
import com.syvovo.uauslese.base.contract.CategoryCommoditiesContract
import com.syvovo.uauslese.base.module.CategoryCommoditiesModule
import com.syvovo.uauslese.base.presenter.CategoryCommoditiesPresenter
import com.syvovo.uauslese.base.view.ItemDecoration.DividerDecorationBuilder
import com.syvovo.uauslese.base.view.adapter.CategoryCommmoditiesAdapter
import com.syvovo.uauslese.base.view.adapter.CategoryFilterTextAdapter
import com.syvovo.uauslese.base.view.adapter.CategorySliderBlockAdapter
import com.syvovo.uauslese.base.view.adapter.CategorySubClassAdapter
import com.syvovo.uauslese.base.view.adapter.CategorySubClassSwitcher
import com.syvovo.uauslese.base.view.adapter.FastCateFilterFlushBackListener
import com.syvovo.uauslese.base.widgets.view.FilterButton
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryCommodityBean
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.DicFilterlabelsBean
import com.syvovo.uauslese.baselib.entity.businessbean.FilterListBean
import com.syvovo.uauslese.baselib.entity.businessbean.ScreenItem
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.activity_categoryitemlist.*

class CategoryCommoditiesActivity : BaseActivity<CategoryCommoditiesPresenter>(), CategoryCommoditiesContract.IView,
    CategorySubClassSwitcher, FastCateFilterFlushBackListener {

    // Built in initValues around commodityList, so it exists before initViews attaches it to the
    // commodity list view.
    lateinit var commodityAdapter: CategoryCommmoditiesAdapter
    var host: String? = ""
    // Replaced each time one of the four dropdown filter buttons opens, so the dropdown's confirm
    // and reset act on whichever group was opened last.
    lateinit var filterAdapter: CategoryFilterTextAdapter
    // Set only when loadSubClass receives a non-empty list; onCategorySwitched reads it.
    lateinit var subClassesArray: ArrayList<CategoryItemBean>
    var subClassAdapter: CategorySubClassAdapter? = null
    // Subclass id from the intent URI, used for the subclass request and as the current subclass
    // when no subclasses come back.
    var subClassId: String? = ""
    // Id of the subclass whose filters and commodities are shown; it is the key into filterMap and
    // the id sent with every commodity request.
    var currentSubClass: String? = ""
    var title: String? = ""
    // Filter groups per subclass id, cached after the first non-empty load; the selection flags on
    // their labels are what requestCommodities sends and what the filter buttons display.
    var filterMap: MutableMap<String, ArrayList<FilterListBean>> = mutableMapOf()
    lateinit var slideFilterAdapter: CategorySliderBlockAdapter
    // Last page number reported by loadCommodities; a load-more request asks for pageNum + 1, and
    // each fresh query resets it to 1.
    var pageNum = 1
    // Passed to commodityAdapter's constructor and cleared before each fresh query.
    var commodityList = mutableListOf<CategoryCommodityBean>()
    // 1 when the URI text contains "categenerallist", otherwise 2; with 2 the price sort is hidden
    // and the empty-list wording uses the service string instead of the goods string.
    var pageType = 1
    // Sort code sent with each request: "0" for the sum sort, "3" for the hot sort, and "1" or "2"
    // for the two price directions.
    var sortId = "0"
    override fun getLayout(): Int = R.layout.activity_categoryitemlist

    // Order matters: injection must fill mPresenter before initRequest uses it, and initValues
    // must set pageType and build commodityAdapter before initViews uses both.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerCategoryCommoditiesComponent.builder().appComponent(mAppComponent)
            .categoryCommoditiesModule(CategoryCommoditiesModule(this)).repositoryModule(RepositoryModule(this))
            .build().inject(this)
        initValues()
        initViews()
        initRequest()
    }

    private fun initRequest() {
        // Starts the callback chain, answered by loadSubClass or failedLoadSubClass; subClassId
        // must not be null here, so the URI must carry a subclassId query parameter.
        mPresenter?.getSubClasses(subClassId!!)
    }

    // Requires the intent to carry a data URI: reading the host and the categenerallist check both
    // use !! and throw without one.
    private fun initValues() {
        subClassId = intent?.data?.getQueryParameter("subclassId")
        host = intent?.data?.host!!
        title = intent?.data?.getQueryParameter("title")
        // Example: a URI whose text contains "categenerallist" keeps pageType at 1; any other URI
        // sets it to 2.
        val type = intent?.data?.toString()?.contains("categenerallist")!!
        if (!type)
            pageType = 2
        commodityAdapter = CategoryCommmoditiesAdapter(commodityList, pageType, this)
    }

    // Returns every filter button except the given one to the normal state; passing null resets
    // all four.
    private fun resetOtherBttn(bttn: View?) {
        if (category_filter_1 != bttn)
            category_filter_1.setState(FilterButton.STATE_NORMAL)
        if (category_filter_2 != bttn)
            category_filter_2.setState(FilterButton.STATE_NORMAL)
        if (category_filter_3 != bttn)
            category_filter_3.setState(FilterButton.STATE_NORMAL)
        if (category_filter_4 != bttn)
            category_filter_4.setState(FilterButton.STATE_NORMAL)
    }

    // Wires the click, drawer, scroll and refresh listeners once; no commodity request starts
    // here, the data arrives later through the presenter callbacks.
    private fun initViews() {
        load(2, "")
        page_title.text = title
        page_back.setOnClick { finish() }
        page_search.setOnClick {
            RouterUtils().activity(this).scheme("yplpjingpin").host("search").exec()
        }
        // Tapping the sum sort while it is already active does nothing; otherwise it becomes the
        // only bold CLR02 sort label, the price icon returns to its neutral image and the list
        // reloads from page one.
        category_sortsum.setOnClick {
            resetOtherBttn(null)
            category_filterdownwindow.visibility = View.GONE
            if (sortId != "0") {
                sortId = "0"
                category_sortsum.paint.isFakeBoldText = true
                category_sorthot.paint.isFakeBoldText = false
                category_sortpricetxt.paint.isFakeBoldText = false
                category_sortsum.setTextColor(resources.getColor(R.color.CLR02))
                category_sortsum.paint.isFakeBoldText = true
                category_sorthot.setTextColor(resources.getColor(R.color.CLR08))
                category_sortpricetxt.setTextColor(resources.getColor(R.color.CLR08))
                category_sortpriceicon.setImageResource(R.mipmap.ic_price)
                pageNum = 1
                commodityList.clear()
                requestCommodities()
            }
        }

        // Only the goods variant (pageType 1) offers price sorting.
        if (pageType == 2) {
            category_sortprice.visibility = View.GONE
        }

        // Same pattern as the sum sort, with sort code "3".
        category_sorthot.setOnClick {
            resetOtherBttn(null)
            category_filterdownwindow.visibility = View.GONE
            if (sortId != "3") {
                sortId = "3"
                category_sortsum.paint.isFakeBoldText = false
                category_sorthot.paint.isFakeBoldText = true
                category_sortpricetxt.paint.isFakeBoldText = false
                category_sortsum.setTextColor(resources.getColor(R.color.CLR08))
                category_sorthot.setTextColor(resources.getColor(R.color.CLR02))
                category_sortpricetxt.setTextColor(resources.getColor(R.color.CLR08))
                category_sortpriceicon.setImageResource(R.mipmap.ic_price)
                pageNum = 1
                commodityList.clear()
                requestCommodities()
            }
        }
        // Price sort toggles on every tap: from "1" it goes to "2" with the low icon, from any
        // other code it goes to "1" with the high icon. Example: the first tap from "0" gives "1",
        // the next "2", the next "1" again. Unlike the other sorts it always reloads, even when
        // already active.
        category_sortprice.setOnClick {
            resetOtherBttn(null)
            category_filterdownwindow.visibility = View.GONE
            category_sortsum.paint.isFakeBoldText = false
            category_sorthot.paint.isFakeBoldText = false
            category_sortpricetxt.paint.isFakeBoldText = true
            if (sortId == "1") {
                sortId = "2"
                category_sortsum.setTextColor(resources.getColor(R.color.CLR08))
                category_sorthot.setTextColor(resources.getColor(R.color.CLR08))
                category_sortpricetxt.setTextColor(resources.getColor(R.color.CLR02))
                category_sortpriceicon.setImageResource(R.mipmap.ic_price_low)
            } else {
                sortId = "1"
                category_sortsum.setTextColor(resources.getColor(R.color.CLR08))
                category_sorthot.setTextColor(resources.getColor(R.color.CLR08))
                category_sortpricetxt.setTextColor(resources.getColor(R.color.CLR02))
                category_sortpriceicon.setImageResource(R.mipmap.ic_price_high)

            }
            pageNum = 1
            commodityList.clear()
            requestCommodities()
        }
        // Opens the end drawer with all filter groups of the current subclass; this reads
        // filterMap[currentSubClass] with !!, and onFilterLoaded makes this entry visible only
        // after storing a non-empty list for that subclass.
        category_filterlayout.setOnClick {
            resetOtherBttn(null)
            category_filterdownwindow.visibility = View.GONE
            allfilters_slide.removeAllViews()
            filterMap[currentSubClass]!!.forEach {
                val view = LayoutInflater.from(this).inflate(R.layout.screen_recycler_layout, null, true)
                view.findViewById<TextView>(R.id.screen_recycler_title)
            }

            allfilters_slide.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL, false
            )
            // The drawer adapter gets copies from cloneFilters rather than the cached list, and
            // receives this activity, which implements the flush-back listener.
            slideFilterAdapter =
                CategorySliderBlockAdapter(cloneFilters(filterMap[currentSubClass]!!), this)
            allfilters_slide.adapter = slideFilterAdapter
            slideFilterAdapter.notifyDataSetChanged()
            layout_drawer.openDrawer(Gravity.END)
        }
        // Tapping an open button closes it along with the dropdown; tapping a closed one opens it
        // and shows the labels of filter group 0 in the dropdown grid. The other three buttons do
        // the same for groups 1 to 3, which exist because onFilterLoaded only shows the button bar
        // when there are four or more groups.
        category_filter_1.setOnClick {
            resetOtherBttn(category_filter_1)
            if (category_filter_1.btnState == FilterButton.STATE_OPENED) {
                category_filter_1.setState(FilterButton.STATE_NORMAL)
                category_filterdownwindow.visibility = View.GONE
            } else {
                category_filter_1.setState(FilterButton.STATE_OPENED)
                category_filterdownwindow.visibility = View.VISIBLE
                filterAdapter = CategoryFilterTextAdapter(
                    filterMap[currentSubClass]!![0].filterItemId!!,
                    filterMap[currentSubClass]!![0].dicFilterLabels!!, this
                )
                filterdownwindow_items.adapter = filterAdapter
                filterAdapter.notifyDataSetChanged()
            }
        }
        // Same as the first button, for filter group 1.
        category_filter_2.setOnClick {
            resetOtherBttn(category_filter_2)
            if (category_filter_2.btnState == FilterButton.STATE_OPENED) {
                category_filter_2.setState(FilterButton.STATE_NORMAL)
                category_filterdownwindow.visibility = View.GONE
            } else {
                category_filter_2.setState(FilterButton.STATE_OPENED)
                category_filterdownwindow.visibility = View.VISIBLE
                filterAdapter = CategoryFilterTextAdapter(
                    filterMap[currentSubClass]!![1].filterItemId!!,
                    filterMap[currentSubClass]!![1].dicFilterLabels!!,
                    this
                )
                filterdownwindow_items.adapter = filterAdapter
                filterAdapter.notifyDataSetChanged()
            }
        }
        // Same as the first button, for filter group 2.
        category_filter_3.setOnClick {
            resetOtherBttn(category_filter_3)
            if (category_filter_3.btnState == FilterButton.STATE_OPENED) {
                category_filter_3.setState(FilterButton.STATE_NORMAL)
                category_filterdownwindow.visibility = View.GONE
            } else {
                category_filter_3.setState(FilterButton.STATE_OPENED)
                category_filterdownwindow.visibility = View.VISIBLE
                filterAdapter = CategoryFilterTextAdapter(
                    filterMap[currentSubClass]!![2].filterItemId!!,
                    filterMap[currentSubClass]!![2].dicFilterLabels!!,
                    this
                )
                filterdownwindow_items.adapter = filterAdapter
                filterAdapter.notifyDataSetChanged()
            }
        }
        // Same as the first button, for filter group 3.
        category_filter_4.setOnClick {
            resetOtherBttn(category_filter_4)
            if (category_filter_4.btnState == FilterButton.STATE_OPENED) {
                category_filter_4.setState(FilterButton.STATE_NORMAL)
                category_filterdownwindow.visibility = View.GONE
            } else {
                category_filter_4.setState(FilterButton.STATE_OPENED)
                category_filterdownwindow.visibility = View.VISIBLE
                filterAdapter = CategoryFilterTextAdapter(
                    filterMap[currentSubClass]!![3].filterItemId!!,
                    filterMap[currentSubClass]!![3].dicFilterLabels!!,
                    this
                )
                filterdownwindow_items.adapter = filterAdapter
                filterAdapter.notifyDataSetChanged()
            }
        }
        // Locked closed so the drawer cannot be swiped open; it opens only through the filter
        // entry's openDrawer call.
        layout_drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        layout_drawer.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerClosed(drawerView: View) {
                layout_drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            override fun onDrawerStateChanged(newState: Int) {}
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            // Unlocked while open so the user can drag it shut; onDrawerClosed locks it again.
            override fun onDrawerOpened(drawerView: View) {
                layout_drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }
        })

        // slideFilterAdapter is assigned only when the filter entry opens the drawer, and the
        // locked drawer opens no other way here, so it is set by the time this runs.
        filterdraw_confirm.setOnClick {
            slideFilterAdapter.flush()
            layout_drawer.closeDrawers()
        }

        filterdraw_reset.setOnClick { slideFilterAdapter.reset() }
        // Hides the dropdown, flushes the open group's selections through filterAdapter and
        // returns all filter buttons to normal and enabled.
        filterdownwindow_confirm.setOnClick {
            category_filterdownwindow.visibility = View.GONE
            filterAdapter.flush()
            closeAllFilterBtns()
            category_filter_1.isEnabled = true
            category_filter_2.isEnabled = true
            category_filter_3.isEnabled = true
            category_filter_4.isEnabled = true
            category_filterlayout.isEnabled = true
        }
        filterdownwindow_reset.setOnClick { filterAdapter.reset() }
        // Tapping the dimmed area around the dropdown closes it without calling flush.
        category_filterdownwindow.setOnClick {
            category_filterdownwindow.visibility = View.GONE
            closeAllFilterBtns()
            category_filter_1.isEnabled = true
            category_filter_2.isEnabled = true
            category_filter_3.isEnabled = true
            category_filter_4.isEnabled = true
            category_filterlayout.isEnabled = true
        }

        category_commodities.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        category_commodities.adapter = commodityAdapter
        // Dropdown labels are laid out in two columns.
        filterdownwindow_items.layoutManager =
            GridLayoutManager(this, 2)

        category_commodities.addItemDecoration(
            DividerDecorationBuilder.Builder(this).setHeight(R.dimen.size_1px)
                .setColor(resources.getColor(R.color.line_color)).build()
        )

        // Hide the sort bar after scrolling down, show it again after scrolling back up
        category_commodities.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Each scroll gesture starts counting from zero, so the thresholds below apply
                    // to the distance of a single gesture.
                    constantScroll = 0
                }
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is positive while the content moves down the list. Scrolling down more than
                // the pixel value of 48dp hides the sort bar, scrolling back up more than 12dp
                // within one gesture shows it, and smaller moves leave it as it is.
                constantScroll += dy
                if (constantScroll > DeviceUtils().dip2px(this@CategoryCommoditiesActivity, 48F)) {
                    sort_layout.visibility = View.GONE
                } else if (constantScroll < -DeviceUtils().dip2px(this@CategoryCommoditiesActivity, 12F)) {
                    sort_layout.visibility = View.VISIBLE
                }
            }
        })
        // Load more stays disabled until loadCommodities enables it through showLoadMore; pull to
        // refresh clears the list and asks again for page one.
        commodity_smart_refresh.setEnableAutoLoadMore(true)
        commodity_smart_refresh.setOnLoadMoreListener { requestCommodities(true) }
        commodity_smart_refresh.setOnRefreshListener {
            pageNum = 1
            commodityList.clear()
            commodityAdapter.notifyDataSetChanged()
            requestCommodities()
        }
        commodity_smart_refresh.setEnableLoadMore(false)
        commodity_smart_refresh.setEnableRefresh(true)
    }

    // Pixels scrolled since the list last became idle; although declared below initViews, it is
    // initialized when the object is constructed, before onCreate runs.
    private var constantScroll = 0
    private fun closeAllFilterBtns() {
        category_filter_1.setState(FilterButton.STATE_NORMAL)
        category_filter_2.setState(FilterButton.STATE_NORMAL)
        category_filter_3.setState(FilterButton.STATE_NORMAL)
        category_filter_4.setState(FilterButton.STATE_NORMAL)
    }

    // With a non-empty list, shows the horizontal subclass strip in place of the title and selects
    // the first subclass; with an empty or null one, the intent's subClassId becomes the current
    // subclass. Either way the filters come from filterMap when cached, otherwise from
    // presenter.loadFilters, answered by onFilterLoaded or loadFilterFailed.
    override fun loadSubClass(subClasses: ArrayList<CategoryItemBean>?) {
        if (subClasses != null && subClasses.size > 0) {
            recycler_subclass.visibility = View.VISIBLE
            recycler_subclass.layoutManager =
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            page_title.visibility = View.GONE
            subClassAdapter = CategorySubClassAdapter(subClasses, this)
            recycler_subclass.adapter = subClassAdapter
            subClassesArray = subClasses
            currentSubClass = subClasses[0].categoryId.toString()
            subClassesArray[0].isSelected = true
            subClassAdapter?.notifyDataSetChanged()
            if (filterMap.containsKey(currentSubClass)) {
                onFilterLoaded(currentSubClass!!, filterMap[currentSubClass])
            } else {
                mPresenter?.loadFilters(currentSubClass!!)
            }

        } else {
            currentSubClass = subClassId
            if (filterMap.containsKey(currentSubClass)) {
                onFilterLoaded(currentSubClass!!, filterMap[currentSubClass])
            } else
                mPresenter?.loadFilters(currentSubClass!!)
        }
    }

    // A fresh query (requestMore false) clears the shown list and asks for pageNum; load more
    // keeps the list and asks for pageNum + 1. Filters are sent as a map from filterItemId to the
    // selected labels of that group, and groups with nothing selected are left out. Example: group
    // "a" with label x selected and y not gives {"a": [x]}.
    fun requestCommodities(requestMore: Boolean = false) {
        if (!requestMore) {
            commodityList.clear()
            try {
                // Any exception from this adapter refresh is swallowed so the request below is
                // still sent.
                commodityAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
            }

        }
        // Each request shows the sort bar again and hides any earlier empty or error panel.
        sort_layout.visibility = View.VISIBLE
        category_commoditylistfailed.visibility = View.GONE
        val data = mutableMapOf<String, MutableList<ScreenItem>>()
        filterMap[currentSubClass]?.let {
            it.forEach {
                val filterId = it.filterItemId!!
                it.dicFilterLabels?.forEach {
                    if (it.isSelected) {
                        if (!data.containsKey(filterId)) {
                            data[filterId] = mutableListOf()
                        }
                        data[filterId]?.add(ScreenItem(it.filteritemid, it.filterlabelname!!))
                    }
                }
            }
        }

        if (requestMore) {
            mPresenter?.getCommodities(pageNum + 1, currentSubClass!!, pageType, sortId, data)
        } else
            mPresenter?.getCommodities(pageNum, currentSubClass!!, pageType, sortId, data)


    }

    // Prepares the page for the newly chosen subclass: closes the dropdown, hides both filter bars
    // until onFilterLoaded decides again, marks only the chosen item as selected, and resets the
    // sort to "0" and the page to 1. The chosen item is found by equality against subClassesArray,
    // and its index is used to scroll the strip.
    override fun onCategorySwitched(data: CategoryItemBean) {
        resetOtherBttn(null)
        category_filterdownwindow.visibility = View.GONE
        category_filterlayout.visibility = View.GONE
        category_filters.visibility = View.GONE
        var switchId = 0
        subClassesArray.forEachIndexed { index, it ->
            if (it == data) {
                it.isSelected = true
                switchId = index
            } else
                it.isSelected = false
        }
        sortId = "0"
        category_sortsum.paint.isFakeBoldText = true
        category_sorthot.paint.isFakeBoldText = false
        category_sortpricetxt.paint.isFakeBoldText = false
        category_sortsum.setTextColor(resources.getColor(R.color.CLR02))
        category_sortsum.paint.isFakeBoldText = true
        category_sorthot.setTextColor(resources.getColor(R.color.CLR08))
        category_sortpricetxt.setTextColor(resources.getColor(R.color.CLR08))
        category_sortpriceicon.setImageResource(R.mipmap.ic_price)
        pageNum = 1
        commodityList.clear()
        subClassAdapter?.notifyDataSetChanged()
        recycler_subclass.scrollToPosition(switchId)
        // Must be set before the filter lookup below, which keys filterMap by this id.
        currentSubClass = data.categoryId.toString()
        if (filterMap.containsKey(currentSubClass)) {
            onFilterLoaded(currentSubClass!!, filterMap[currentSubClass])
        } else
            mPresenter?.loadFilters(currentSubClass!!)
    }

    // Caches a non-empty list for the subclass and renders it, then requests commodities in every
    // case, including a null or empty list. The four-button bar needs at least four groups and
    // shows the first four; with fewer, only the drawer entry appears. Each button's extra text
    // joins the selected label names of its group, adding a comma after each one when the group
    // has more than one label. Example: labels A (selected), B, C (selected) give "A,C,"; a
    // one-label group with that label selected gives "A".
    override fun onFilterLoaded(
        subClassId: String,
        list: ArrayList<FilterListBean>?
    ) {
        if (list != null && list.size > 0) {
            // Only non-empty lists are cached, so a subclass whose filters came back empty is
            // asked for again the next time it is selected.
            filterMap[subClassId] = list
            if (list.size < 4) {
                category_filters.visibility = View.GONE
            } else {
                category_filters.visibility = View.VISIBLE
                var extra = ""
                var size = list[3].dicFilterLabels!!.size
                category_filter_4.setBttnText(list[3].filterItemDisplay!!)
                list[3].dicFilterLabels!!.forEach {
                    extra += if (it.isSelected) {
                        it.filterlabelname
                    } else ""
                    if (size != 1 && it.isSelected) extra += ","
                }
                category_filter_4.setExtraText(extra)
                extra = ""
                size = list[2].dicFilterLabels!!.size
                category_filter_3.setBttnText(list[2].filterItemDisplay!!)
                list[2].dicFilterLabels!!.forEach {
                    extra += if (it.isSelected) {
                        it.filterlabelname
                    } else ""
                    if (size != 1 && it.isSelected) extra += ","
                }
                category_filter_3.setExtraText(extra)
                extra = ""
                size = list[1].dicFilterLabels!!.size
                category_filter_2.setBttnText(list[1].filterItemDisplay!!)
                list[1].dicFilterLabels!!.forEach {
                    extra += if (it.isSelected) {
                        it.filterlabelname
                    } else ""
                    if (size != 1 && it.isSelected) extra += ","
                }
                category_filter_2.setExtraText(extra)
                extra = ""
                size = list[0].dicFilterLabels!!.size
                category_filter_1.setBttnText(list[0].filterItemDisplay!!)
                list[0].dicFilterLabels!!.forEach {
                    extra += if (it.isSelected) {
                        it.filterlabelname
                    } else ""
                    if (size != 1 && it.isSelected) extra += ","
                }
                category_filter_1.setExtraText(extra)
                category_filters.visibility = View.VISIBLE
            }
            category_filterlayout.visibility = View.VISIBLE

            updateFilterLayoutButton()
        } else {
            category_filterlayout.visibility = View.GONE
            category_filters.visibility = View.GONE
        }

        requestCommodities()
    }

    // pageNum is the page number passed back by the presenter and becomes the base for the next
    // load more. A non-empty page goes to commodityAdapter.loadItems. An empty one shows the empty
    // panel, whose text depends on whether any filter label is selected: screen_tips with a
    // selection, otherwise no_result_tips followed by the region name. Tapping the panel repeats
    // the request.
    override fun loadCommodities(
        goodList: ArrayList<CategoryCommodityBean>?,
        pageNum: Int,
        showLoadMore: Boolean
    ) {
        commodity_smart_refresh.finishLoadMore()
        commodity_smart_refresh.finishRefresh()
        // Load more is possible only while the presenter reports more pages.
        commodity_smart_refresh.setEnableLoadMore(showLoadMore)
        this.pageNum = pageNum
        if (goodList != null && goodList.size > 0) {
            commodityAdapter.loadItems(goodList)
        } else {
            category_commoditylistfailed.visibility = View.VISIBLE
            var hasScreen = false
            filterMap[currentSubClass]?.forEach {
                it.dicFilterLabels?.forEach {
                    if (it.isSelected) hasScreen = true
                }
            }
            if (hasScreen)
                category_commoditylistfailed.findViewById<TextView>(R.id.category_tv_error).text =
                    String.format(getString(R.string.screen_tips), getString(if (pageType == 1) R.string.goods else R.string.service))
            else
                category_commoditylistfailed.findViewById<TextView>(R.id.category_tv_error).text =
                    StringBuilder().append(
                        String.format(
                            getString(R.string.no_result_tips),
                            getString(if (pageType == 1) R.string.goods else R.string.service)
                        )
                    ).append(ApplicationRuntime.regionName).toString()
            category_commoditylistfailed.findViewById<ImageView>(R.id.category_img_no_net)
                .setImageResource(R.drawable.empty_common)
            category_commoditylistfailed.setOnClick {
                requestCommodities()
            }
            commodityAdapter.notifyDataSetChanged()

        }
    }

    // Replaces the labels of each group whose filterItemId matches, keeping the same list object
    // inside filterMap, then resets to page one and reruns onFilterLoaded, which redraws the
    // buttons and requests commodities. An id that matches no group changes nothing but still
    // triggers the reload.
    override fun onFlushBack(filterId: String, items: List<DicFilterlabelsBean>) {

        filterMap[currentSubClass]?.forEach {
            if (it.filterItemId == filterId) {
                val filterLabels = it.dicFilterLabels
                filterLabels?.clear()
                items.forEach { item ->
                    filterLabels?.add(item)
                }
            }
        }
        commodityList.clear()
        pageNum = 1
        updateFilterLayoutButton()
        onFilterLoaded(currentSubClass!!, filterMap[currentSubClass])


    }

    // Replaces every group's labels with the entry for its filterItemId; maps must hold an entry
    // for each group of the current subclass, since a missing one throws. It then updates the
    // drawer entry's color and the four buttons and reloads from page one.
    override fun onAllFlushBack(maps: Map<String, List<DicFilterlabelsBean>>) {

        filterMap[currentSubClass]?.forEach {
            val labels = it.dicFilterLabels
            labels?.clear()
            labels?.addAll(maps[it.filterItemId]!!)
        }
        updateFilterLayoutButton()
        updateFilterButtons(filterMap[currentSubClass]!!)
        pageNum = 1
        requestCommodities()
    }

    // Copies each group with its own clone() into a new list; a null input gives an empty list.
    private fun cloneFilters(original: ArrayList<FilterListBean>?): ArrayList<FilterListBean> {
        val new = arrayListOf<FilterListBean>()
        original?.forEach {
            new.add(it.clone())
        }
        return new;
    }


    // Colors the drawer entry's label CLR02 when any label of the current subclass is selected,
    // and a fixed hex color otherwise, including when the subclass has no cached filters.
    private fun updateFilterLayoutButton() {
        if (filterMap.containsKey(currentSubClass)) {
            var isSelected = false
            filterMap[currentSubClass]?.forEach {
                it.dicFilterLabels?.forEach {
                    if (it.isSelected) isSelected = true
                }
            }
            if (isSelected) findViewById<TextView>(R.id.filters).setTextColor(
                resources.getColor(
                    R.color.CLR02
                )
            )
            else
                findViewById<TextView>(R.id.filters).setTextColor(Color.parseColor("#999999"))
        } else
            findViewById<TextView>(R.id.filters).setTextColor(Color.parseColor("#999999"))
    }

    // Redraws the four buttons the same way onFilterLoaded does, with the same comma rule, and
    // calls each button's onNormal handler with null; a list of fewer than four groups leaves the
    // buttons untouched.
    private fun updateFilterButtons(item: ArrayList<FilterListBean>) {
        var extra = ""
        if (item.size >= 4) {
            var size = item[3].dicFilterLabels!!.size
            category_filter_4.setBttnText(item[3].filterItemDisplay!!)
            item[3].dicFilterLabels!!.forEach {
                extra += if (it.isSelected) {
                    it.filterlabelname
                } else ""
                if (size != 1 && it.isSelected) extra += ","
            }
            category_filter_4.setExtraText(extra)
            category_filter_4.onNormal.invoke(null)
            extra = ""
            size = item[2].dicFilterLabels!!.size
            category_filter_3.setBttnText(item[2].filterItemDisplay!!)
            item[2].dicFilterLabels!!.forEach {
                extra += if (it.isSelected) {
                    it.filterlabelname
                } else ""
                if (size != 1 && it.isSelected) extra += ","
            }
            category_filter_3.setExtraText(extra)
            category_filter_3.onNormal.invoke(null)
            extra = ""
            size = item[1].dicFilterLabels!!.size
            category_filter_2.setBttnText(item[1].filterItemDisplay!!)
            item[1].dicFilterLabels!!.forEach {
                extra += if (it.isSelected) {
                    it.filterlabelname
                } else ""
                if (size != 1 && it.isSelected) extra += ","
            }
            category_filter_2.setExtraText(extra)
            category_filter_2.onNormal.invoke(null)
            extra = ""
            size = item[0].dicFilterLabels!!.size
            category_filter_1.setBttnText(item[0].filterItemDisplay!!)
            item[0].dicFilterLabels!!.forEach {
                extra += if (it.isSelected) {
                    it.filterlabelname
                } else ""
                if (size != 1 && it.isSelected) extra += ","
            }
            category_filter_1.setExtraText(extra)
            category_filter_1.onNormal.invoke(null)
        }
    }

    // Shows the error panel with the presenter's message; tapping it hides the panel and repeats
    // the subclass request with the intent's subClassId.
    override fun failedLoadSubClass(msg: String) {
        category_loadsubclassfailed.visibility = View.VISIBLE
        category_loadsubclassfailed.findViewById<TextView>(R.id.tv_error).text = msg
        category_loadsubclassfailed.findViewById<ImageView>(R.id.img_no_net).setImageResource(R.mipmap.icon_no_net)
        category_loadsubclassfailed.setOnClick {
            category_loadsubclassfailed.visibility = View.GONE
            mPresenter?.getSubClasses(subClassId!!)
        }
    }


    // The current subclass had no filterMap entry, since loadFilters runs only then, so
    // commodities are requested with an empty filter map.
    override fun loadFilterFailed() {
        requestCommodities()
    }


    // Stops both refresh animations and shows the message; tapping the panel runs a fresh query,
    // clearing the list and asking again for the current pageNum.
    override fun failedList(msg: String) {
        commodity_smart_refresh.finishLoadMore()
        commodity_smart_refresh.finishRefresh()
        category_commoditylistfailed.visibility = View.VISIBLE
        category_commoditylistfailed.findViewById<TextView>(R.id.category_tv_error).text = msg
        category_commoditylistfailed.findViewById<ImageView>(R.id.category_img_no_net)
            .setImageResource(R.mipmap.icon_no_net)
        category_commoditylistfailed.setOnClick {
            requestCommodities()
        }
    }

    override fun getViewTag(): String = "name"

}

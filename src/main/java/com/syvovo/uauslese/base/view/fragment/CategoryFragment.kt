/*
 * Shows a two-pane category screen: a vertical list of titles on the left and a three-column grid
 * of items on the right, both filled from the presenter's getCategory result through
 * onGetCategory. The two lists, selectedTitle and the two scroll flags are shared state between
 * the click handlers and the grid's scroll listener. Tapping a title scrolls the grid to that
 * title's titlePosition, and scrolling the grid moves the highlighted title back into step.
 * onCreateView injects the fragment before the lifecycle callbacks that call mPresenter, and
 * initView sets the layout managers before any adapters are attached.
 */
package com.syvovo.uauslese.base.view.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerCategoryComponent
import com.syvovo.uauslese.base.contract.CategoryContract
import com.syvovo.uauslese.base.module.CategoryModule
import com.syvovo.uauslese.base.presenter.CategoryPresenter
import com.syvovo.uauslese.base.view.adapter.CategoriesLeftAdapter
import com.syvovo.uauslese.base.view.adapter.CategoriesRightAdapter
import com.syvovo.uauslese.base.view.adapter.ItemCategoryOnClickListener
import com.syvovo.uauslese.base.view.adapter.RightViewTitleHolder
import com.syvovo.uauslese.base.view.adapter.TitleClickedListenner
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.RealCategoryItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.RealCategoryTitleBean
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.fragment_category.*

/**
 * @Description: 分类视图
 */
class CategoryFragment : BaseFragment<CategoryPresenter>(), CategoryContract.IView {

    var isClickScroll = false//点击左边分类
    var isMove = false//点击后二次定位

    // Screen Y of the line view, used as the top edge when a visible title is aligned in
    // smoothMoveToPosition.
    var recyclerViewTop: Int = 0//布局头部位置
    // Index into leftDataList of the highlighted title; every change also clears the old row's
    // isSelected and sets the new one.
    var selectedTitle = 0

    // Filled in place by onGetCategory and passed to the adapters; the span lookup and the scroll
    // listener read them by index.
    var leftDataList = ArrayList<RealCategoryTitleBean>()
    var rightDataList = ArrayList<RealCategoryItemBean>()
    // Region seen at the last load, compared in onHiddenChanged to detect a region switch.
    var regionId: String = ApplicationRuntime.regionId

    // When the fragment is shown again, it logs the page entry and reloads only if the global
    // region differs from the stored one.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1FLY", "", "", activity!!))
            if (regionId != ApplicationRuntime.regionId) {
                mPresenter?.getCategory()
                // Stored right after requesting, so showing the fragment again with the same
                // region does not reload.
                regionId = ApplicationRuntime.regionId
            }

        }
    }

    override fun onResume() {
        super.onResume()
        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1FLY", "", "", activity!!))
        // Reloads when either list is empty, as on the first resume or after a failed load; with
        // both lists filled, resuming just logs.
        if (leftDataList.size == 0 || rightDataList.size == 0) {
            mPresenter?.getCategory()
        }
    }

    override fun getViewTag(): String {
        return "cate"
    }

    override fun getLayout(): Int {
        return R.layout.fragment_category
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()

    }

    // Replaces both lists, resets the selection and builds fresh adapters on every successful
    // load.
    override fun onGetCategory(itemlist: ArrayList<RealCategoryItemBean>, titleList: ArrayList<RealCategoryTitleBean>) {
        fail_layout.visibility = View.GONE

        leftDataList.clear()
        rightDataList.clear()
        leftDataList.addAll(titleList)
        rightDataList.addAll(itemlist)
        // Each load starts with the first title selected. An empty list leaves nothing selected.
        selectedTitle = 0
        if (leftDataList.isNotEmpty()) leftDataList[selectedTitle].isSelected = true

        // categoryType 1 opens the categenerallist page and any other value opens cateinfolist,
        // both with the item's subClassId and name.
        val rightAdapter = CategoriesRightAdapter(context, rightDataList, object : ItemCategoryOnClickListener {
            override fun onItemOnClick(position: Int, type: Int) {
                RouterUtils().activity(activity!!).host(if (rightDataList[position].categoryType == 1) "categenerallist" else "cateinfolist").scheme("yplpjingpin").put("subclassId", rightDataList[position].subClassId).put("title",rightDataList[position].name).exec()
            }
        })
        val leftAdapter = CategoriesLeftAdapter(context, leftDataList, object : TitleClickedListenner {
            override fun onTitleClicked(position: Int, leftTitlePosition: Int, adapter: CategoriesLeftAdapter) {
                // Tapping the already selected title does nothing.
                if (selectedTitle == position) {
                    return
                }
                // Example: with title 0 selected, tapping 2 marks row 2, clears row 0, redraws
                // both rows and scrolls the grid to title 2's titlePosition.
                leftDataList[position].isSelected = true
                leftDataList[selectedTitle].isSelected = false
                adapter.notifyItemChanged(position)
                adapter.notifyItemChanged(selectedTitle)
                selectedTitle = position
                smoothMoveToPosition(leftDataList[selectedTitle].titlePosition)

                // Set after the scroll starts so the scroll listener leaves the tapped selection
                // alone while the grid settles; a user drag clears it.
                isClickScroll = true
            }

        })
        // The layout managers from initView must already be set, since the grid's span lookup
        // reads rightDataList.
        recycler_right.adapter = rightAdapter
        recycler_left.adapter = leftAdapter
        leftAdapter.notifyDataSetChanged()
        rightAdapter.notifyDataSetChanged()
    }


    // Picks one of three cases by where the target lies relative to the visible grid rows;
    // firstItem is the layout position of the first attached child.
    private fun smoothMoveToPosition(position: Int) {
        val firstItem = recycler_right.getChildLayoutPosition(recycler_right.getChildAt(0))
        val layoutManager = recycler_right.layoutManager as GridLayoutManager
        val lastItem = layoutManager.findLastVisibleItemPosition()

        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            recycler_right.smoothScrollToPosition(position)
        } else if (firstItem <= position && lastItem >= position) {
            // 第二种可能:跳转位置在第一个可见项之后，且是可见项之内
            val view = recycler_right.findViewHolderForAdapterPosition(position)
            // Measures both the line view and the title row on screen and scrolls by the
            // difference less 42; e.g. line at 200 and title at 700 give a scroll of 458.
            if (view is RightViewTitleHolder) {
                val out = IntArray(2)
                line.getLocationOnScreen(out)
                recyclerViewTop = out[1]
                view.view.getLocationOnScreen(out)
                recycler_right.smoothScrollBy(0, out[1] - recyclerViewTop - 42)
            }

        } else {
            // 第三种可能:跳转位置在最后可见项之后

            recycler_right.smoothScrollToPosition(position)
            // smoothScrollToPosition only brings the target into view, so isMove makes
            // onScrollStateChanged call this method again once idle, when the target is visible
            // and the second case aligns it.
            isMove = true
        }
    }

    // Wires the retry tap, the title bar search icon, both layout managers and the grid's scroll
    // listener.
    private fun initView() {
        //点击加载失败布局
        fail_layout.setOnClick {
            mPresenter?.getCategory()
        }

        page_title.text = getString(R.string.titel_cate)
        page_back.visibility = View.GONE
        plus_icon.visibility = View.VISIBLE
        plus_icon.setImageResource(R.mipmap.seach_b)
        plus_icon.setOnClick {
            RouterUtils().activity(activity!!).scheme("yplpjingpin").host("search").exec()
        }
        // Three columns; an item with spanSize 3 fills a whole row while spanSize 1 items share a
        // row three at a time.
        val layoutManager = GridLayoutManager(activity, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Indexes rightDataList directly, so grid positions must match list indices.
                return rightDataList[position].spanSize
            }
        }

        recycler_right.layoutManager = layoutManager
        recycler_left.layoutManager = LinearLayoutManager(activity)
        // Keeps the left selection in step with the grid as it scrolls.
        recycler_right.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Log.d("scrollstate", recyclerView.scrollState.toString())
                // A user drag ends the tap-driven scroll, so syncing resumes.
                if (recyclerView.scrollState==RecyclerView.SCROLL_STATE_DRAGGING){
                    isClickScroll = false
                }
                // Skips syncing only while a tap-driven scroll is settling.
                if (!(isClickScroll && recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING)){
                    if (dy > 0) {
                        // Reaching the bottom selects the last title even if its header never rose
                        // past the threshold.
                        if (!recyclerView.canScrollVertically(1)) {
                            leftDataList[selectedTitle].isSelected = false
                            selectedTitle = leftDataList.size - 1
                            leftDataList[selectedTitle].isSelected = true
                            recycler_left.adapter?.notifyDataSetChanged()
                            recycler_left.scrollToPosition(selectedTitle)
                        } else if (selectedTitle < leftDataList.size - 1) {
                            // Advances at most one title per callback, once the next title's row
                            // is laid out and its top plus 80 is above half the screen height;
                            // e.g. on a 1920 screen a header at 850 gives 930, below 960, so it
                            // advances.
                            val item = recyclerView.findViewHolderForAdapterPosition(leftDataList[selectedTitle + 1].titlePosition)
                            if (item is RightViewTitleHolder) {
                                val out = IntArray(2)
                                item.view.getLocationOnScreen(out)
                                if (out[1] + 80 < DeviceUtils().getScreenHeight() / 2) {
                                    leftDataList[selectedTitle].isSelected = false
                                    selectedTitle += 1
                                    leftDataList[selectedTitle].isSelected = true
                                    recycler_left.adapter?.notifyDataSetChanged()
                                    recycler_left.scrollToPosition(selectedTitle)

                                }
                            }


                        }
                    } else {
                        // Reaching the top always selects the first title.
                        if (!recyclerView.canScrollVertically(-1)) {
                            leftDataList[selectedTitle].isSelected = false
                            selectedTitle = 0
                            leftDataList[selectedTitle].isSelected = true
                            recycler_left.adapter?.notifyDataSetChanged()
                            recycler_left.scrollToPosition(selectedTitle)
                        } else if (selectedTitle < leftDataList.size + 1) {
                            // Scrolling up, the first visible grid position is compared with the
                            // titlePosition of each earlier title; a match selects that title,
                            // e.g. from title 3 back to title 1.
                            if (selectedTitle != 0) {
                                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                                val destPosition = layoutManager.findFirstVisibleItemPosition()
                                Log.d("position", destPosition.toString())
                                for (i in (selectedTitle - 1) downTo 0) {
                                    if (destPosition == leftDataList[i].titlePosition) {
                                        leftDataList[selectedTitle].isSelected = false
                                        selectedTitle = i
                                        leftDataList[selectedTitle].isSelected = true
                                        recycler_left.adapter?.notifyDataSetChanged()
                                        recycler_left.scrollToPosition(selectedTitle)
                                    }
                                }
                            }

                        }

                    }
                }

            }

            // Second step of the move started in smoothMoveToPosition: when the grid goes idle
            // with isMove set, the flag is cleared and the selected title is aligned again.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (isMove && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isMove = false
                    smoothMoveToPosition(leftDataList[selectedTitle].titlePosition)
                }
            }
        })
        val out = IntArray(2)
        line.getLocationOnScreen(out)
        // The header line's screen Y is first read here and measured again before each title alignment.
        recyclerViewTop = out[1]
    }

    // Delegates to the host activity, which must be a BaseActivity for the cast to succeed.
    override fun showLoading() {
        (activity as BaseActivity<*>).showLoading()

    }

    override fun hideLoading() {
        (activity as BaseActivity<*>).hideLoading()
    }

    // Shows the failure layout, whose tap retries the load; onGetCategory hides it again on
    // success.
    override fun showEmpty() {
        fail_layout.visibility = View.VISIBLE

    }

    // The fragment's view comes from super; the Dagger component is then built from the app
    // component and modules created with this fragment, and the fragment is injected.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        DaggerCategoryComponent.builder()
                .appComponent(mAppComponent)
                .categoryModule(CategoryModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)
        return view
    }
}

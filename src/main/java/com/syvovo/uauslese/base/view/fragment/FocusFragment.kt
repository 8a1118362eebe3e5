/*
 * Shows a paged feed of posts from followed creators, loaded through an injected presenter and
 * drawn in a RecyclerView whose rows hold their own nested image lists. Requests go out through
 * mPresenter.getFocusList(pageNum) from fetchData, the retry tap, pull-to-refresh, load-more and
 * refreshList. Results come back as bandingFocusList with a page of posts, onError on failure, and
 * reSetRefreshLayoutState to settle the refresh layout. The first page creates the adapter around
 * `list`, and later pages are appended to that same list. userState records whether a user id was
 * present, so that a login or logout seen on resume or show resets and reloads the feed.
 */
package com.syvovo.uauslese.base.view.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerFocusComponent
import com.syvovo.uauslese.base.contract.FocusContract
import com.syvovo.uauslese.base.module.FocusModule
import com.syvovo.uauslese.base.presenter.FocusPresenter
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.CommonAdapter
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.ImageBean
import com.syvovo.uauslese.baselib.entity.businessbean.ReturnData
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.fragment_focus.*

class FocusFragment : BaseFragment<FocusPresenter>(), FocusContract.IView {
    // Sent unchanged with every getFocusList call; this class only ever sets it back to 0.
    var pageNum = 0
    // True when the last check found a non-empty ApplicationRuntime.userId; refreshList compares
    // against it to detect a login-state change.
    var userState: Boolean = false
    // Null until the first page arrives, and bandingFocusList uses that null to decide whether to
    // build the adapter. After that it is the adapter's own data, so every clear or append is
    // followed by notifyDataSetChanged.
    var list: ArrayList<ReturnData>? = null

    init {
        val userId1: String? = ApplicationRuntime.userId
        // A null or empty userId counts as logged out, e.g. "" gives false.
        userState = !(userId1 == null || userId1.length == 0)
    }

    // Clears isDataInitiated, shows the failure layout, and uses isEmpty to choose the empty-state
    // image over the no-network icon.
    override fun onError(msg: String, isEmpty: Boolean) {
        isDataInitiated = false
        this.tv_error.text = msg
        this.focus_failed_layout.visibility = View.VISIBLE
        this.focus_failed_layout.setOnClick {
            val userId: String? = ApplicationRuntime.userId
            // A retry happens only when a user id exists, so a logged-out user's error layout
            // stays visible; the retry reuses the current pageNum rather than resetting it.
            if (userId != null && userId.length != 0) {
                mPresenter?.getFocusList(pageNum)
                this.focus_failed_layout.visibility = View.GONE
            }
        }
        if (isEmpty) {
            this.img_no_net.setImageResource(R.drawable.empty_common)
        } else {
            this.img_no_net.setImageResource(R.mipmap.icon_no_net)
        }

    }

    // Does nothing unless the fragment is visible and the logged-in state has flipped, so an
    // ordinary resume does not refetch. Example: userState false and userId now "abc" gives true,
    // so pageNum becomes 0, the list is emptied and page 0 is requested.
    private fun refreshList() {
        Log.d("refreshList", "refreshList +1")

        if (isVisibleToUser) {
            var userId: String? = ApplicationRuntime.userId
            if (userState != !(userId == null || userId.length == 0)) {
                userState = !(userId == null || userId.length == 0)
                pageNum = 0
                // Clearing keeps the same list instance, which the adapter still holds, and leaves
                // `list` non-null, so the next page is appended to the empty list instead of
                // rebuilding the adapter.
                list?.clear()
                this.fragment_focus_recycler_view.adapter?.notifyDataSetChanged()
                mPresenter?.getFocusList(pageNum)
                this.focus_failed_layout.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshList()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshList()
        }
    }

    // 0: refresh finished, 1: load more finished, 2: no more data, 3: enable load more
    override fun reSetRefreshLayoutState(type: Int) {
        // Any type outside 0..3 is ignored.
        when (type) {
            0 -> {
                this.fragment_focus_refresh.finishRefresh()
            }
            1 -> {
                this.fragment_focus_refresh.finishLoadMore()
            }
            2 -> {
                // Marks the end of the data while keeping the footer shown under the last item.
                this.fragment_focus_refresh.finishLoadMoreWithNoMoreData()
                this.fragment_focus_refresh.setEnableFooterFollowWhenLoadFinished(true)
            }
            3 -> {
                this.fragment_focus_refresh.setEnableLoadMore(true)
            }
        }
    }

    // On the first call the received list itself becomes `list` and the adapter's data, and
    // load-more is enabled. On later calls the rows are appended; after a refresh has emptied
    // `list`, that append effectively replaces the feed.
    override fun bandingFocusList(returnDataList: ArrayList<ReturnData>) {
        if (list == null) {
            this.fragment_focus_refresh.setEnableLoadMore(true)
            list = returnDataList
            fragment_focus_recycler_view?.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.fragment_focus_recycler_view.adapter = object : CommonAdapter<ReturnData>(activity, R.layout.item_post_bar, list) {
                override fun convert(holder: ViewHolder?, returnData: ReturnData?, position: Int) {
                    holder?.setOnClickListener(R.id.item_post_bar, View.OnClickListener {
                        // A tap on the whole row routes to linkUrl; activity!! throws if the
                        // fragment is detached at tap time.
                        RouterUtils.execUrl(activity!!, returnData?.linkUrl)
                    })
                    // Creator views are updated only when contentCreator is non-null; otherwise a
                    // recycled holder keeps the previous row's avatar, name and badges.
                    returnData?.contentCreator?.let {
                        holder?.getView<SimpleDraweeView>(R.id.item_post_bar_user_img)?.setImageURI(returnData?.contentCreator?.image)
                        // Badges show only when the flag equals "1"; null or any other value hides
                        // them.
                        holder?.setVisible(R.id.item_post_bar_vip, TextUtils.equals("1", returnData?.contentCreator?.isVerify))
                        holder?.setVisible(R.id.store_vip, TextUtils.equals("1", returnData?.contentCreator?.isVip))
                        // The level badge is hidden for a null or empty userLevel and otherwise
                        // shown with its text.
                        if (TextUtils.isEmpty(returnData?.contentCreator?.userLevel)) {
                            holder?.setVisible(R.id.item_post_bar_user_lv, false)
                        } else {
                            holder?.setText(R.id.item_post_bar_user_lv, returnData?.contentCreator?.userLevel)
                            holder?.setVisible(R.id.item_post_bar_user_lv, true)
                        }
                        holder?.setText(R.id.item_post_bar_user_name, returnData?.contentCreator?.name)
                        // An empty signature clears the text and also hides textView2.
                        if (TextUtils.isEmpty(returnData?.contentCreator?.signName)) {
                            holder?.setText(R.id.item_post_bar_individuality_signature, "")
                            holder?.setVisible(R.id.textView2, false)
                        } else {
                            holder?.setText(R.id.item_post_bar_individuality_signature, returnData?.contentCreator?.signName)
                            holder?.setVisible(R.id.textView2, true)
                        }
                    }
                    holder?.setText(R.id.item_post_bar_time, returnData?.createTime)
                    holder?.setText(R.id.item_post_bar_content_text, returnData?.contentDesc)

                    // With no label name, both the tag and its padding view are hidden.
                    returnData?.contentLabelName?.let {
                        holder?.setVisible(R.id.item_post_bar_tag, true)
                        holder?.setVisible(R.id.item_post_bar_tag_padding, true)
                        holder?.setText(R.id.item_post_bar_tag, returnData?.contentLabelName)
                    } ?: apply {
                        holder?.setVisible(R.id.item_post_bar_tag, false)
                        holder?.setVisible(R.id.item_post_bar_tag_padding, false)
                    }

                    holder?.setText(R.id.item_post_bar_browse, returnData?.browseNum)
                    holder?.setText(R.id.item_post_bar_comments, returnData?.commentNum)
                    holder?.setText(R.id.item_post_bar_like, returnData?.clickNum)

                    // A null or empty image list hides the strip. One image uses a single-column
                    // big-image layout, and two or more use a 3-column grid, e.g. 5 images fill 2
                    // rows of 3 and 2.
                    returnData?.imageList?.let {
                        if (it.size > 0) {
                            holder?.setVisible(R.id.item_post_bar_imgs, true)
                            // A new layout manager and adapter are assigned to the nested list on
                            // every bind of the row.
                            var recyclerView: RecyclerView? = holder?.getView(R.id.item_post_bar_imgs)
                            returnData?.imageList?.let { imageList ->
                                if (imageList.size == 1) {
                                    recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                                    recyclerView?.adapter = object : CommonAdapter<ImageBean>(this@FocusFragment.context, R.layout.item_post_bar_big_img, returnData?.imageList) {
                                        override fun convert(holder: ViewHolder?, t: ImageBean?, position: Int) {
                                            holder?.getView<SimpleDraweeView>(R.id.item_post_bar_big_img)?.setImageURI(t?.picture)
                                            holder?.setOnClickListener(R.id.item_post_bar_big_img, View.OnClickListener {
                                                // Tapping an image opens the same linkUrl as the row
                                                // itself.
                                                RouterUtils.execUrl(activity!!, returnData?.linkUrl)
                                            })
                                            holder?.setVisible(R.id.item_post_bar_big_img_video, TextUtils.equals("1", t?.isVideo))
                                        }
                                    }
                                } else {
                                    recyclerView?.layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
                                    recyclerView?.adapter = object : CommonAdapter<ImageBean>(this@FocusFragment.context, R.layout.item_post_bar_img, returnData?.imageList) {
                                        override fun convert(holder: ViewHolder?, t: ImageBean?, position: Int) {
                                            holder?.getView<SimpleDraweeView>(R.id.item_post_bar_img)?.setImageURI(t?.picture)
                                            holder?.setVisible(R.id.item_post_bar_img_video, TextUtils.equals("1", t?.isVideo))
                                            holder?.setOnClickListener(R.id.item_post_bar_img, View.OnClickListener {
                                                RouterUtils.execUrl(activity!!, returnData?.linkUrl)
                                            })
                                        }
                                    }
                                }
                            }
                        } else {
                            holder?.setVisible(R.id.item_post_bar_imgs, false)
                        }
                    } ?: apply {
                        holder?.setVisible(R.id.item_post_bar_imgs, false)
                    }
                }
            }
        } else {
            // Appends the next page to the live list; an empty page still triggers a redraw.
            list?.addAll(returnDataList)
            this.fragment_focus_recycler_view.adapter?.notifyDataSetChanged()
        }

    }

    override fun getLayout(): Int {
        return R.layout.fragment_focus
    }

    override fun getViewTag(): String {
        return "focus_fragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Injection runs after the base view is created and sets mPresenter; presenter calls made
        // before this are skipped by the null-safe calls.
        DaggerFocusComponent.builder()
                .appComponent(mAppComponent)
                .focusModule(FocusModule(this))
                .repositoryModule(RepositoryModule(this))
                .build().inject(this)
        return view
    }

    override fun fetchData() {
        super.fetchData()
        // Requests whatever page pageNum currently holds.
        mPresenter?.getFocusList(pageNum)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.fragment_focus_refresh.setEnableRefresh(true)
        // Load-more stays off until bandingFocusList receives the first page or
        // reSetRefreshLayoutState(3) enables it.
        this.fragment_focus_refresh.setEnableLoadMore(false)
        this.fragment_focus_refresh.setOnLoadMoreListener {
            mPresenter?.getFocusList(pageNum)
        }
        // Pull-to-refresh returns to page 0 and empties the shared list before requesting, so the
        // results of the request land in an empty list.
        this.fragment_focus_refresh.setOnRefreshListener {
            pageNum = 0
            list?.clear()
            this.fragment_focus_recycler_view.adapter?.notifyDataSetChanged()
            mPresenter?.getFocusList(pageNum)
        }
    }
}

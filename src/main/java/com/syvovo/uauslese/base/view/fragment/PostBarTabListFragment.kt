/*
 * Shows a paged list of posts for one channel, whose code is carried in the fragment's arguments.
 * Once the view is inflated, a Dagger component injects this fragment. fetchData, pull-to-refresh,
 * load-more and the error layout's retry click each ask the presenter for page pageNum of that
 * channel. The presenter answers through the view interface: bandingPostBarContentList builds or
 * extends the list, reSetRefreshLayoutState ends the refresh and load-more animations, and onError
 * shows the failure layout.
 */
package com.syvovo.uauslese.base.view.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerPostBarTabListComponent
import com.syvovo.uauslese.base.contract.PostBarTabListContract
import com.syvovo.uauslese.base.module.PostBarTabListModule
import com.syvovo.uauslese.base.presenter.PostBarTabListPresenter
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.CommonAdapter
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.entity.businessbean.ImageBean
import com.syvovo.uauslese.baselib.entity.businessbean.ReturnData
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.fragment_postbartablist.*

class PostBarTabListFragment : BaseFragment<PostBarTabListPresenter>(), PostBarTabListContract.IView {

    // Page index sent with every request. Within this class it is only written on refresh, where
    // it is reset to 0.
    var pageNum: Int = 0
    // Stays null until the first page arrives, and bandingPostBarContentList treats null as the
    // signal to build the adapter. The adapter holds this same list object, so pages appended
    // later show up after a notify.
    var list: ArrayList<ReturnData>? = null

    companion object {
        /**
         * Bundle key for the channel code. Every request reads it through arguments!!, so an
         * instance created without arguments throws on its first request.
         */
        const val CHANNEL_CODE: String = "channelCode"

        /**
         * 获取实例
         * @param channelCode 栏目ID
         */
        fun getInstance(channelCode: String): PostBarTabListFragment {
            // Puts the channel code in the arguments bundle, where the request paths read it
            // later.
            val fragment = PostBarTabListFragment()
            val bundle = Bundle()
            bundle.putString(CHANNEL_CODE, channelCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayout(): Int = R.layout.fragment_postbartablist

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the view before injection runs. Both modules are given this
        // fragment, and every presenter call below uses mPresenter?. so that a missing presenter
        // skips the request.
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        DaggerPostBarTabListComponent
            .builder()
            .appComponent(mAppComponent)
            .postBarTabListModule(PostBarTabListModule(this))
            .repositoryModule(RepositoryModule(this))
            .build()
            .inject(this)
        return onCreateView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Load-more starts off. It is switched on by the first bind or by state type 3, so the
        // footer cannot ask for more before any page exists.
        fragment_post_bar_tab_refresh.setEnableRefresh(true)
        fragment_post_bar_tab_refresh.setEnableLoadMore(false)

        fragment_post_bar_tab_refresh.setOnLoadMoreListener {
            mPresenter?.getPostBarContentList(pageNum, arguments!!.getString(CHANNEL_CODE))
        }

        fragment_post_bar_tab_refresh.setOnRefreshListener {
            // The list is emptied in place but not set to null. The next bind therefore takes the
            // append branch and reuses the existing adapter.
            pageNum = 0
            list?.clear()
            fragment_post_bar_tab_recycler_view.adapter?.notifyDataSetChanged()
            mPresenter?.getPostBarContentList(pageNum, arguments!!.getString(CHANNEL_CODE))
        }
    }

    override fun fetchData() {
        // First load; on a new fragment pageNum is 0.
        mPresenter?.getPostBarContentList(pageNum, arguments!!.getString(CHANNEL_CODE))
    }

    override fun getViewTag(): String {
        return "postbartablist"
    }

    override fun onError(msg: String, isEmpty: Boolean) {
        // Each call replaces the retry listener. The retry requests the same page again and hides
        // the failure layout.
        tv_error.text = msg
        post_bar_tab_list_failed_layout.visibility = View.VISIBLE
        post_bar_tab_list_failed_layout.setOnClick {
            mPresenter?.getPostBarContentList(pageNum, arguments!!.getString(CHANNEL_CODE))
            post_bar_tab_list_failed_layout.visibility=View.GONE
        }
        // isEmpty picks the empty-data picture; otherwise the no-network picture is shown.
        if (isEmpty)
        //没有数据
            img_no_net.setImageResource(R.drawable.empty_common)
        else
        //网络错误
            img_no_net.setImageResource(R.mipmap.icon_no_net)

    }

    override fun reSetRefreshLayoutState(type: Int) {
        // Codes: 0 ends the refresh, 1 ends a load-more, 2 marks the last page and 3 turns
        // load-more back on. Any other value does nothing.
        when (type) {
            //下拉刷新成功
            0 -> fragment_post_bar_tab_refresh.finishRefresh()
            //上拉加载买一页数据成功
            1 -> fragment_post_bar_tab_refresh.finishLoadMore()
            //上拉加载没有更多数据
            2 -> {
                fragment_post_bar_tab_refresh.finishLoadMoreWithNoMoreData()            //将不会再次触发加载更多事件
                // After the last page, the no-more-data footer is shown following the content.
                fragment_post_bar_tab_refresh.setEnableFooterFollowWhenLoadFinished(true)
            }
            //布局初始化后恢复加载更多功能
            3 -> fragment_post_bar_tab_refresh.setEnableLoadMore(true)
        }
    }

    override fun bandingPostBarContentList(returnDataList: ArrayList<ReturnData>) {
        // Example: a first call with 10 items adopts the given ArrayList as the list and builds
        // the adapter. A second call with 10 items appends them, so the list holds 20 and the
        // adapter is notified.
        if (list == null) {
            fragment_post_bar_tab_refresh.setEnableLoadMore(true)
            list = returnDataList
            fragment_post_bar_tab_recycler_view?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            fragment_post_bar_tab_recycler_view.adapter = object : CommonAdapter<ReturnData>(activity, R.layout.item_post_bar, list) {
                override fun convert(holder: ViewHolder?, data: ReturnData?, position: Int) {
                    holder?.setOnClickListener(R.id.item_post_bar, View.OnClickListener {
                        activity.let {
                            // The fragment must still be attached when the row is clicked, since
                            // it!! fails on a null activity. linkUrl is passed on even if it is
                            // null.
                            RouterUtils.execUrl(it!!, data?.linkUrl)
                        }
                    })
                    //设置用户信息
                    data?.contentCreator?.let {
                        (holder?.getView(R.id.item_post_bar_user_img) as SimpleDraweeView?)?.setImageURI(it?.image)
                        // Each badge is shown only when its field is exactly "1"; null or any
                        // other value hides it.
                        holder?.setVisible(R.id.item_post_bar_vip, TextUtils.equals("1", it?.isVerify))
                        holder?.setVisible(R.id.store_vip, TextUtils.equals("1", it?.isVip))
                        // The level view is hidden when userLevel is null or empty.
                        if (TextUtils.isEmpty(it?.userLevel)) {
                            holder?.setVisible(R.id.item_post_bar_user_lv, false)
                        } else {
                            holder?.setText(R.id.item_post_bar_user_lv, it?.userLevel)
                            holder?.setVisible(R.id.item_post_bar_user_lv, true)
                        }

                        // The signature text is cleared as well as its label hidden, so a reused
                        // row does not keep the previous post's signature.
                        if (TextUtils.isEmpty(it?.signName)) {
                            holder?.setText(R.id.item_post_bar_individuality_signature, "")
                            holder?.setVisible(R.id.textView2, false)
                        } else {
                            holder?.setText(R.id.item_post_bar_individuality_signature, it?.signName)
                            holder?.setVisible(R.id.textView2, true)
                        }
                        holder?.setText(R.id.item_post_bar_user_name, it?.name)
                    }
                    holder?.setText(R.id.item_post_bar_time, data?.createTime)

                    holder?.setText(R.id.item_post_bar_content_text, data?.contentDesc)
                    // The tag and its spacing view are shown or hidden together. Only null hides
                    // them, so an empty label still shows an empty tag.
                    if (data?.contentLabelName == null) {
                        holder?.setVisible(R.id.item_post_bar_tag, false)
                        holder?.setVisible(R.id.item_post_bar_tag_padding, false)
                    } else {
                        holder?.setVisible(R.id.item_post_bar_tag, true)
                        holder?.setVisible(R.id.item_post_bar_tag_padding, true)
                        holder?.setText(R.id.item_post_bar_tag, data?.contentLabelName)
                    }
                    holder?.setText(R.id.item_post_bar_browse, data?.browseNum)
                    holder?.setText(R.id.item_post_bar_comments, data?.commentNum)
                    holder?.setText(R.id.item_post_bar_like, data?.clickNum)
                    // Picks the image layout by count: one image uses a single large cell, two or
                    // more use a 3-column grid, and null or empty hides the nested list. Example:
                    // 4 images fill grid rows of 3 and 1.
                    if (data?.imageList != null && data.imageList!!.size > 0) {
                        holder?.setVisible(R.id.item_post_bar_imgs, true)
                        var images: RecyclerView? = null
                        if (holder != null) {
                            images = holder.getView(R.id.item_post_bar_imgs) as RecyclerView?
                        }
                        if (data.imageList!!.size == 1) {
                            images?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                            // Every bind sets a new nested adapter over this post's imageList, so
                            // a reused row shows the current post's images.
                            images?.adapter = object : CommonAdapter<ImageBean>(context, R.layout.item_post_bar_big_img, data.imageList) {
                                override fun convert(holder: ViewHolder?, t: ImageBean?, position: Int) {
                                    holder?.getView<SimpleDraweeView>(R.id.item_post_bar_big_img)?.setImageURI(t?.picture)
                                    holder?.setOnClickListener(R.id.item_post_bar_big_img, View.OnClickListener {
                                        activity.let {
                                            RouterUtils.execUrl(it!!, data?.linkUrl)
                                        }
                                    })
                                    // The video marker appears only when isVideo is "1".
                                    holder?.setVisible(R.id.item_post_bar_big_img_video, TextUtils.equals("1", t?.isVideo))
                                }
                            }
                        } else {
                            // Any image click opens the post's link, not the single image.
                            images?.layoutManager = GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
                            images?.adapter = object : CommonAdapter<ImageBean>(context, R.layout.item_post_bar_img, data.imageList) {
                                override fun convert(holder: ViewHolder?, t: ImageBean?, position: Int) {
                                    holder?.getView<SimpleDraweeView>(R.id.item_post_bar_img)?.setImageURI(t?.picture)
                                    holder?.setVisible(R.id.item_post_bar_img_video, TextUtils.equals("1", t?.isVideo))
                                    holder?.setOnClickListener(R.id.item_post_bar_img, View.OnClickListener {
                                        activity.let {
                                            RouterUtils.execUrl(it!!, data?.linkUrl)
                                        }
                                    })
                                }
                            }
                        }
                    } else {
                        // Hiding the view is enough here; its previous adapter is replaced the
                        // next time a post with images binds to this row.
                        holder?.setVisible(R.id.item_post_bar_imgs, false)
                    }
                }
            }

        } else {
            list?.addAll(returnDataList)
            fragment_post_bar_tab_recycler_view.adapter?.notifyDataSetChanged()
        }
    }
}

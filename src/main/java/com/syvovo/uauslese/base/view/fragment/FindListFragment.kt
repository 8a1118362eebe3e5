/*
 * Shows a paged, pull-to-refresh list of content items for one channel, loaded by a presenter that
 * Dagger injects in onCreateView. fetchData reads the channel id and follow flag from arguments,
 * wires the list, refresh layout, publish button, back-to-top button and empty/error view, then
 * requests page 1. The presenter reports back through refresh to merge a page into resultList,
 * updateList to redraw, enableLoadMore, showEmpty or showError, and resetStatus. On resume or when
 * shown again, a followed-content list reloads if the login state has changed.
 */
package com.syvovo.uauslese.base.view.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.syvovo.uauslese.base.BuildConfig
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerFindListComponent
import com.syvovo.uauslese.base.contract.FindListContract
import com.syvovo.uauslese.base.module.FindListModule
import com.syvovo.uauslese.base.presenter.FindListPresenter
import com.syvovo.uauslese.base.view.adapter.FindListViewAdapter
import com.syvovo.uauslese.baselib.StaticRouter
import com.syvovo.uauslese.baselib.StaticRouterCallback
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.ContentListItemBean
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class FindListFragment : BaseFragment<FindListPresenter>(),FindListContract.IView{

    lateinit var publishBtn: View

    /**
     * Last page number whose data had at least one element; load-more requests pageIndex + 1.
     */
    var pageIndex: Int = 1

    //获取界面内部id的view
    fun <T : View> view(id: Int): T = mContentView.findViewById<T>(id)

    override fun getLayout(): Int {
        return R.layout.fragment_findlist
    }

    lateinit var recylerView: RecyclerView
    lateinit var smartRefresh: SmartRefreshLayout
    lateinit var findOrEmptyView: View
    /**
     * The adapter is built on this same list instance, so it is only cleared and appended in
     * place; reassigning it would leave the adapter showing the old list.
     */
    val resultList = mutableListOf<Any>()
    lateinit var adapter: FindListViewAdapter
    /**
     * 是否需要显示关注的
     * */
    var isConcerned = false
    override fun concerned(): Boolean = isConcerned

    /**
     * Stops both the refresh and the load-more animations, whichever is running.
     */
    override fun resetStatus() {
        smartRefresh.finishRefresh()
        smartRefresh.finishLoadMore()
    }

    /**
     * Linear scan by contentInfoId; the cast assumes every stored element is a
     * ContentListItemBean.
     */
    private fun duplicated(item:ContentListItemBean)=resultList.any { (it as ContentListItemBean).contentInfoId == item.contentInfoId }

    /**
     * Page 1 clears the list first; other pages append only items whose contentInfoId is not
     * already present. For example, with ids 4 and 5 held, page 2 with ids 5 and 6 adds only 6 and
     * sets pageIndex to 2. Null or empty data leaves pageIndex unchanged. A
     * non-ContentListItemBean element fails its cast and is skipped, with a stack trace only
     * outside release builds. Nothing is redrawn here; updateList must follow.
     */
    override fun refresh(pageNum: Int, data: List<*>?) {
        if (pageNum == 1) {
            resultList.clear()
        }
        try {
            data?.forEach {
                pageIndex = pageNum
                try {
                    if(!duplicated(it as ContentListItemBean))
                        resultList.add(it)
                } catch (e: Exception) {
                    if (BuildConfig.BUILD_TYPE != "release")
                        e.printStackTrace()
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun updateList() {
        adapter.notifyDataSetChanged()
    }



    /**
     * Load-more stays off while the list is empty, even if enable is true.
     */
    override fun enableLoadMore(enable: Boolean) {
        smartRefresh.setEnableLoadMore(resultList.size>0 && enable)
        smartRefresh.setEnableAutoLoadMore(resultList.size>0 && enable)
    }

    /**
     * Returns early when items are already shown, so a later empty page never hides existing
     * content.
     */
    override fun showEmpty(msg: String) {
        if(resultList.size>0) return
        findOrEmptyView.isEnabled = true
        findOrEmptyView.visibility = View.VISIBLE
        findOrEmptyView.findViewById<TextView>(R.id.tv_error).gravity = Gravity.CENTER
        if(isConcerned)
            findOrEmptyView.findViewById<TextView>(R.id.tv_error).text = msg
        else
            findOrEmptyView.findViewById<TextView>(R.id.tv_error).text = msg
        findOrEmptyView.findViewById<ImageView>(R.id.img_no_net).setImageResource(R.drawable.empty_common)
    }

    /**
     * Same guard as showEmpty, but with the no-network image.
     */
    override fun showError(msg: String) {
        if(resultList.size>0) return
        findOrEmptyView.isEnabled = true
        findOrEmptyView.visibility = View.VISIBLE
        findOrEmptyView.findViewById<TextView>(R.id.tv_error).text = msg
        findOrEmptyView.findViewById<TextView>(R.id.tv_error).gravity = Gravity.CENTER
        findOrEmptyView.findViewById<ImageView>(R.id.img_no_net).setImageResource(R.mipmap.icon_no_net)
    }

    /**
     * Injection fills mPresenter and passes this fragment as the view to both modules; the !!
     * requires the base class to return a non-null view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)!!
        DaggerFindListComponent.builder().appComponent(mAppComponent)
                .findListModule(FindListModule(this))
                .repositoryModule(RepositoryModule(this))
                .build().inject(this)
        return contentView
    }

    /**
     * Whether a user id was present at the last check; onResume and onHiddenChanged compare it
     * with the current state.
     */
    var loginStatus = false

    override fun fetchData() {
         loginStatus = !ApplicationRuntime.userId.isNullOrEmpty()
         // Arguments must come from getInstance; without them the !! throws.
         mPresenter?.id = arguments!!.getString(PARA_CHANNEL_ID)
        isConcerned = arguments!!.getBoolean(PARA_ISCONCERN,false)
        recylerView = view(R.id.findlist_list)
        adapter = FindListViewAdapter(resultList, activity!!)
        recylerView!!.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        recylerView!!.adapter = adapter
        smartRefresh = view(R.id.findlist_refresh)
        publishBtn = view(R.id.find_listpublish)
        smartRefresh.setEnableRefresh(true)
        // Load-more starts off and is turned on later through enableLoadMore.
        smartRefresh.setEnableLoadMore(false)
        smartRefresh.setEnableAutoLoadMore(true)
        publishBtn.setOnClick {
            // Without a user id, the login page opens; otherwise a URL is fetched under a config
            // key and opened, and a failure shows a short message.
            if(ApplicationRuntime.userId.isNullOrEmpty()){
                //启动登录页面
                RouterUtils().activity(activity!!).scheme("yplpjingpin").host("login").exec()
            }else{
                StaticRouter.loadConfig("searchList_App_PublishDemandURL", this, object : StaticRouterCallback {
                    override fun onData(success: Boolean, errorMsg: String, key: String, data: String) {
                        if (!success) {
                            MessageBox.failedMessage(activity!!, errorMsg, Toast.LENGTH_SHORT).show()
                            return
                        }
                        RouterUtils.execUrl(activity!!, data)
                    }
                })
            }
        }
        smartRefresh.setOnLoadMoreListener { mPresenter?.loadList(pageIndex+1, false) }
        smartRefresh.setOnRefreshListener { mPresenter?.loadList(1, false) }

        // Total vertical scroll, shared by the listener and the top-button click. With a screen
        // height of 1920, a running total of 2000 shows the button and 1900 hides it.
        var scrollY=0

        var height= DeviceUtils().getScreenHeight()

        recylerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollY += dy
                if (scrollY > height)
                {
                    view!!.findViewById<ImageView>(R.id.find_list_top_btn).visibility= View.VISIBLE
                }else {
                    view!!.findViewById<ImageView>(R.id.find_list_top_btn).visibility= View.GONE
                }
            }
        })
        view!!.findViewById<ImageView>(R.id.find_list_top_btn).setOnClick {
            // Reset so the counter matches the list being back at its first item.
            scrollY=0
            recylerView?.scrollToPosition(0)
        }

        findOrEmptyView = view(R.id.findlist_emptyorfail)
        // Tapping the empty/error view hides it, empties the list, redraws and requests page 1
        // again.
        findOrEmptyView.setOnClick {
            findOrEmptyView.isEnabled = false
            findOrEmptyView.visibility = View.GONE
            resultList.clear()
            adapter.notifyDataSetChanged()
            mPresenter?.loadList(1,true)
        }
        mPresenter?.loadList(1,true)
        super.fetchData()
    }

    private fun reload() {
        mPresenter?.loadList(1,true)
    }

    override fun onResume() {
        super.onResume()
        // Because != binds tighter than &&, this reads (state changed) && isConcerned, so only a
        // followed-content list reloads; the state is recorded either way.
        if (loginStatus != !ApplicationRuntime.userId.isNullOrEmpty()&& isConcerned)
            reload()
        loginStatus = !ApplicationRuntime.userId.isNullOrEmpty()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Same check as onResume, run only when the fragment becomes visible.
        if (!hidden) {
            if (loginStatus != !ApplicationRuntime.userId.isNullOrEmpty()&& isConcerned)
                reload()
            loginStatus = !ApplicationRuntime.userId.isNullOrEmpty()
        }
    }

    companion object {
        /**
         * 频道id参数
         */
        const val PARA_CHANNEL_ID = "channelId"
        const val PARA_ISCONCERN = "isConcern"


        /**
         * Packs the channel id and follow flag into the arguments that fetchData reads.
         */
        fun getInstance(id: String,isConcern:Boolean): FindListFragment = FindListFragment().apply {
            val parmas = Bundle()
            parmas.putString(PARA_CHANNEL_ID, id)
            parmas.putBoolean(PARA_ISCONCERN,isConcern)
            arguments = parmas
        }
    }

    override fun getViewTag(): String = "findlist"
}

/*
 * Shows activity messages as a paged list that grows through load-more; pull-to-refresh is off.
 * onResume requests a page only while the list is empty, and the presenter answers through
 * onGetActivityMsgList or showEmpty. msgList is the same list the adapter displays. Each response
 * mutates it in place and then notifies the adapter. The load-more listener requests pageNumber +
 * 1 only while that does not exceed totalPage.
 */
package com.syvovo.uauslese.base.view.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerActivityMessageComponent
import com.syvovo.uauslese.base.contract.ActivityMessageContract
import com.syvovo.uauslese.base.module.ActivityMessageModule
import com.syvovo.uauslese.base.presenter.ActivityMessagePresenter
import com.syvovo.uauslese.base.view.adapter.ActivityMsgAdpter
import com.syvovo.uauslese.base.view.adapter.ActivityOnclickListener
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.entity.businessbean.ActivityMsgBean
import com.syvovo.uauslese.baselib.entity.businessbean.ActivityMsgContent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.activity_activitymessage.*

class ActivityMessageActivity : BaseActivity<ActivityMessagePresenter>(), ActivityMessageContract.IView {
    override fun getViewTag(): String {
        return "name"
    }
    
    
    // Comes from the latest response. While it is still 0 (no response yet), load-more compares 2
    // <= 0 and reports no more data.
    private var totalPage: Int = 0
    // 1-based number of the last page whose items are in msgList.
    private var pageNumber = 1
    override fun showEmpty() {
        msg_refresh_layout.visibility = View.GONE
        empty_msg.visibility = View.VISIBLE
    }
    
    // finishLoadMore runs first so the footer stops for every outcome. Example: page 3 arrives
    // empty, so pageNumber becomes 3 and then drops back to 2, and the list is left unchanged.
    override fun onGetActivityMsgList(result: ActivityMsgBean, page: Int) {
        msg_refresh_layout.finishLoadMore()
        pageNumber = page
        if ((result.msgList?.size ?: 0) == 0 && pageNumber == 1) {
            showEmpty()
        } else {
            msg_refresh_layout.visibility = View.VISIBLE
            empty_msg.visibility = View.GONE
        }
        this.totalPage = result.totalPage
        // an empty later page keeps the previous page number
        if (pageNumber > 1 && (result.msgList == null || result.msgList!!.size == 0)) {
            pageNumber--
            return
        }
        // Page 1 replaces the whole list, and later pages append to it.
        if (pageNumber == 1) {
            msgList.clear()
        }
        if (result.msgList != null) msgList.addAll(result.msgList!!)
        activitymsg_recycler.adapter?.notifyDataSetChanged()
    }
    
    // This instance is handed to the adapter, so it must be changed in place and never reassigned.
    private val msgList = ArrayList<ActivityMsgContent>()
    override fun getLayout(): Int {
        return R.layout.activity_activitymessage
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerActivityMessageComponent.builder().appComponent(mAppComponent)
                .activityMessageModule(ActivityMessageModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)
        initView()
    }
    
    private fun initView() {
        page_back.setOnClick {
            finish()
        }
        page_title.text = getString(R.string.main_msg_activity)
        activitymsg_recycler.layoutManager = LinearLayoutManager(this)
        // Taps with a null route do nothing; the content argument is ignored.
        activitymsg_recycler.adapter = ActivityMsgAdpter(this, msgList, object : ActivityOnclickListener {
            override fun jump(route: String?, content: String?) {
                if (route != null) {
                    RouterUtils.execUrl(this@ActivityMessageActivity, route)
                }
            }
        })
        // Example: with pageNumber 2 and totalPage 2, 3 exceeds 2, so the footer shows no more
        // data instead of sending a request.
        msg_refresh_layout.setEnableRefresh(false).setEnableAutoLoadMore(true).setOnLoadMoreListener {
            if ((pageNumber + 1) <= totalPage) {
                mPresenter?.getActivityMsgList(pageNumber + 1)
            } else {
                msg_refresh_layout.finishLoadMoreWithNoMoreData()
                msg_refresh_layout.setEnableFooterFollowWhenLoadFinished(true)
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        // A resume requests pageNumber only while nothing is loaded yet, which is 1 on first launch.
        if (msgList.isEmpty()) {
            mPresenter?.getActivityMsgList(pageNumber)
        }
    }
}

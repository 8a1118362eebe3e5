/*
 * Shows a paged list of interactive messages with pull-to-refresh and load-more. onCreate injects
 * the presenter, builds the views, logs the page entry and asks for page 1. Each response comes
 * back through onGetMsgList, which replaces the list on page 1 or appends to it, and switches
 * load-more on or off against totalPage. pageNumber, totalPage and dataList are shared between the
 * refresh callbacks and the response handler, and dataList is the same instance the adapter
 * renders.
 */
package com.syvovo.uauslese.base.view.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerInteractiveMsgComponent
import com.syvovo.uauslese.base.contract.InteractiveMsgContract
import com.syvovo.uauslese.base.module.InteractiveMsgModule
import com.syvovo.uauslese.base.presenter.InteractiveMsgPresenter
import com.syvovo.uauslese.base.view.adapter.InteractMsgListener
import com.syvovo.uauslese.base.view.adapter.InteractiveMsgAdapter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.entity.businessbean.InteractiveMsgBean
import com.syvovo.uauslese.baselib.entity.businessbean.InteractiveMsgList
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yiguo.orderscramble.kotlinplugin.setOnClick

open class InteractiveMsgActivity : BaseActivity<InteractiveMsgPresenter>(), InteractiveMsgContract.IView {

    override fun getLayout(): Int {
        return R.layout.activity_interactivemsg
    }

    /**
     * Stays 0 until the first response arrives, so a load-more before then only closes the
     * indicator (1 < 0 is false).
     */
    var totalPage = 0
    /**
     * Passed to the adapter as the same instance and only changed in place, so
     * notifyDataSetChanged shows the new rows; replacing it would leave the adapter on the old
     * list.
     */
    var dataList = ArrayList<InteractiveMsgBean>()
    var pageNumber = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before initView and getList, which both call through mPresenter.
        DaggerInteractiveMsgComponent.builder().appComponent(mAppComponent)
            .interactiveMsgModule(InteractiveMsgModule(this)).repositoryModule(RepositoryModule(this))
            .build().inject(this)
        initView()
        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1XXHDXX",context = this))
        mPresenter?.getList(pageNumber)
    }

    private fun initView() {
        findViewById<ImageView>(R.id.plus_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.page_back).setOnClick {
            finish()
        }
        findViewById<TextView>(R.id.page_title).text = getString(R.string.main_msg_actmsg)
        findViewById<RecyclerView>(R.id.msg_list_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.msg_list_recycler).adapter = InteractiveMsgAdapter(this,dataList,object : InteractMsgListener{
            override fun onDeletedClicked(msgId: String) {
                // Deletion only goes through the presenter; dataList is not changed here.
                mPresenter!!.deleteMsg(msgId)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.interactive_refresh_layout).setEnableRefresh(true).setEnableAutoLoadMore(true)

        // The spinner closes at once and paging restarts from 1; old rows stay visible until the
        // page-1 response clears them.
        findViewById<SmartRefreshLayout>(R.id.interactive_refresh_layout).setOnRefreshListener {
            findViewById<SmartRefreshLayout>(R.id.interactive_refresh_layout).finishRefresh()
            pageNumber = 1
            mPresenter?.getList(1)
        }
        findViewById<SmartRefreshLayout>(R.id.interactive_refresh_layout).setOnLoadMoreListener {
            // With pageNumber 2 and totalPage 3, page 3 is requested; at 3 of 3 the indicator is
            // closed without a request.
            if (pageNumber < totalPage) {
                pageNumber++
                mPresenter?.getList(pageNumber)
            } else {
                findViewById<SmartRefreshLayout>(R.id.interactive_refresh_layout).finishLoadMore()
            }
        }
    }

    override fun onGetMsgList(page: Int, data: InteractiveMsgList) {
        // Both indicators are closed whichever gesture triggered the request.
        findViewById<SmartRefreshLayout>(R.id.interactive_refresh_layout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.interactive_refresh_layout).finishRefresh()
        totalPage = data.totalPage
        // Page 1 replaces the content, whether it came from onCreate or from refresh; later pages
        // append.
        if (page == 1) {
            dataList.clear()
        }
        // Page 3 of 3 turns load-more off, and so does page 1 when totalPage is 0; page 1 of 3
        // turns it back on after a refresh.
        if (page >= totalPage) {
            findViewById<SmartRefreshLayout>(R.id.interactive_refresh_layout).setEnableLoadMore(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.interactive_refresh_layout).setEnableLoadMore(true)

        }
        dataList.addAll(data.msgList)
        findViewById<RecyclerView>(R.id.msg_list_recycler).adapter?.notifyDataSetChanged()
    }


    override fun getViewTag(): String {
        return "interactivemsg"
    }
}

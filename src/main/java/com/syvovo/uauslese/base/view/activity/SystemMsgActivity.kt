/*
 * Shows system messages as a paged, pull-to-refresh list whose presenter is injected through a
 * Dagger component. Page 1 is requested on every resume and on each pull-to-refresh, while load
 * more asks for the page after pageNum. Every page comes back through onGetSystemMsgList, which
 * either replaces or extends dataList (the list passed to the adapter), records paging state and
 * switches load more on or off. Delete and state-update taps from adapter rows go to the
 * presenter, and a finished state update triggers a fresh page-1 load.
 */
package com.syvovo.uauslese.base.view.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerSystemMsgComponent
import com.syvovo.uauslese.base.contract.SystemMsgContract
import com.syvovo.uauslese.base.module.SystemMsgModule
import com.syvovo.uauslese.base.presenter.SystemMsgPresenter
import com.syvovo.uauslese.base.view.adapter.SystemItemUpdateStateListener
import com.syvovo.uauslese.base.view.adapter.SystemMsgAdapter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.entity.businessbean.SystemMsg
import com.syvovo.uauslese.baselib.entity.businessbean.SystemMsgListBean
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class SystemMsgActivity : BaseActivity<SystemMsgPresenter>(), SystemMsgContract.IView {

    override fun getLayout() = R.layout.activity_systemmsg

    /**
     * Assigned in initView, so onGetSystemMsgList only works once onCreate has run; before that,
     * the lateinit access throws.
     */
    lateinit var adapter: SystemMsgAdapter

    var totalPage = 0

    /**
     * Page number of the last response received; load more requests pageNum + 1, so after page 2
     * arrives the next request is page 3.
     */
    var pageNum : Int = 1

    /**
     * Only cleared and refilled in place and never reassigned, so this is the same list instance
     * that initView hands to the adapter.
     */
    var dataList: ArrayList<SystemMsg> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills mPresenter before initView wires the listeners that call it and before onResume
        // requests the first page.
        DaggerSystemMsgComponent.builder().appComponent(mAppComponent)
                .systemMsgModule(SystemMsgModule(this)).repositoryModule(RepositoryModule(this)).build().inject(this)
        initView()
        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1XXXTXX", context = this))
    }

    private fun initView() {
        findViewById<ImageView>(R.id.plus_icon).visibility = View.GONE
        findViewById<TextView>(R.id.page_title).text = getString(R.string.main_msg_sysmsg)
        findViewById<ImageView>(R.id.page_back).setOnClick { finish() }
        findViewById<RecyclerView>(R.id.system_msg_recycler).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = SystemMsgAdapter(
                this,
                dataList,
                object : SystemItemUpdateStateListener {

                    override fun onDeletedClicked(msgId: String) {
                        mPresenter!!.deleteMsg(msgId)
                    }

                    override fun onUpdateClicked(msgState: Int, msgId: String) {
                        mPresenter?.updateMsgState(msgState, msgId)
                    }
                })
        findViewById<RecyclerView>(R.id.system_msg_recycler).adapter = adapter

        findViewById<SmartRefreshLayout>(R.id.systemmsg_refresh_layout).apply {
            setEnableRefresh(true)
            // Load more starts off and is switched on by onGetSystemMsgList only while pages
            // remain.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(true)
        }

        findViewById<SmartRefreshLayout>(R.id.systemmsg_refresh_layout).setOnRefreshListener {
            mPresenter?.getSystemMsgList(1)
        }
        findViewById<SmartRefreshLayout>(R.id.systemmsg_refresh_layout).setOnLoadMoreListener {
            mPresenter?.getSystemMsgList(pageNum + 1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen reloads from page 1, which replaces the list contents rather
        // than appending.
        mPresenter?.getSystemMsgList(1)
    }

    override fun onGetSystemMsgList(page: Int, data: SystemMsgListBean) {

        // Both spinners are stopped on every response, because this one callback serves refresh
        // and load more alike.
        findViewById<SmartRefreshLayout>(R.id.systemmsg_refresh_layout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.systemmsg_refresh_layout).finishLoadMore()

        totalPage = data.totalPage
        // Page 1 replaces the list and any other page appends; a null msgList adds nothing, but
        // totalPage and pageNum are still updated.
        if (page == 1) dataList.clear()
        data.msgList?.let { dataList.addAll(it) }
        pageNum = page
        // Load more stays on while page is below totalPage; with totalPage 3, pages 1 and 2
        // keep it on and page 3 turns it off.
        if (pageNum >= totalPage) {
            findViewById<SmartRefreshLayout>(R.id.systemmsg_refresh_layout).setEnableLoadMore(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.systemmsg_refresh_layout).setEnableLoadMore(true)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onUpdateState(isSuccess: Boolean) {
        // Reloads page 1 whether or not the update succeeded.
        mPresenter?.getSystemMsgList(1)
    }

    override fun getViewTag() = "system_msg"
}

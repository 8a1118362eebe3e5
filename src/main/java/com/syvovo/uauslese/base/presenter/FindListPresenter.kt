/*
 * Loads one page of a content list through the model on an IO thread, bound to the view's
 * lifecycle, and hands the outcome to the view on the main thread. The id field is sent with every
 * request, and a null id is sent as an empty string. Each response first resets the view status
 * and, if loading was shown, hides it. It then either reports an error, or refreshes the list,
 * updates it, sets whether more pages may load and passes the empty-state text. showLoading and
 * hideLoading cast the view to BaseFragment, so the view must be one.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast
import com.syvovo.uauslese.base.contract.FindListContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.ContentListItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.FindListResultBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.utils.bsNetworkErrorMsg
import com.syvovo.uauslese.baselib.utils.normalNetErrorMsg
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 描述：要闻或妙务列表页
 */
class FindListPresenter(rootView: FindListContract.IView, model: FindListContract.IModel, application: Application, repositoryManager: RepositoryManager) : BasePresenter<FindListContract.IView, FindListContract.IModel>(rootView) {

    /**
     * Read on every loadList call, so set it before loading.
     */
    var id: String? = ""

    /**
     * loadList dereferences mModel and mRootView with !!, so these assignments must be in place
     * before any call.
     */
    init {
        this.mRootView = rootView
        this.mModel = model
        this.mApplication = application
        this.mRepositoryManager = repositoryManager
    }

    /**
     * pageNum goes both to the model and to view.refresh, and isShowLoading gates both showLoading
     * and hideLoading so the indicator is always paired.
     */
    fun loadList(pageNum: Int, isShowLoading: Boolean = true) {
        if (isShowLoading) showLoading()
        mModel!!.loadContentList(pageNum, id ?: "").subscribeOn(Schedulers.io())
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ErrorConsumerObserver<ResponseBean<FindListResultBean<ContentListItemBean>>>({ code, msg ->
                            mRootView!!.resetStatus()
                            // On a network failure the raw message is shown as a short toast,
                            // while the view gets a message derived from the error code.
                            if (isShowLoading) hideLoading()
                            MessageBox.failedMessage(AppUtils.getApp(), msg, Toast.LENGTH_SHORT).show()
                            mRootView!!.showError(bsNetworkErrorMsg(code))
                        }, next = { res: ResponseBean<FindListResultBean<ContentListItemBean>> ->
                            mRootView!!.resetStatus()
                            if (isShowLoading) hideLoading()
                            if (res.code != "001") {
                                // Any code other than "001" shows a generic error in the view and
                                // toasts the server's info text.
                                mRootView!!.showError(normalNetErrorMsg())
                                MessageBox.failedMessage(AppUtils.getApp(), res.info!!, Toast.LENGTH_SHORT).show()
                            } else {
                                if (null != res.data) {
                                    res.data?.let { it ->
                                        mRootView!!.refresh(pageNum, it.returnData)
                                        mRootView!!.updateList()
                                        // Load more stays enabled until the current page equals
                                        // the total: page 2 of 5 enables it, 5 of 5 disables it.
                                        mRootView!!.enableLoadMore(it.currentPage != it.totalPage)
                                        //内容为空时的情况
                                        mRootView!!.showEmpty((res.info ?: "").replace("#$%", "\n"))
                                    }
                                } else {
                                    // A success with no data resets the list to page 1 with
                                    // nothing in it and disables paging, so it looks like an empty
                                    // first page.
                                    mRootView!!.refresh(1, arrayListOf<Any>())
                                    mRootView!!.updateList()
                                    mRootView!!.enableLoadMore(false)
                                    // Every "#$%" in info becomes a line break, so "a#$%b" shows
                                    // as two lines.
                                    mRootView!!.showEmpty((res.info ?: "").replace("#$%", "\n"))
                                }
                            }
                        })
                )
    }

    /**
     * A view that is not a BaseFragment throws ClassCastException here.
     */
    fun showLoading() {
        (mRootView as BaseFragment<*>).showLoading()
    }

    fun hideLoading() {
        (mRootView as BaseFragment<*>).hideLoading()
    }

}

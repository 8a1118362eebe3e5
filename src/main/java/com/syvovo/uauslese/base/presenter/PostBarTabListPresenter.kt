/*
 * Drives paged loading of post-bar content for one channel into PostBarTabListFragment.
 * getPostBarContentList asks the model for the page after the given pageNum on an IO thread, bound
 * to the view's lifecycle, and handles the result on the main thread. Every outcome hides the
 * loading indicator and sets a refresh-layout state: 0 after the first page and 1 after later
 * ones. A successful non-empty page is handed to the view, advances the fragment's pageNum and
 * replaces totalPage with the server's count, which gates the next call.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.text.TextUtils

import com.syvovo.uauslese.base.contract.PostBarTabListContract
import com.syvovo.uauslese.base.view.fragment.PostBarTabListFragment
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.FocusBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.bsNetworkErrorMsg
import com.syvovo.uauslese.baselib.utils.normalNetErrorMsg
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PostBarTabListPresenter(view: PostBarTabListContract.IView, model: PostBarTabListContract.IModel,
                              application: Application, repositoryManager: RepositoryManager) :
        BasePresenter<PostBarTabListContract.IView, PostBarTabListContract.IModel>(view) {
    /**
     * Starts at 2, so calls with pageNum 0 and 1 can send requests before any response arrives;
     * after a successful non-empty reply it holds the server's totalPage. Example: the server says
     * 3, so pageNum 0, 1 and 2 request pages 1 to 3, and pageNum 3 stops at the guard.
     */
    var totalPage = 2

    init {
        this.mRootView = view
        this.mModel = model
        this.mApplication = application
        this.mRepositoryManager = repositoryManager
    }

    fun getPostBarContentList(pageNum: Int, channnelCode: String) {
        // Reaching totalPage sets refresh state 2 and sends no request.
        if (pageNum == totalPage) {
            mRootView?.reSetRefreshLayoutState(2)
            return
        }
        (mRootView as PostBarTabListFragment).showLoading()
        mModel?.getPostBarContentList(pageNum + 1, channnelCode)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(
                { httpCode: Int, _: String ->
                    (mRootView as PostBarTabListFragment).hideLoading()
                    if (pageNum == 0) {
                        mRootView?.reSetRefreshLayoutState(0)
                        mRootView?.onError(bsNetworkErrorMsg.invoke(httpCode), false)
                    } else {
                        mRootView?.reSetRefreshLayoutState(1)
                    }

                },
                { it: ResponseBean<FocusBean> ->

                    (mRootView as PostBarTabListFragment).hideLoading()
                    if (pageNum == 0) {
                        mRootView?.reSetRefreshLayoutState(0)
                    } else {
                        mRootView?.reSetRefreshLayoutState(1)
                    }
                    if (TextUtils.equals("001", it.code) && it.data?.returnData != null) {


                        // An empty first page is reported through onError with the server's info
                        // and flag true, then returns before pageNum and totalPage change; an
                        // empty later page falls through and still advances both.
                        if ((it.data?.returnData?.size ?: 0) <= 0 && pageNum == 0) {
                            mRootView?.onError(it.info!!, true)
                            return@ErrorConsumerObserver
                        }
                        it.data?.returnData?.let {
                            mRootView?.bandingPostBarContentList(it)
                        }

                        (mRootView as PostBarTabListFragment).pageNum = (mRootView as PostBarTabListFragment).pageNum + 1
                        totalPage = it.data?.totalPage!!

                    } else {
                        // A code other than 001, or missing returnData, shows the generic message
                        // only on the first page; later pages get just the state-1 reset.
                        if (pageNum == 0) {
                            mRootView?.onError(normalNetErrorMsg.invoke(), false)
                        }

                    }
                }
        ))
    }
}

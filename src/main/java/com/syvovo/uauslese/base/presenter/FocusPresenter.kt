/*
 * Loads the focus list page by page for a FocusFragment. Each call shows the fragment's loading
 * indicator and requests the page after pageNum. On reply it hides the indicator and resets the
 * refresh layout to 0 for the first page or 1 for later ones. A successful reply binds the items,
 * advances the fragment's pageNum and stores the page count in totalPage, which the next call
 * checks first.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.text.TextUtils

import com.syvovo.uauslese.base.contract.FocusContract
import com.syvovo.uauslese.base.view.fragment.FocusFragment
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.FocusBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.utils.bsNetworkErrorMsg
import com.syvovo.uauslese.baselib.utils.normalNetErrorMsg

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FocusPresenter(view: FocusContract.IView, model: FocusContract.IModel, application: Application, repositoryManager: RepositoryManager) : BasePresenter<FocusContract.IView, FocusContract.IModel>(view) {

    /**
     * Starts at 2 so that pageNum 0 passes the check before any reply has set the real count.
     */
    var totalPage = 2;

    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    fun getFocusList(pageNum: Int) {
        // Reaching totalPage sets refresh state 2 and sends no request.
        if (pageNum == totalPage) {
            mRootView?.reSetRefreshLayoutState(2)
            return
        }
        (mRootView as FocusFragment).showLoading()
        // The view must be a FocusFragment or the casts throw. pageNum 0 fetches page 1, and
        // pageNum 2 fetches page 3.
        mModel?.getFocusList(pageNum + 1)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<FocusBean>>(
                        { failCode, msg ->
                            (mRootView as FocusFragment).hideLoading()
                            if (pageNum == 0) {
                                mRootView?.reSetRefreshLayoutState(0)
                                mRootView?.onError(bsNetworkErrorMsg(failCode), false)
                            } else {
                                mRootView?.reSetRefreshLayoutState(1)
                            }
                        },
                        {
                            (mRootView as FocusFragment).hideLoading()
                            if (pageNum == 0) {
                                mRootView?.reSetRefreshLayoutState(0)
                            } else {
                                mRootView?.reSetRefreshLayoutState(1)
                            }
                            if (TextUtils.equals("001", it.code) && it.data != null && it.data!!.returnData != null) {
                                // An empty first page calls onError with info and true. An empty
                                // later page falls to the else branch, which binds nothing but
                                // still advances pageNum.
                                if (it.data!!.returnData!!.size <= 0 && pageNum == 0) { // empty first page
                                    mRootView?.onError(it.info!!, true)
                                } else {
                                    // Example: pageNum 0 with totalPage 3 in the reply binds page
                                    // 1 and sets pageNum to 1. A later call with pageNum 3 then
                                    // stops at the totalPage check.
                                    mRootView?.bandingFocusList(it.data!!.returnData!!)
                                    (mRootView as FocusFragment).pageNum++
                                    totalPage = it.data?.totalPage!!
                                }
                            } else if (pageNum == 0) {
                                // A failed code or missing data on a later page only resets the
                                // refresh layout.
                                mRootView?.onError(normalNetErrorMsg(), false)
                            }
                        }
                ))
    }
}

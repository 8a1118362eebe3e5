/*
 * Loads the account overview for one shop and hands it to the view. getAccountInfo shows a loading
 * indicator, runs the model's request on the io scheduler, delivers results on the main thread,
 * then hides the indicator and sends either the data or a message to the view. The view must be
 * both a BaseView and a BaseActivity, since the request and loading calls cast it to each.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application

import com.syvovo.uauslese.base.contract.AccountOverviewContract
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CashAccountInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *
 * @desc 账户总览
 *
 */
open class AccountOverviewPresenter
constructor(view: AccountOverviewContract.IView, model: AccountOverviewContract.IModel, application: Application, repositoryManager: RepositoryManager) : BasePresenter<AccountOverviewContract.IView, AccountOverviewContract.IModel>(view) {

    init {
        // Sets the BasePresenter fields that the request and loading methods read through
        // mRootView and mModel.
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * 获取账户总览
     */
    fun getAccountInfo(shopId: String) {
        showLoading()
        mModel?.getAccountInfo(shopId)!!
            .subscribeOn(Schedulers.io())
            .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ErrorConsumerObserver<ResponseBean<CashAccountInfoBean>>({ _, msg ->
                hideLoading()
                mRootView?.showError(msg)
            }, {
                hideLoading()
                // Only code "001" with non-null data reaches loadData; any other response,
                // including "001" with null data, shows its info text.
                if (it.code == "001" && null != it.data) {
                    mRootView?.loadData(it.data!!)
                } else {
                    mRootView?.showError(it.info!!)
                }
            }))
    }

    fun showLoading() {
        (mRootView!! as BaseActivity<*>).showLoading()
    }

    fun hideLoading() {
        (mRootView!! as BaseActivity<*>).hideLoading()
    }
}

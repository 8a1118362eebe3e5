/*
 * Drives the withdrawal screen by fetching account info, asking the server for the service fee on
 * an amount, and submitting the withdrawal. Each request is subscribed on an IO thread, bound to
 * the view's lifecycle and observed on the main thread. Only code "001" counts as success; other
 * codes and errors go to the view or appear as a message. withdraw and getAccountInfo wrap their
 * requests in the host activity's loading indicator.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast
import com.syvovo.uauslese.base.contract.WithDrawContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CashAccountInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.CashCalculatedFee
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WithDrawPresenter(
    view: WithDrawContract.IView,
    model: WithDrawContract.IModel,
    application: Application,
    repositoryManager: RepositoryManager
) : BasePresenter<WithDrawContract.IView, WithDrawContract.IModel>(view) {
    /**
     * Every request method dereferences mModel with !! and casts mRootView, so these fields must
     * be set before any call.
     */
    init {
        this.mRootView = view
        this.mModel = model
        this.mApplication = application
        this.mRepositoryManager = repositoryManager
    }

    /**
     * 提现
     */
    fun withdraw(shopInfoId: String, withdrawalFee: Double) {
        // Shown before subscribing, and hidden in both callbacks below, so the indicator closes
        // whether the request fails or returns.
        showLoading()
        mModel!!.withdraw(shopInfoId, withdrawalFee)
            .subscribeOn(Schedulers.io())
            .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ErrorConsumerObserver<ResponseBean<Any>>({ _, msg ->
                    hideLoading()
                    MessageBox.failedMessage(AppUtils.getApp(), msg, Toast.LENGTH_SHORT).show()
                }, {
                    hideLoading()
                    // "001" is the only code treated as success, but info is shown in both
                    // branches and must be non-null, or !! throws.
                    if (it.code == "001") {
                        MessageBox.failedMessage(AppUtils.getApp(), it.info!!, Toast.LENGTH_SHORT).show()
                        mRootView?.showSuccess()
                    } else {
                        MessageBox.failedMessage(AppUtils.getApp(), it.info!!, Toast.LENGTH_SHORT).show()
                    }
                })
            )
    }

    /**
     * 计算手续费
     */
    fun calculateFee(shopInfoId: String, withdrawalFee: Double) {
        // No loading indicator here; failures are passed to the view as a hint.
        mModel!!.caclulateServiceFee(shopInfoId, withdrawalFee)
            .subscribeOn(Schedulers.io())
            .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ErrorConsumerObserver<ResponseBean<CashCalculatedFee>>({ _, msg ->
                    mRootView?.uploadHintState(msg)
                }, {
                    if (it.code == "001" && it.data != null) {
                        // The requested amount is passed back with the fee so the view can pair
                        // the result with the value it asked about.
                        mRootView?.getServiceFeeSuccess(withdrawalFee, it.data!!)
                    } else {
                        mRootView?.uploadHintState(it.info!!)
                    }
                })
            )
    }

    /**
     * 获取账户信息
     */
    fun getAccountInfo(shopId: String) {
        showLoading()
        mModel!!.getAccountInfo(shopId)
            .subscribeOn(Schedulers.io())
            .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ErrorConsumerObserver<ResponseBean<CashAccountInfoBean>>({ _, msg ->
                    hideLoading()
                    mRootView?.showError(msg)
                }, {
                    hideLoading()
                    // A "001" response with null data goes to the error branch, so loadData only
                    // ever receives a non-null bean.
                    if (it.code == "001" && it.data != null) {
                        mRootView?.loadData(it.data!!)
                    } else {
                        mRootView?.showError(it.info!!)
                    }
                })
            )
    }

    /**
     * This cast throws unless the view is a BaseActivity, and hideLoading depends on the same
     * cast.
     */
    fun showLoading() {
        (mRootView!! as BaseActivity<*>).showLoading()
    }

    fun hideLoading() {
        (mRootView!! as BaseActivity<*>).hideLoading()
    }
}

/*
 * Loads the detail of one shop order through the model and hands it to the view. The init block
 * copies the constructor arguments into the base-class fields that the request code reads.
 * getShopOrderDetail shows the loading indicator, runs the request on the IO scheduler, ties it to
 * the view's lifecycle and delivers on the main thread. Both outcomes hide the indicator before
 * reporting to the view.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application

import com.syvovo.uauslese.base.contract.ShopOrderInfoContract
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShopOrderInfoPresenter(
        view: ShopOrderInfoContract.IView,
        model: ShopOrderInfoContract.IModel,
        application: Application,
        repositoryManager: RepositoryManager
) : BasePresenter<ShopOrderInfoContract.IView, ShopOrderInfoContract.IModel>(view) {
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    fun getShopOrderDetail(orderId: String, shopInfoId: String) {
        showLoading()
        mModel?.run {
            getShopOrderDetail(orderId, shopInfoId)
                    ?.subscribeOn(Schedulers.io())
                    ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(ErrorConsumerObserver(
                            {errcode, err ->
                                hideLoading()
                                // On a network-level failure, the errcode and message produced by
                                // ErrorConsumerObserver go to the view unchanged.
                                mRootView?.showError(errcode, err)
                            },
                    {
                        hideLoading()
                        // A response whose code is not "001", or whose data is null, is shown
                        // as an error; only a successful response with data goes to bindData.
                        if(it.code!="001" || it.data==null){
                           mRootView?.showError(2, it.info ?: "")
                           return@ErrorConsumerObserver
                        }
                        // The !! cannot throw here, because a null data has already returned
                        // above.
                        mRootView?.bindData(it.data!!)
                    }))
        }
    }

    /**
     * Only a view that is a BaseActivity gets the indicator; for a fragment or any other view this
     * does nothing.
     */
    fun showLoading() {
        (mRootView as? BaseActivity<*>)?.run {
            this.showLoading()
        }
    }

    fun hideLoading() {
        (mRootView as? BaseActivity<*>)?.run {
            this.hideLoading()
        }
    }
}

/*
 * Drives the shopping-cart screen by turning each user action into a model request that runs on
 * the io scheduler, is tied to the view through RxLifeCycleUtils, and reports back on the main
 * thread. Every callback hides the loading dialog first. It then passes data to the view when the
 * reply code is "001" and data is present, and otherwise sends the reply's info to fail. The view
 * must be both a BaseView and a BaseActivity, because the lifecycle binding and the loading
 * helpers cast mRootView to those types.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast

import com.syvovo.uauslese.base.contract.CartContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The base class receives only the view, so the init block stores the model, application and
 * repository manager in the inherited fields.
 */
class CartPresenter(view: CartContract.IView, model: CartContract.IModel, application: Application, repositoryManager: RepositoryManager) : BasePresenter<CartContract.IView, CartContract.IModel>(view) {
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * 购物车全选/全不选
     */
    fun checkAll(checked: Boolean, shoppingCartId: String) {
        showLoading()
        // compose comes before observeOn, so the lifecycle binding wraps the request before its
        // callbacks are moved to the main thread, where the view can be touched.
        mModel?.checkAll(checked, shoppingCartId)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(error = { errorCode, errorMessage ->
                    hideLoading()
                    fail(errorMessage)
                }, next = {
                    hideLoading()
                    if (it.code == "001" && it.data != null) {
                        // Only the total cost from the reply reaches the view; the checked state
                        // sent in the request is not applied again here.
                        mRootView?.updateTotalCost(it.data!!.totalCost)
                    } else {
                        // Reached when the code is not "001" or the data is null, and the reply's
                        // info text is shown.
                        fail(it.info!!)
                    }
                }))
    }

    /**
     * 选择一种商品
     */
    fun checkOne(checkType: Int, checked: Boolean, shopInfoId: String, shoppingCartCommodityId: Int) {
        // checkType and shopInfoId go to the model unchanged, and the reply is handled the same
        // way as in checkAll.
        showLoading()
        mModel?.checkOne(checkType, checked, shopInfoId, shoppingCartCommodityId)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(error = { errorCode, errorMessage ->
                    hideLoading()
                    fail(errorMessage)
                }, next = {
                    hideLoading()
                    if (it.code == "001" && it.data != null) {
                        mRootView?.updateTotalCost(it.data!!.totalCost)
                    } else {
                        fail(it.info!!)
                    }
                }))
    }

    /**
     * 获取购物车详情
     */
    fun getShoppingCart() {
        // When the view reports that its list is refreshing, the loading dialog is not shown, yet
        // hideLoading still runs in both callbacks.
        if (mRootView?.isRecyclerViewRefreshing()!!) {
        } else {
            showLoading()
        }
        // Unlike the other actions, request errors go to showFailed with the error code from
        // ErrorConsumerObserver, not to fail, so the view can show a failure state.
        mModel?.getShoppingCart()
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(error = { editType, errorMessage ->
                    hideLoading()
                    mRootView?.showFailed(editType, errorMessage)
                }, next = {
                    hideLoading()
                    if (it.code == "001" && it.data != null) {
                        mRootView?.getShoppingCartData(it.data!!)
                    } else if (it.code == "001" && it.data == null) {
                        // A "001" reply without data means an empty cart, not an error.
                        mRootView?.showEmptyCart()
                    } else {
                        // Any other code marks the view as failed with the fixed value 2 and also
                        // shows the info message through fail.
                        mRootView?.showFailed(2, it.info!!)
                        fail(it.info!!)
                    }
                }))
    }

    /**
     * 删除商品
     */
    fun removeCommodity(shoppingCartCommodityIds: ArrayList<Int>) {
        showLoading()
        mModel?.removeCommodity(shoppingCartCommodityIds)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(error = { errorCode, errorMessage ->
                    hideLoading()
                    fail(errorMessage)
                }, next = {
                    hideLoading()
                    if (it.code == "001" && it.data != null) {
                        // The view gets only the isSuccess flag from the reply, not the ids that
                        // were removed.
                        mRootView?.updateRemoveCommodies(it.data!!.isSuccess)
                    } else
                        fail(it.info!!)
                }))
    }

    /**
     * 更新商品数量
     */
    fun updateCommodityCount(commodityAmount: Int, commodityId: String, commoditySpecId: String, shoppingCartCommodityId: Int) {
        showLoading()
        mModel?.updateCommodityCount(commodityAmount, commodityId, commoditySpecId, shoppingCartCommodityId)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(error = { errorCode, errorMessage ->
                    hideLoading()
                    fail(errorMessage)
                }, next = {
                    hideLoading()
                    if (it.code == "001" && it.data != null) {
                        mRootView?.updateTotalCost(it.data!!.totalCost)
                        // The id and amount given to the view are the ones sent in the request;
                        // only the price comes from the reply. For example, after a change to
                        // amount 3, the view gets 3 together with the returned price.
                        mRootView?.updateCommodityPrice(commodityId, shoppingCartCommodityId, it.data!!.price, commodityAmount)
                    } else {
                        fail(it.info!!)
                    }
                }))
    }

    /**
     * Casts the view to BaseActivity, so a view that is not one throws here before any request is
     * sent.
     */
    fun showLoading() {
        (mRootView!! as BaseActivity<*>).showLoading()
    }

    fun hideLoading() {
        (mRootView!! as BaseActivity<*>).hideLoading()
    }

    /**
     * Shows the message for a short time using the application context from AppUtils, not the
     * view.
     */
    fun fail(msg: String) {
        MessageBox.failedMessage(AppUtils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }
}

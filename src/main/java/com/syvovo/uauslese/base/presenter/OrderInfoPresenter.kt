/*
 * Drives an order detail screen: each public action shows the loading indicator, runs one model
 * request on the IO scheduler bound to the view's lifecycle, and handles the result on the main
 * thread. A response code of "001" counts as success; any other code surfaces the server's info
 * text, either as a toast or through the view's showError. Request failures from
 * ErrorConsumerObserver first hide the loading indicator and then report the error text. Each
 * action reacts differently to success: binding detail data, closing the page, refreshing, or
 * passing on cancel reasons.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast
import com.syvovo.uauslese.base.contract.OrderInfoContract
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderInfoPresenter(
    view: OrderInfoContract.IView,
    model: OrderInfoContract.IModel,
    application: Application,
    repositoryManager: RepositoryManager
) : BasePresenter<OrderInfoContract.IView, OrderInfoContract.IModel>(view) {
    /**
     * The base presenter fields are filled here so that mModel, mApplication and mRootView are set
     * before any request method reads them.
     */
    init {
        this.mRootView = view
        this.mModel = model
        this.mApplication = application
        this.mRepositoryManager = repositoryManager
    }

    fun deleteOrder(orderId: String) {
        showLoading()
        mModel?.deleteMyOrder(orderId)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ErrorConsumerObserver(error = { errorCode, errorContent ->
                hideLoading()
                mRootView?.showError(0, errorContent)
            }, next = {
                hideLoading()
                if (it.code == "001") {
                    // Both branches show the server's info text. Only code "001" closes the
                    // page.
                    MessageBox.failedMessage(mApplication!!, it.info!!, Toast.LENGTH_SHORT).show()
                    mRootView?.closePage()
                } else {
                    MessageBox.failedMessage(mApplication!!, it.info!!, Toast.LENGTH_SHORT).show()
                }
            }))
    }

    fun getOrderDetail(orderId: String) {
        showLoading()
        // Request failures reach showError with kind 0, while a response that is not "001" or
        // carries no data reaches it with kind 1, so the view can tell the two cases apart.
        mModel?.getOrderDetail(orderId)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ErrorConsumerObserver(error = { errorCode, errorContent ->
                hideLoading()
                mRootView?.showError(0, errorContent)
            }, next = {
                hideLoading()
                if (it.code == "001" && it.data != null) {
                    // data was checked for null in the condition just above, so the assertion
                    // holds here.
                    mRootView?.bindData(it.data!!)
                } else {
                    mRootView?.showError(1, it.info!!)
                }
            }))
    }

    //显示加载页面
    fun showLoading() {
        // A loading indicator appears only when the view is a BaseActivity; any other view
        // implementation gets none, and hideLoading makes the same check so the two calls stay
        // paired.
        if (mRootView is BaseActivity<*>) {
            (mRootView as BaseActivity<*>).showLoading()
        }
    }

    //隐藏加载页面
    fun hideLoading() {
        if (mRootView is BaseActivity<*>) {
            (mRootView as BaseActivity<*>).hideLoading()
        }
    }

    /**
     * 取消订单
     */
    fun cancelOrder(causeContent: String, causeId: Int, orderId: String) {
        // causeContent and causeId are sent to the model together with the order id. On success
        // the view reloads through refresh rather than being updated locally, and every failure
        // appears as a short toast instead of going through showError.
        showLoading()
        mModel?.cancelMyOrder(causeContent, causeId, orderId)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ErrorConsumerObserver(
                error = { _, error ->
                    hideLoading()
                    MessageBox.failedMessage(mApplication!!, error, Toast.LENGTH_SHORT).show()
                },
                next = {
                    hideLoading()
                    if (it.code == "001") {
                        mRootView?.refresh()
                    } else {
                        MessageBox.failedMessage(mApplication!!, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                }
            ))
    }

    /**
     * 取消订单原因列表
     */
    fun loadCancelReason() {
        showLoading()
        mModel?.getCancelType()
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ErrorConsumerObserver(
                error = { _, error ->
                    hideLoading()
                    MessageBox.failedMessage(mApplication!!, error, Toast.LENGTH_SHORT).show()
                },
                next = {
                    hideLoading()
                    if (it.code == "001" && it.data != null) {
                        // A successful response with an empty list does nothing: no reasons are
                        // passed on and no message appears, so the view keeps what it showed
                        // before.
                        if ((it.data != null) && (it.data!!.size > 0)) {
                            mRootView?.loadCancelReasons(it.data!!)
                        }
                    } else {
                        MessageBox.failedMessage(mApplication!!, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                }
            ))
    }

    //确认收货
    fun shippingRecieved(orderId: String) {
        // Confirms receipt of the order; like cancelOrder it relies on refresh to show the changed
        // state and reports every failure as a short toast.
        showLoading()
        mModel?.myShippingReceived(orderId)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ErrorConsumerObserver(
                error = { _, error ->
                    hideLoading()
                    MessageBox.failedMessage(mApplication!!, error, Toast.LENGTH_SHORT).show()
                },
                next = {
                    hideLoading()
                    if (it.code == "001") {
                        mRootView?.refresh()
                    } else {
                        MessageBox.failedMessage(mApplication!!, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                }
            ))
    }
}

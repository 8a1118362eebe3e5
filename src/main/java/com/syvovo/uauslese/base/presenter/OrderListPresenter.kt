/*
 * Drives the order list screen by sending order actions and page loads through the model and
 * passing the results back to the view. Every request follows one pattern: show loading, run the
 * model's stream on the IO scheduler, tie it to the view's lifecycle, and observe on the main
 * thread. Then it hides loading and branches on the response code. Cancel, delete and receipt
 * confirmations ask the view to refresh the list on success. Reason and order loads hand their
 * data to dedicated view callbacks. Loading is shown only when the view is a BaseActivity.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast
import com.syvovo.uauslese.base.contract.OrderListContract
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.OrderListResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.ReasonBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderListPresenter(view: OrderListContract.IView, model: OrderListContract.IModel, application: Application, repositoryManager: RepositoryManager) : BasePresenter<OrderListContract.IView, OrderListContract.IModel>(view) {

    /**
     * The view goes to the superclass constructor and is stored again here along with the model,
     * application and repository, so the later `!!` on mApplication depends on this block having
     * run.
     */
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * 取消订单
     */
    fun cancelOrder(causeContent: String, causeId: Int, orderId: String) {
        // Loading is shown before the null-safe chain, so if mModel is null nothing subscribes and
        // the indicator is never hidden.
        showLoading()
        // The stream is composed with the view cast to BaseView, so every request here requires
        // mRootView to be a BaseView.
        mModel?.cancelMyOrder(causeContent, causeId, orderId)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<Any>>({ _: Int, msg: String ->
                    hideLoading()
                    // The first lambda is the error path; its integer code is ignored and only the
                    // message is shown as a short failure toast.
                    MessageBox.failedMessage(mApplication!!, msg, Toast.LENGTH_SHORT).show()
                }) { response: ResponseBean<Any> ->
                    hideLoading()
                    // Only the code "001" counts as success; any other code shows the server's
                    // info text instead of refreshing.
                    if (response.code == "001") {
                        mRootView?.refresh(true)
                    } else {
                        MessageBox.failedMessage(mApplication!!, response.info!!, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * 删除订单
     */
    fun deleteOrder(orderId: String) {
        showLoading()
        mModel?.deleteMyOrder(orderId)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<Any>>({ _: Int, msg: String ->
                    hideLoading()
                    MessageBox.failedMessage(mApplication!!, msg, Toast.LENGTH_SHORT).show()
                }) { response: ResponseBean<Any> ->
                    hideLoading()
                    if (response.code == "001") {
                        mRootView?.refresh(true)
                    } else {
                        MessageBox.failedMessage(mApplication!!, response.info!!, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * 货物收到
     */
    fun shippingRecieved(orderId: String) {
        showLoading()
        mModel?.myShippingReceived(orderId)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<Any>>({ _: Int, msg: String ->
                    hideLoading()
                    MessageBox.failedMessage(mApplication!!, msg, Toast.LENGTH_SHORT).show()
                }) { response: ResponseBean<Any> ->
                    hideLoading()
                    if (response.code == "001") {
                        mRootView?.refresh(true)
                    } else {
                        MessageBox.failedMessage(mApplication!!, response.info!!, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * 获取取消原因
     */
    fun loadCancelReason(orderId: String) {
        // orderId is not sent with the request; it is only passed through to the view with the
        // reasons, so the dialog knows which order to cancel.
        showLoading()
        mModel?.getCancelType()
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<ArrayList<ReasonBean>>>({ _: Int, msg: String ->
                    hideLoading()
                    MessageBox.failedMessage(mApplication!!, msg, Toast.LENGTH_SHORT).show()
                }) { response: ResponseBean<ArrayList<ReasonBean>> ->
                    hideLoading()
                    // A successful reply with an empty reason list falls through silently: loading
                    // is hidden, but no dialog or message appears.
                    if (response.code == "001" && response.data != null) {
                        response.data?.let {
                            if (it.size > 0) {
                                mRootView?.loadCancelReasons(orderId,it)
                            }
                        }
                    } else {
                        MessageBox.failedMessage(mApplication!!, response.info!!, Toast.LENGTH_SHORT).show()
                    }
                })
    }


    /**
     * 加载订单
     */
    fun loadOrders(pageIndex: Int = 0, orderStatus: Int, showLoading: Boolean) {
        // Inside this method the Boolean parameter shadows the name, but `showLoading()` still
        // resolves to the member function because a Boolean cannot be invoked.
        if (showLoading) {
            showLoading()
        }
        mModel?.getMyOrders(pageIndex, orderStatus)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<OrderListResultBean>>({ _: Int, msg: String ->
                    if (showLoading) {
                        hideLoading()
                    }
                    // The list's own loading state is stopped on every outcome, even when no
                    // dialog was shown, so pull-to-refresh and load-more always end.
                    mRootView?.stopListLoading()
                    MessageBox.failedMessage(mApplication!!, msg, Toast.LENGTH_SHORT).show()
                    // On failure the view shows its empty state with type 1 and the error message.
                    mRootView?.showEmptyView(1, msg)
                }
                ) { response: ResponseBean<OrderListResultBean> ->
                    if (showLoading) {
                        hideLoading()
                    }
                    mRootView?.stopListLoading()
                    var result = response.data
                    if (response.code == "001" && result != null) {
                        result.returnData?.let {
                            if (it.size > 0) {
                                // The third argument tells the view whether more pages remain. For
                                // example, with totalPage 3, page 1 gives true and page 3 gives
                                // false. The early return skips the empty-result call below.
                                mRootView?.loadValues(pageIndex, it, result.totalPage != pageIndex)
                                return@ErrorConsumerObserver
                            }
                        }
                        // A success with missing or empty returnData is reported as page 0 with no
                        // items and no further pages.
                        mRootView?.loadValues(0, null, false)
                    } else {
                        MessageBox.failedMessage(mApplication!!, response.info!!, Toast.LENGTH_SHORT).show()
                        mRootView?.showEmptyView(1, response.info!!)
                    }
                })
    }

    /**
     * Views that are not a BaseActivity get no loading indicator from this method or from
     * hideLoading.
     */
    fun showLoading() {
        if (mRootView is BaseActivity<*>) {
            (mRootView as BaseActivity<*>).showLoading()
        }
    }

    fun hideLoading() {
        if (mRootView is BaseActivity<*>) {
            (mRootView as BaseActivity<*>).hideLoading()
        }
    }
}

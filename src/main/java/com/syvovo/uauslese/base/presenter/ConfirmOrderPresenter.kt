/*
 * Drives order confirmation and submission for a screen. Each request shows the activity's loading
 * indicator, runs the model call on the IO scheduler bound to the view's lifecycle, and handles
 * the response on the main thread. Loading is hidden first, then the response code picks a view
 * callback or a failure toast. The view must be both a BaseActivity and a BaseView, because the
 * loading helpers and the lifecycle binding cast it.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast

import com.syvovo.uauslese.base.contract.ConfirmOrderContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CartSubmitItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.CommodityList
import com.syvovo.uauslese.baselib.entity.businessbean.ConfirmOrderResult
import com.syvovo.uauslese.baselib.entity.businessbean.SubmitOrderResult
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.ExceptionUtils
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

open class ConfirmOrderPresenter(view: ConfirmOrderContract.IView, model: ConfirmOrderContract.IModel, application: Application, repositoryManager:RepositoryManager) :
    BasePresenter<ConfirmOrderContract.IView, ConfirmOrderContract.IModel>(view) {

    /**
     * The base constructor only receives the view, so init fills all four inherited fields here
     * before any request method runs.
     */
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * Throws if mRootView is null or not a BaseActivity; hideLoading has the same requirement.
     */
    fun showLoading() {
        (mRootView!! as BaseActivity<*>).showLoading()
    }

    fun hideLoading() {
        (mRootView!! as BaseActivity<*>).hideLoading()
    }

    /**
     * receiveAddressId may be null and is passed through unchanged. A transport error goes to the
     * view's showError with its code and message, while a non-"001" response shows the server's
     * info as a toast.
     */
    fun confirmOrder(shoppingCartCommodityList:ArrayList<CartSubmitItemBean>,receiveAddressId:String ?){
        showLoading()
        mModel?.confirmOrder(receiveAddressId,2,shoppingCartCommodityList)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ErrorConsumerObserver<ResponseBean<ConfirmOrderResult>>( error = {code,msg->
                hideLoading()
                mRootView?.showError(code,msg)
            },  next = {
                hideLoading()
                if(it.code=="001"){

                    // Only code "001" hands the confirmation data to the view.
                    mRootView?.onGetConfirmOrderData(it.data!!)
                }else{
                    fail(it.info!!)
                }

            }))
    }

    /**
     * skipCheck is passed to the model unchanged. Unlike confirmOrder, a transport error here only
     * shows its message as a toast.
     */
    fun submitOrder(receiveAddressId: String, skipCheck: Int, commodityList:ArrayList<CommodityList>) {
        showLoading()
        mModel?.submitOrder(receiveAddressId,skipCheck,2,commodityList)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ErrorConsumerObserver<ResponseBean<SubmitOrderResult>>( error = { _, msg ->
                hideLoading()
                fail(msg)
            },  next = {
                hideLoading()
                if (it.code == "001" &&it.data!=null) {
                    // Join the created order ids with commas
                    var i = 0
                    // For created orders with ids 7 and 9 this yields "7,9"; a null or empty
                    // createdOrders list leaves it as "".
                    var ids = ""
                    it.data!!.createdOrders?.forEach { bean ->
                        ids = if (i == 0) {
                            ids + bean.orderId
                        } else {
                            ids + "," + bean.orderId
                        }
                        i++
                    }
                    mRootView?.onSubmitOrderSuccess(it.data!!.redirectUrl,ids)
                } else if (it.code == "040") {
                    // Code "040" shows a confirmation dialog with the server's info instead of
                    // finishing the order.
                    mRootView?.showConfirmDialog(it.info!!)
                } else if (it.code == "100") {
                    ExceptionUtils.safe {
                        fail(it.info!!)
                    }
                    // The navigation to the order list runs after the toast block.
                    mRootView?.jump2OrderList(1)
                }else if(it.code=="101"){
                    mRootView?.showZeroCommodityDialog(it.info!!)
                }else {
                    fail(it.info!!)
                }

            }))
    }

    /**
     * Uses AppUtils.app as the context, so the toast does not depend on the view.
     */
    fun fail(msg:String){
        MessageBox.failedMessage(AppUtils.app,msg,Toast.LENGTH_SHORT).show()
    }
}

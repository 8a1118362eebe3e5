/*
 * Loads a shop's return addresses to find its default one, and submits a chosen return address for
 * an after-sale order. Each method follows the same path: it shows the loading state and runs the
 * model's request on the IO scheduler, bound to the view's lifecycle. Results come back on the
 * main thread to an ErrorConsumerObserver, whose error and result lambdas both cancel loading
 * first. The init block fills the base class fields these methods read, and the view must also be
 * a BaseView for the lifecycle cast to succeed.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast
import com.syvovo.uauslese.base.contract.ShowDefaultRefundAddressContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.RefundAddressEntity
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShowDefaultRefundAddressPresenter(view: ShowDefaultRefundAddressContract.IView,
                                        model: ShowDefaultRefundAddressContract.IModel,
                                        application: Application,
                                        repositoryManager: RepositoryManager) :
        BasePresenter<ShowDefaultRefundAddressContract.IView, ShowDefaultRefundAddressContract.IModel>(view) {

    /**
     * Copies the constructor arguments into the inherited fields, because both methods reach the
     * view and model only through mRootView and mModel.
     */
    init {
        this.mRootView = view
        this.mModel = model
        this.mApplication = application
        this.mRepositoryManager = repositoryManager
    }

    fun loadAddress(shopId: String){
        mRootView?.displayLoading()
        mModel?.loadReturnAddressList(shopId)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<ArrayList<RefundAddressEntity>>>(
                        {
                            // Only the second argument, i, is used; it serves as the toast text
                            // and is also passed to showError with code 0.
                            s, i ->
                            mRootView?.cancelLoading()
                            MessageBox.failedMessage(AppUtils.getApp(),i, Toast.LENGTH_SHORT).show()
                            mRootView?.showError(0, i)
                        },
                        {
                            mRootView?.cancelLoading()
                            // Both conditions must hold: the code must equal "001" and the data
                            // must be non-null. Any other response falls through to withNoData.
                            if (it.code == "001" && it.data != null) {
                                var isHaveDefault: RefundAddressEntity? = null
                                // Every entry is checked and each default entry overwrites the
                                // previous one, so the last one wins. For example, [A(default), B,
                                // C(default)] yields C. An empty list leaves the value null.
                                it.data?.forEach { if (it.defaultAddress) isHaveDefault = it }
                                if (isHaveDefault == null)
                                    // A non-empty list with no entry flagged as default is treated
                                    // the same as no data.
                                    mRootView?.withNoData()
                                else
                                    mRootView?.setDefaultAddress(isHaveDefault!!)
                            } else {
                                mRootView?.withNoData()
                            }
                        }
                ))
    }

    /*
     *发送退货地址
     * @Para aftersaleId   售后单号
     * @Para refundAddressId   地址 Id
    */
    fun sendReturnAddress(aftersaleId: String , refundAddressId :String) {
        mRootView?.displayLoading()
        mModel?.sendReturnAddress(aftersaleId,refundAddressId)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<Any>>(
                        { s, i ->
                            mRootView?.cancelLoading()
                            // Unlike loadAddress, a transport error here only shows a toast and
                            // does not call showError on the view.
                            MessageBox.failedMessage(AppUtils.getApp(),i, Toast.LENGTH_SHORT).show()
                        },
                        {
                            mRootView?.cancelLoading()
                            // A response with code "001" but null data is not treated as sent; it
                            // goes to the else branch and shows the response's info text.
                            if (it.code == "001" && it.data != null){
                                mRootView?.sendReturnAddressSuccess()
                            }else{
                                MessageBox.failedMessage(AppUtils.getApp(), it.info!!, Toast.LENGTH_SHORT).show()
                            }
                        }
                ))

    }


}

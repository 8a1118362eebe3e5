/*
 * Loads the user's address list, or a shop's return-address list, and hands it to the view. Both
 * requests subscribe on the IO scheduler, are bound to the view's lifecycle and observe on the
 * main thread. A transport error shows a toast and then the empty state with the error's code and
 * the network-error text. A response counts only when its code is "001" and it carries data;
 * otherwise the empty state gets code 1 with the timeout-or-error text. Loading is toggled
 * separately and only when the view is a BaseActivity.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast
import com.syvovo.uauslese.base.contract.MyAddressContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.net.BErrorType
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.utils.getBsNetworkErrorMsg
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.modulelinker.bean.AddressEntityInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyAddressPresenter(
    view: MyAddressContract.IView,
    model: MyAddressContract.IModel,
    application: Application,
    repositoryManager: RepositoryManager
) :
    BasePresenter<MyAddressContract.IView, MyAddressContract.IModel>(view) {

    /**
     * Stores the constructor's collaborators in the base class fields read by the request methods.
     */
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * Shows no loading indicator itself; showLoading and hideLoading below are separate calls.
     */
    fun requestMyAddress() {
        mModel?.loadMyAddressList()
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ErrorConsumerObserver({ code, msg ->
                MessageBox.failedMessage(
                    AppUtils.app,
                    msg,
                    Toast.LENGTH_SHORT
                ).show()
                // The empty state receives the observer's error code but always the network-error
                // message, so the text does not change with the code.
                mRootView!!.showEmpty(code, getBsNetworkErrorMsg().invoke(BErrorType.TYPE_NETWORKERROR.code))
                return@ErrorConsumerObserver
            }, {
                // Because of type erasure, the cast only checks that data is a List; it does not
                // check the element type.
                if (it.code == "001" && it.data != null) {
                    mRootView?.loadAddresses(it.data as List<AddressEntityInterface>)
                }else{
                    // Reached for a non-"001" code or for null data. For example, code "001" with
                    // null data still shows the empty state with code 1.
                    mRootView!!.showEmpty(1,
                        getBsNetworkErrorMsg().invoke(BErrorType.TYPE_TIMEOUTORERROR.code))
                }

            }))
    }

    /**
     * Fetches return addresses for the given shop id and handles results the same way as
     * requestMyAddress.
     */
    fun requestRefundAddress(shopId:String) {
        mModel?.loadReturnAddressList(shopId)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ErrorConsumerObserver({ code, msg ->
                MessageBox.failedMessage(
                    AppUtils.app,
                    msg,
                    Toast.LENGTH_SHORT
                ).show()
                mRootView!!.showEmpty(code, getBsNetworkErrorMsg().invoke(BErrorType.TYPE_NETWORKERROR.code))

            }, {
                if (it.code == "001" && it.data != null) {
                    mRootView?.loadAddresses(it.data as List<AddressEntityInterface>)
                }else{
                    mRootView!!.showEmpty(1,
                        getBsNetworkErrorMsg().invoke(BErrorType.TYPE_TIMEOUTORERROR.code))
                }
            }))
    }

    /**
     * Checks the type first, so a view that is not a BaseActivity gets no indicator rather than a
     * cast failure.
     */
    fun showLoading(){
        if (mRootView is BaseActivity<*>){
            (mRootView as BaseActivity<*>).showLoading()
        }
    }

    /**
     * Mirrors showLoading; with a view that is not an activity this does nothing.
     */
    fun hideLoading(){
        if (mRootView is BaseActivity<*>){
            (mRootView as BaseActivity<*>).hideLoading()
        }
    }
}

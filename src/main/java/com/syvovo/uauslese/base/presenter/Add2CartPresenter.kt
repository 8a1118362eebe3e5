/*
 * Adds a commodity to the cart by calling the model's request and reporting the result to the
 * user. addCommodity shows a loading state, runs the request off the main thread, and handles the
 * response on the main thread. Both the error and response paths hide loading, then show a success
 * or failure toast. The loading helpers cast the view to BaseFragment, so the view must be one.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.contract.Add2CartContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.ResultSuccessBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class Add2CartPresenter constructor(
    view: Add2CartContract.IView,
    model: Add2CartContract.IModel,
    application: Application,
    repositoryManager: RepositoryManager
) :
    BasePresenter<Add2CartContract.IView, Add2CartContract.IModel>(view) {
    /**
     * Copies the constructor arguments into the base presenter's fields, which addCommodity and
     * the helpers read.
     */
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    fun addCommodity(commodityAmount: Int, commodityId: String, commoditySpecId: String) {
        showLoading()
        // The request runs on the IO scheduler and is bound to the view's lifecycle, and results
        // arrive on the main thread so toasts and view calls run on the UI thread.
        mModel?.addCommodity(commodityAmount, commodityId, commoditySpecId)?.subscribeOn(Schedulers.io())?.compose(
            RxLifeCycleUtils.bindToLifecycle<ResponseBean<ResultSuccessBean>>(mRootView as BaseView)
        )
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(ErrorConsumerObserver({ i, e ->
            fail(e)
            hideLoading()

        }, {
            hideLoading()
            // "001" is the server's success code
            if (it.code == "001") {
                // The success toast needs non-null info, but the window closes on any success
                // code.
                if (null != it.info) {
                    success(AppUtils.app.getString(R.string.add_success))
                }
                mRootView?.closeWindow()

            } else {
                // Any other code shows the server's info text as a failure toast.
                fail(it.info!!)
            }
        }))
    }

    /**
     * Throws ClassCastException if the view is not a BaseFragment.
     */
    fun showLoading() {
        (mRootView!! as BaseFragment<*>).showLoading()
    }

    fun hideLoading(){
        (mRootView!! as BaseFragment<*>).hideLoading()
    }
    fun fail(msg:String){
        MessageBox.failedMessage(AppUtils.app, msg, Toast.LENGTH_SHORT).show()
    }
    fun success(msg:String){
        MessageBox.successMessage(AppUtils.app, msg, Toast.LENGTH_SHORT).show()
    }
}

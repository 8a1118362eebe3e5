/*
 * Loads the role and duty lists from the model and submits the chosen role or duty id, reporting
 * results back to the view. Each of the four request methods follows the same path: show the
 * loading indicator, run the model's observable on the IO scheduler, bind it to the view's
 * lifecycle, and deliver results on the main thread. Each method then hides the indicator and
 * either passes data to the view or shows a short failure toast. A response counts as successful
 * only when its code equals "001". The view must be a BaseActivity, since the loading helpers cast
 * it to one.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast

import com.syvovo.uauslese.base.contract.RoleOrDutyContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.DutyBean
import com.syvovo.uauslese.baselib.entity.businessbean.RoleBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RoleOrDutyPresenter(view: RoleOrDutyContract.IView, model: RoleOrDutyContract.IModel,application: Application, repositoryManager: RepositoryManager) : BasePresenter<RoleOrDutyContract.IView, RoleOrDutyContract.IModel>(view){

    /**
     * Stores the collaborators in the fields inherited from BasePresenter, which every request
     * method below reads.
     */
    init {
        this.mRootView =view
        this.mModel =model
        this.mApplication =application
        this.mRepositoryManager =repositoryManager
    }

    fun getAllRole() {
        showLoading()
        mModel?.getAllRole()
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                ErrorConsumerObserver<ResponseBean<ArrayList<RoleBean>>>(
                    { code, info ->
                        hideLoading()
                        // Only the message is shown; the code argument is not used.
                        fail(info)
                    },
                    {
                        hideLoading()
                        // As with the duty list, a non-"001" code or a request error here shows a
                        // message.
                        if (it.code == "001") {
                            // A "001" response is expected to carry data, which is asserted
                            // non-null before it reaches the view.
                            mRootView?.onGetAllRole(it.data!!)
                        } else {
                            // Unlike the other methods, a null info here shows nothing instead of
                            // being asserted non-null.
                            it.info?.let { msg -> fail(msg) }
                        }
                    })
            )
    }

    fun getAllDuty() {
        showLoading()
        mModel?.getAllDuty()
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                ErrorConsumerObserver<ResponseBean<ArrayList<DutyBean>>>(
                    { code, info ->
                        hideLoading()
                        fail(info)
                    },
                    {
                        hideLoading()
                        // For example, code "001" hands the duty list to the view, while any other
                        // code such as "002" shows its info message.
                        if (it.code == "001") {
                            mRootView?.onGetAllDuty(it.data!!)
                        } else {
                            fail(it.info!!)
                        }
                    })
            )
    }

    fun setRole(id:String) {
        showLoading()
        mModel?.setRole(id)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                ErrorConsumerObserver<ResponseBean<Any>>(
                    { code, info ->
                        hideLoading()
                        fail(info)
                    },
                    {
                        hideLoading()
                        if (it.code == "001") {
                            // A successful role change ends the screen instead of refreshing it.
                            mRootView?.closePage()
                        } else {
                            fail(it.info!!)
                        }
                    })
            )
    }

    fun setDuty(id:String) {
        showLoading()
        mModel?.setDuty(id)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                ErrorConsumerObserver<ResponseBean<Any>>(
                    { code, info ->
                        hideLoading()
                        fail(info)
                    },
                    {
                        hideLoading()
                        if (it.code == "001") {
                            // Same outcome as setRole: success closes the page, and any other code
                            // shows the server's info.
                            mRootView?.closePage()
                        } else {
                            fail(it.info!!)
                        }
                    })
            )
    }

    /**
     * Requires the view to be a BaseActivity; any other IView implementation fails the cast.
     */
    fun showLoading() {
        (mRootView!! as BaseActivity<*>).showLoading()
    }

    fun hideLoading() {
        (mRootView!! as BaseActivity<*>).hideLoading()
    }

    /**
     * Shows the toast through the application context from AppUtils rather than through the view.
     */
    fun fail(msg:String) {
        MessageBox.failedMessage(AppUtils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }
}

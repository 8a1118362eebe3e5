/*
 * Fetches one page of the activity/offer message list for the view. getActivityMsgList shows
 * loading, runs the model's request on the io scheduler, observes on the main thread, and then
 * either forwards the data with its page number or reports a message through fail. The view must
 * be a BaseView and a BaseActivity, because both casts are made on it.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast

import com.syvovo.uauslese.base.contract.ActivityMessageContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.ActivityMsgBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *
 * @desc 活动/优惠列表
 *
 */
open class ActivityMessagePresenter
constructor(view: ActivityMessageContract.IView, model: ActivityMessageContract.IModel, application: Application, repositoryManager: RepositoryManager) : BasePresenter<ActivityMessageContract.IView, ActivityMessageContract.IModel>(view) {

    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * 获取活动/优惠列表
     */
    fun getActivityMsgList(pageNumber: Int) {
        // Loading is hidden on both paths, and a failed request shows its message to the user.
        showLoading()
        mModel?.getActivityMsgList(pageNumber)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ErrorConsumerObserver<ResponseBean<ActivityMsgBean>>({ _, msg ->
                hideLoading()
                fail(msg.toString())
            }, {
                hideLoading()
                // Only the code is checked here: for "001" the data is forced non-null and passed
                // with the same pageNumber, so a request for page 2 delivers its items tagged 2
                // and the view can tell which page they fill.
                if (it.code == "001") {
                    mRootView?.onGetActivityMsgList(it.data!!, pageNumber)
                } else {
                    fail(it.info!!)
                }
            }))
    }

    fun showLoading() {
        (mRootView!! as BaseActivity<*>).showLoading()
    }

    fun hideLoading() {
        (mRootView!! as BaseActivity<*>).hideLoading()
    }

    // Shows a short failure message box on the application context from AppUtils.getApp(), not on
    // the view.
    fun fail(msg: String) {
        MessageBox.failedMessage(AppUtils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }
}

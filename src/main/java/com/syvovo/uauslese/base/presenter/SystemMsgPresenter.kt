/*
 * Loads pages of system messages, changes a message's state, and deletes a message. Each request
 * shows loading, runs on the IO scheduler bound to the view's lifecycle, and reports on the main
 * thread. Both callbacks hide loading, and every error or unexpected response code is sent to fail
 * as a short toast. The loading helpers cast the view to BaseActivity, so the view must be an
 * activity. A successful delete reloads page 1.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast
import com.syvovo.uauslese.base.contract.SystemMsgContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.SystemMsgListBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SystemMsgPresenter(view: SystemMsgContract.IView,
                         model: SystemMsgContract.IModel,
                         application: Application,
                         repositoryManager: RepositoryManager) : BasePresenter<SystemMsgContract.IView
        , SystemMsgContract.IModel>(view) {

    // Fills the inherited fields that every method below reads.
    init {
        this.mRootView = view
        this.mModel = model
        this.mApplication = application
        this.mRepositoryManager = repositoryManager
    }

    /**
     * 获取系统消息列表
     */
    fun getSystemMsgList(pageNumber: Int) {
        showLoading()
        mModel?.getSystemMsgList(pageNumber)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<SystemMsgListBean>>(
                        { _, e ->
                            hideLoading()
                            // The error lambda ignores its first argument and shows the second as
                            // the toast text.
                            fail(e)
                        },
                        {
                            hideLoading()
                            // With code "001", the data is asserted non-null and passed to the
                            // view along with the page number it was requested for.
                            if(it.code == "001"){
                                mRootView?.onGetSystemMsgList(pageNumber, it.data!!)
                            }else{
                                fail(it.info!!)
                            }
                        }))
    }


    /**
     * 修改消息状态
     */
    fun updateMsgState(msgState: Int, msgId: String?) {
        // msgState and msgId go to the model unchanged; msgId may be null at this point.
        showLoading()
        mModel?.updateMsgState(msgState, msgId)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<Boolean>>(
                        { i, s ->
                            hideLoading()
                            fail(s)
                        },
                        {
                            hideLoading()
                            if(it.code == "001"){
                                mRootView?.onUpdateState(it.data!!)
                            }else{
                                fail(it.info!!)
                            }
                        }))
    }

    // The id is asserted non-null with !! before it reaches the model, even though the parameter
    // is nullable.
    fun deleteMsg(msgId: String?) {
        showLoading()
        mModel?.deleteMsg(msgId!!)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<Boolean>>(
                        { i, s ->
                            hideLoading()
                            fail(s)
                        },
                        {
                            hideLoading()
                            if(it.code == "001"){
                                // After a delete, the list is fetched again from page 1. Loading
                                // is hidden above and then shown again by getSystemMsgList.
                                getSystemMsgList(1)
                            }else{
                                fail(it.info!!)
                            }
                        }))
    }

    // The view is asserted non-null and cast to BaseActivity<*>, so a view of any other type
    // throws here.
    fun showLoading() {
        (mRootView!! as BaseActivity<*>).showLoading()
    }

    fun hideLoading() {
        (mRootView!! as BaseActivity<*>).hideLoading()
    }

    // The toast uses the application context from AppUtils, not the view, and stays for the short
    // duration.
    fun fail(msg: String) {
        MessageBox.failedMessage(AppUtils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }


}

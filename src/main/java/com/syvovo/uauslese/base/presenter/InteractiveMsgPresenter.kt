/*
 * Fetches pages of interactive messages and deletes single messages, passing each network result
 * back to the view on the main thread. Both requests run the model call on an IO thread, bind it
 * to the view's lifecycle, and give it to an ErrorConsumerObserver: its first lambda handles
 * transport errors and its second handles the decoded response. Only the code "001" counts as
 * success, and any other code shows the response info as a failure toast.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast

import com.syvovo.uauslese.base.contract.InteractiveMsgContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.InteractiveMsgList
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InteractiveMsgPresenter constructor(view: InteractiveMsgContract.IView, model: InteractiveMsgContract.IModel
                                          , application: Application, repositoryManager: RepositoryManager)
: BasePresenter<InteractiveMsgContract.IView, InteractiveMsgContract.IModel>(view) {
    /**
     * The view also goes to the base constructor, while the model, application and repository are
     * stored here for the request methods.
     */
    init {
        this.mRootView = view
        this.mModel = model
        this.mApplication = application
        this.mRepositoryManager = repositoryManager
    }

    fun getList(pageNumber: Int) {
        mModel?.getMsgList(pageNumber)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(
                        {
                            code: Int, msg: String -> fail(msg)
                        },
                        {
                            it: ResponseBean<InteractiveMsgList> ->
                            if ("001" == it.code) {
                                // The requested pageNumber is passed back with the data so the
                                // view knows which page arrived; data is asserted non-null on
                                // success.
                                mRootView!!.onGetMsgList(pageNumber, it.data!!)
                            }
                            else {
                                fail(it.info!!)
                            }
                        }
                ))
    }

    fun deleteMsg(msgId: String?) {
        showLoading()
        // msgId must be a non-null numeric string, or this line throws after the loading indicator
        // is already showing.
        mModel?.deleteInteractiveMsg(msgId!!.toInt())
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(
                        {
                            // Both the error and response paths hide the loading indicator before
                            // reporting anything.
                            code: Int, msg: String ->
                            hideLoading()
                            fail(msg)
                        },
                        {
                            it: ResponseBean<Boolean> ->
                            hideLoading()
                            if ("001" == it.code) {
                                // The view gets no delete callback; it receives page 1 again
                                // instead, even if the deleted message was on page 3.
                                getList(1)
                            }
                            else {
                                fail(it.info!!)
                            }
                        }
                ))
    }

    /**
     * The root view must be a BaseActivity, or this cast throws; hideLoading has the same
     * requirement.
     */
    fun showLoading() {
        (mRootView!! as BaseActivity<*>).showLoading()
    }

    fun hideLoading() {
        (mRootView!! as BaseActivity<*>).hideLoading()
    }

    fun fail(msg: String) {
        // Uses the application context from AppUtils, so no activity reference is needed to show
        // the toast.
        MessageBox.failedMessage(AppUtils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }
}

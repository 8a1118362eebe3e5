/*
 * Presenter for the order evaluation screen that submits a comment for an order and loads an
 * order's existing comments through the model. Both requests subscribe on the IO scheduler, bind
 * to the view's lifecycle and deliver on the main thread, with no loading circle. Errors and
 * rejected responses are shown as short failure toasts. mModel must be set, since both methods
 * call it with !!.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast

import com.syvovo.uauslese.base.contract.OrderEvaluationContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CommodityComment
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

open class OrderEvaluationPresenter(view: OrderEvaluationContract.IView,
                                    model: OrderEvaluationContract.IModel,
                                    application: Application,
                                    repositoryManager: RepositoryManager)
    : BasePresenter<OrderEvaluationContract.IView, OrderEvaluationContract.IModel>(view) {
    /**
     * Fills the BasePresenter fields that both request methods read.
     */
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * 评论
     * commentList 评论内容
     */
    fun saveComment(shopScore: Int, expressScore: Int, orderId: String, commentList: ArrayList<CommodityComment>) {
        // Nothing is shown while the request runs; the view only hears back through
        // saveCommentSuccess on full success.
        mModel!!.saveComment(shopScore, expressScore, orderId, commentList)
                .subscribeOn(Schedulers.io())
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorConsumerObserver({errorCode, info ->
                    MessageBox.failedMessage(AppUtils.app, info, Toast.LENGTH_SHORT).show()
                }, {
                    // Success needs three things: code "001", non-null data and data.isSuccess
                    // true; e.g. code "001" with isSuccess false still shows a failure toast and
                    // does not call saveCommentSuccess.
                    if (it.code == "001" && it.data != null) {
                        if (it.data!!.isSuccess) {
                            MessageBox.successMessage(AppUtils.app, it.info!!, Toast.LENGTH_SHORT).show()
                            mRootView?.saveCommentSuccess()
                        } else {
                            MessageBox.failedMessage(AppUtils.app, it.info!!, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        MessageBox.failedMessage(AppUtils.app, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    /**
     * 获取评论
     */
    fun getOrderComment(orderId: String) {
        mModel!!.getOrderComment(orderId)
                .subscribeOn(Schedulers.io())
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorConsumerObserver({errorCode, info ->
                    MessageBox.failedMessage(AppUtils.app, info, Toast.LENGTH_SHORT).show()
                    // Unlike saveComment, a network error here also reports to the view through
                    // showError with code 0, besides the toast.
                    mRootView?.showError(0, info)
                }, {
                    // A "001" response without data is treated as failure; info must then be
                    // non-null or !! throws.
                    if (it.code != "001" || it.data == null) {
                        MessageBox.failedMessage(AppUtils.app, it.info!!, Toast.LENGTH_SHORT).show()
                    } else {
                        mRootView?.getEvaluationSuccess(it.data!!)
                    }
                }))
    }
}

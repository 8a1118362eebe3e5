/*
 * Sends a nickname or signature change through the model and reports the outcome on the view. Each
 * update shows the view's loading indicator, runs the model's request on the IO scheduler, binds
 * it to the view's lifecycle and delivers results on the main thread. Both the error callback and
 * the response callback hide the indicator first. Only a response whose code is "001" reaches
 * onUpdateSuccess; any other response, or a transport error, becomes a short failure toast.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast
import com.syvovo.uauslese.base.contract.ModifyNicknameContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * describe：修改昵称或个人介绍
 *
 */
class ModifyNicknamePresenter(
    view: ModifyNicknameContract.IView,
    model: ModifyNicknameContract.IModel,
    application: Application,
    repositoryManager: RepositoryManager
) :
    BasePresenter<ModifyNicknameContract.IView, ModifyNicknameContract.IModel>(view) {

    /**
     * Stores the constructor's collaborators in the base class fields that the update methods read
     * later. mRootView is assigned again here even though the view was already passed to the base
     * constructor.
     */
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * The view must be a BaseActivity, since the loading calls cast it directly. A null nickname
     * is passed on to the model unchanged.
     */
    fun updateNickname(nickname : String?) {
        (mRootView!! as BaseActivity<*>).showLoading()
        // The lifecycle binding comes before observeOn, so disposal follows the view's lifecycle
        // while both callbacks run on the main thread, where the view may be touched.
        mModel?.updateNickname(nickname)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({ code, msg ->
                    (mRootView!! as BaseActivity<*>).hideLoading()
                    // Failures reported through ErrorConsumerObserver show its message text; the
                    // code argument is not used here.
                    MessageBox.failedMessage(
                            AppUtils.app,
                            msg,
                            Toast.LENGTH_SHORT
                    ).show()
                    return@ErrorConsumerObserver
                }, {
                    (mRootView!! as BaseActivity<*>).hideLoading()
                    // A delivered response is not enough for success: the code must equal "001"
                    // exactly. For example, a response with code "002" and info "busy" shows
                    // "busy" as a toast instead.
                    if (it.code == "001") {
                        mRootView?.onUpdateSuccess()
                    } else {
                        MessageBox.failedMessage(
                                AppUtils.app,
                                it.info!!,
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                }))
    }

    /**
     * Same flow as updateNickname but calls the model's signature update, so success and failure
     * reach the view in the same way.
     */
    fun updateSignature(value : String?){
        (mRootView!! as BaseActivity<*>).showLoading()

        mModel?.updateSignature(value)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({ code, msg ->
                    (mRootView!! as BaseActivity<*>).hideLoading()
                    MessageBox.failedMessage(
                            AppUtils.app,
                            msg,
                            Toast.LENGTH_SHORT
                    ).show()
                    return@ErrorConsumerObserver
                }, {
                    (mRootView!! as BaseActivity<*>).hideLoading()
                    if (it.code == "001") {
                        mRootView?.onUpdateSuccess()
                    } else {
                        MessageBox.failedMessage(
                                AppUtils.app,
                                it.info!!,
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                }))
    }
}

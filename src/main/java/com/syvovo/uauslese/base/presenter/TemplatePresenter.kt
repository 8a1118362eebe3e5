/*
 * Runs one test request through the model on an IO thread and shows a short message with the
 * outcome; openChat reads the dependencies that the constructor copies into inherited fields.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.content.Context
import android.widget.Toast
import com.syvovo.uauslese.base.contract.TemplateContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TemplatePresenter(
    view: TemplateContract.IView,
    model: TemplateContract.IModel,
    application: Application,
    repositoryManager: RepositoryManager
) : BasePresenter<TemplateContract.IView, TemplateContract.IModel>(view) {
    /**
     * openChat casts mRootView to BaseView, so the view passed in must be one.
     */
    init {
        this.mRootView = view
        this.mModel = model
        this.mApplication = application
        this.mRepositoryManager = repositoryManager

    }

    fun openChat(){
        // Every step is a safe call, so a null mModel or a null result means nothing is subscribed
        // and no message appears.
        mModel?.getApiTested()?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                ErrorConsumerObserver<ResponseBean<Any>>({ _, _ ->
                    MessageBox.message(mApplication as Context, "Error", Toast.LENGTH_SHORT).show()
                }, {
                    // Both callbacks show fixed text through the application context, and the
                    // error callback ignores its two arguments.
                    MessageBox.message(mApplication as Context, "Toast", Toast.LENGTH_SHORT).show()
                }) )


    }





}

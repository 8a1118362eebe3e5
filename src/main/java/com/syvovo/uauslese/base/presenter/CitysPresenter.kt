/*
 * Presenter for CitysContract's view; it only stores its view, model, application and repository
 * manager and adds no requests of its own.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application

import com.syvovo.uauslese.base.contract.CitysContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager

open class CitysPresenter(
    view: CitysContract.IView,
    model: CitysContract.IModel,
    application: Application,
    repositoryManager: RepositoryManager
) :
    BasePresenter<CitysContract.IView, CitysContract.IModel>(view) {

    /**
     * Fills the inherited BasePresenter fields from the constructor arguments.
     */
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

}

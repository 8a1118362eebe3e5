/*
 * Presenter for the company home page view that only stores its view, model, application and
 * repository manager in the base presenter's fields, with no requests of its own.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application

import com.syvovo.uauslese.base.contract.FirmHomePageContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager

class FirmHomePagePresenter(view: FirmHomePageContract.IView, model: FirmHomePageContract.IModel, application: Application, repositoryManager: RepositoryManager) : BasePresenter<FirmHomePageContract.IView, FirmHomePageContract.IModel>(view) {

    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager= repositoryManager
    }

}

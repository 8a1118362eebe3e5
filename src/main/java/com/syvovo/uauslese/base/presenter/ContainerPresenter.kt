/*
 * Holds the container screen's view, model, application and repository manager in the inherited
 * BasePresenter fields, which are set in init, and adds no requests of its own.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application

import com.syvovo.uauslese.base.contract.ContainerContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager

open class ContainerPresenter(view: ContainerContract.IView, model: ContainerContract.IModel, application: Application, repositoryManager:RepositoryManager) :
    BasePresenter<ContainerContract.IView, ContainerContract.IModel>(view) {

    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }
}

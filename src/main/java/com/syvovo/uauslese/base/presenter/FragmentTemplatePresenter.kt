/*
 * Presenter skeleton for a fragment that only copies its view, model, application and repository
 * manager into the base presenter's fields in init and adds no requests or state.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application

import com.syvovo.uauslese.base.contract.FragmentTemplateContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager

class FragmentTemplatePresenter(view: FragmentTemplateContract.IView, model: FragmentTemplateContract.IModel, application: Application, repositoryManager: RepositoryManager) : BasePresenter<FragmentTemplateContract.IView, FragmentTemplateContract.IModel>(view) {

    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager= repositoryManager
    }
}

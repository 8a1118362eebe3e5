/*
 * Presenter for the search screen that only wires the view, model, application and repository
 * manager into BasePresenter's fields; it defines no requests of its own.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application

import com.syvovo.uauslese.base.contract.SearchContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager

/**
 * @desc : 搜索
 */
class SearchPresenter (view: SearchContract.IView, model: SearchContract.IModel,application: Application, repositoryManager: RepositoryManager) : BasePresenter<SearchContract.IView, SearchContract.IModel>(view){
    init {
        this.mRootView =view
        this.mModel =model
        this.mApplication =application
        this.mRepositoryManager =repositoryManager
    }
}

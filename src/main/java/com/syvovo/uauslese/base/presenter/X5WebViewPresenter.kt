/*
 * Stores the web view's view, model, application and repository manager in BasePresenter fields
 * and adds no request logic.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import com.syvovo.uauslese.base.contract.X5WebViewContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager

class X5WebViewPresenter(view: X5WebViewContract.IView, model: X5WebViewContract.IModel, application: Application, repositoryManager: RepositoryManager)
    : BasePresenter<X5WebViewContract.IView, X5WebViewContract.IModel>(view){

    /**
     * The base constructor receives only the view, so the other dependencies are set here.
     */
    init {
        this.mRootView = view
        this.mModel = model
        this.mApplication = application
        this.mRepositoryManager = repositoryManager
    }

}

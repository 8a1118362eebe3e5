/*
 * Dagger module for the X5 web view screen that exposes the constructor-supplied view and the
 * X5WebViewModel as contract interfaces and assembles the X5WebViewPresenter from them.
 */
package com.syvovo.uauslese.base.module

import android.app.Application

import com.syvovo.uauslese.base.contract.X5WebViewContract
import com.syvovo.uauslese.base.model.X5WebViewModel
import com.syvovo.uauslese.base.presenter.X5WebViewPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager

import dagger.Module
import dagger.Provides

@Module
class X5WebViewModule (val view: X5WebViewContract.IView){
    @Provides
    fun  providePresenter(view: X5WebViewContract.IView, model: X5WebViewContract.IModel, application:Application,repositoryManager: RepositoryManager): X5WebViewPresenter {
        return X5WebViewPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): X5WebViewContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: X5WebViewModel): X5WebViewContract.IModel {
        return model
    }
}

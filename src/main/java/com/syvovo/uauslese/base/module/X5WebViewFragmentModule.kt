/*
 * Dagger module for the X5 web view fragment: it holds the fragment's view, exposes it and the
 * bound X5WebViewFragmentModel as contract interfaces, and builds the X5WebViewFragmentPresenter
 * from those plus the Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application

import com.syvovo.uauslese.base.contract.X5WebViewFragmentContract
import com.syvovo.uauslese.base.model.X5WebViewFragmentModel
import com.syvovo.uauslese.base.presenter.X5WebViewFragmentPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager

import dagger.Module
import dagger.Provides

@Module
class X5WebViewFragmentModule (val view: X5WebViewFragmentContract.IView){
    @Provides
    fun  providePresenter(view: X5WebViewFragmentContract.IView, model: X5WebViewFragmentContract.IModel, application:Application,repositoryManager: RepositoryManager): X5WebViewFragmentPresenter {
        return X5WebViewFragmentPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): X5WebViewFragmentContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: X5WebViewFragmentModel): X5WebViewFragmentContract.IModel {
        return model
    }
}

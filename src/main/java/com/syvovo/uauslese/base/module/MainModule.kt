/*
 * Hands a MainContract view, its model and a MainPresenter to Dagger; the view is captured at
 * construction and reused for every provideView call, so the presenter receives that same view.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.MainContract
import com.syvovo.uauslese.base.model.MainModel
import com.syvovo.uauslese.base.presenter.MainPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class MainModule(val view: MainContract.IView) {

    @Provides
    fun providePresenter(view: MainContract.IView, model: MainContract.IModel, application: Application, repositoryManager: RepositoryManager): MainPresenter {
        return MainPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): MainContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: MainModel): MainContract.IModel = model

}

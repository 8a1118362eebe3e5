/*
 * Wires one MainMessageListContract view into Dagger's graph: the constructor's view backs
 * provideView, IModel resolves to MainMessageListModel, and providePresenter combines both with
 * the Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.MainMessageListContract
import com.syvovo.uauslese.base.model.MainMessageListModel
import com.syvovo.uauslese.base.presenter.MainMessageListPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class MainMessageListModule(val view: MainMessageListContract.IView) {

    @Provides
    fun providePresenter(view: MainMessageListContract.IView, model: MainMessageListContract.IModel, application: Application, repositoryManager: RepositoryManager): MainMessageListPresenter {
        return MainMessageListPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): MainMessageListContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: MainMessageListModel): MainMessageListContract.IModel = model

}

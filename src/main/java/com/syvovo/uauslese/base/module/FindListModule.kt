/*
 * Supplies the FindListContract bindings: the constructor's view, FindListModel as IModel, and a
 * FindListPresenter built from both plus Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.FindListContract
import com.syvovo.uauslese.base.model.FindListModel
import com.syvovo.uauslese.base.presenter.FindListPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class FindListModule(val view: FindListContract.IView) {

    /**
     * Dagger fills view and model through provideView() and provideModel() here; with no scope
     * annotation a fresh presenter is made each time one is requested.
     */
    @Provides
    fun providePresenter(view: FindListContract.IView, model: FindListContract.IModel, application: Application, manager: RepositoryManager): FindListPresenter {
        return FindListPresenter(view, model, application, manager)
    }

    @Provides
    fun provideView(): FindListContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: FindListModel): FindListContract.IModel = model

}

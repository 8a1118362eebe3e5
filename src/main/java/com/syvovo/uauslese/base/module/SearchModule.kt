/*
 * Provides Dagger with a SearchContract view from the constructor, SearchModel bound as IModel,
 * and a SearchPresenter built from those plus the Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.SearchContract
import com.syvovo.uauslese.base.model.SearchModel
import com.syvovo.uauslese.base.presenter.SearchPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class SearchModule(val view: SearchContract.IView) {

    @Provides
    fun providePresenter(view: SearchContract.IView, model: SearchContract.IModel, application: Application, repositoryManager: RepositoryManager): SearchPresenter {
        return SearchPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): SearchContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: SearchModel): SearchContract.IModel = model

}

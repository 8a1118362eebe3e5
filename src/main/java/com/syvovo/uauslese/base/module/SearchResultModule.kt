package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.SearchResultContract
import com.syvovo.uauslese.base.model.SearchResultModel
import com.syvovo.uauslese.base.presenter.SearchResultPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class SearchResultModule(val view: SearchResultContract.IView) {

    @Provides
    fun providePresenter(view: SearchResultContract.IView, model: SearchResultContract.IModel, application: Application, repositoryManager: RepositoryManager): SearchResultPresenter {
        return SearchResultPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): SearchResultContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: SearchResultModel): SearchResultContract.IModel = model

}

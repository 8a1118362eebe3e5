/*
 * Dagger module for CategoryCommodities. It keeps the view passed to its constructor and serves it
 * as the contract's IView. It maps CategoryCommoditiesModel to the contract's IModel and combines
 * both with Application and RepositoryManager into the presenter.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.CategoryCommoditiesContract
import com.syvovo.uauslese.base.model.CategoryCommoditiesModel
import com.syvovo.uauslese.base.presenter.CategoryCommoditiesPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class CategoryCommoditiesModule(val view: CategoryCommoditiesContract.IView) {

    /**
     * This is unscoped, so a new presenter is built whenever one is injected. Any state a
     * presenter holds is not shared between injection sites.
     */
    @Provides
    fun providePresenter(view: CategoryCommoditiesContract.IView, model: CategoryCommoditiesContract.IModel, application: Application, repositoryManager: RepositoryManager): CategoryCommoditiesPresenter {
        return CategoryCommoditiesPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): CategoryCommoditiesContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: CategoryCommoditiesModel): CategoryCommoditiesContract.IModel = model

}

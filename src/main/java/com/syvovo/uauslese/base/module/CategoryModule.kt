/*
 * Dagger module for the Category screen that provides its view, model binding and presenter.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.CategoryContract
import com.syvovo.uauslese.base.model.CategoryModel
import com.syvovo.uauslese.base.presenter.CategoryPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class CategoryModule(val view: CategoryContract.IView) {

    /**
     * The view and model arguments come from the two methods below. Application and
     * RepositoryManager must already be bound in the component that uses this module.
     */
    @Provides
    fun providePresenter(view: CategoryContract.IView, model: CategoryContract.IModel, application: Application, repositoryManager: RepositoryManager): CategoryPresenter {
        return CategoryPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): CategoryContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: CategoryModel): CategoryContract.IModel = model

}

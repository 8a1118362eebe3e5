/*
 * Provides FragmentTemplateContract bindings: the view given to the constructor,
 * FragmentTemplateModel behind IModel, and a FragmentTemplatePresenter built from view, model,
 * Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.FragmentTemplateContract
import com.syvovo.uauslese.base.model.FragmentTemplateModel
import com.syvovo.uauslese.base.presenter.FragmentTemplatePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class FragmentTemplateModule(val view: FragmentTemplateContract.IView) {

    /**
     * View and model come from this module's own provide methods, the other two from elsewhere in
     * the component; with no scope, every request builds a new presenter.
     */
    @Provides
    fun providePresenter(view: FragmentTemplateContract.IView, model: FragmentTemplateContract.IModel, application: Application, repositoryManager: RepositoryManager): FragmentTemplatePresenter {
        return FragmentTemplatePresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): FragmentTemplateContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: FragmentTemplateModel): FragmentTemplateContract.IModel = model

}

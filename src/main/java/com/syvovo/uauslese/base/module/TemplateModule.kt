/*
 * Dagger module for the template screen: the view comes in through the constructor, Dagger
 * resolves the model, Application and RepositoryManager from the graph, and providePresenter
 * combines them into a TemplatePresenter.
 */
package com.syvovo.uauslese.base.module

import android.app.Application

import com.syvovo.uauslese.base.contract.TemplateContract
import com.syvovo.uauslese.base.model.TemplateModel
import com.syvovo.uauslese.base.presenter.TemplatePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager

import dagger.Module
import dagger.Provides

@Module
class TemplateModule (val view: TemplateContract.IView){
    @Provides
    fun  providePresenter(view: TemplateContract.IView, model: TemplateContract.IModel, application:Application,repositoryManager: RepositoryManager): TemplatePresenter {
        return TemplatePresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): TemplateContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: TemplateModel): TemplateContract.IModel {
        return model
    }
}

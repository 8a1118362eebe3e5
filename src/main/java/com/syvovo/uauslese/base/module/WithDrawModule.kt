/*
 * Dagger module for the withdraw screen, built around the view handed to its constructor;
 * provideView and provideModel supply the interfaces that providePresenter needs, alongside the
 * Application and RepositoryManager taken from the graph.
 */
package com.syvovo.uauslese.base.module

import android.app.Application

import com.syvovo.uauslese.base.contract.WithDrawContract
import com.syvovo.uauslese.base.model.WithDrawModel
import com.syvovo.uauslese.base.presenter.WithDrawPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager

import dagger.Module
import dagger.Provides

@Module
class WithDrawModule (val view: WithDrawContract.IView){
    @Provides
    fun  providePresenter(view: WithDrawContract.IView, model: WithDrawContract.IModel, application:Application,repositoryManager: RepositoryManager): WithDrawPresenter {
        return WithDrawPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): WithDrawContract.IView {
        // Every request for IView in this graph receives this one constructor instance.
        return view
    }

    @Provides
    fun provideModel(model: WithDrawModel): WithDrawContract.IModel {
        return model
    }
}

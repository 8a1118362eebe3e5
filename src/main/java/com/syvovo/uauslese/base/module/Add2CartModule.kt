/*
 * Dagger module for Add2Cart that wires the view passed in, Add2CartModel and the presenter
 * together.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.Add2CartContract
import com.syvovo.uauslese.base.model.Add2CartModel
import com.syvovo.uauslese.base.presenter.Add2CartPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class Add2CartModule(val view: Add2CartContract.IView) {

    /**
     * This method has no scope annotation, so each request for Add2CartPresenter gets a newly
     * constructed one.
     */
    @Provides
    fun providePresenter(view: Add2CartContract.IView, model: Add2CartContract.IModel, application: Application, repositoryManager: RepositoryManager): Add2CartPresenter {
        return Add2CartPresenter(view, model, application, repositoryManager)
    }

    /**
     * Every request returns the same view instance that was given to the module constructor.
     */
    @Provides
    fun provideView(): Add2CartContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: Add2CartModel): Add2CartContract.IModel = model

}

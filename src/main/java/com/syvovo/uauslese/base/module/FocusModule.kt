/*
 * Wires FocusContract for Dagger: provideView returns the constructor's view, provideModel exposes
 * FocusModel as IModel, and providePresenter creates a FocusPresenter from them plus Application
 * and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.FocusContract
import com.syvovo.uauslese.base.model.FocusModel
import com.syvovo.uauslese.base.presenter.FocusPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class FocusModule(val view: FocusContract.IView) {

    /**
     * Unscoped, so each request yields a new FocusPresenter sharing the module's single view.
     */
    @Provides
    fun providePresenter(view: FocusContract.IView, model: FocusContract.IModel, application: Application, repositoryManager: RepositoryManager): FocusPresenter {
        return FocusPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): FocusContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: FocusModel): FocusContract.IModel = model

}

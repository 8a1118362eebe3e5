/*
 * Binds LocationContract for Dagger: provideView returns the constructor's view, provideModel
 * exposes LocationModel as IModel, and providePresenter builds a LocationPresenter from those plus
 * Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.LocationContract
import com.syvovo.uauslese.base.model.LocationModel
import com.syvovo.uauslese.base.presenter.LocationPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class LocationModule(val view: LocationContract.IView) {

    @Provides
    fun providePresenter(view: LocationContract.IView, model: LocationContract.IModel, application: Application, repositoryManager: RepositoryManager): LocationPresenter {
        return LocationPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): LocationContract.IView {
        return view
    }

    /**
     * Only narrows the type; LocationModel itself must be constructible by the graph.
     */
    @Provides
    fun provideModel(model: LocationModel): LocationContract.IModel = model

}

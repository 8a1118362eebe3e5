/*
 * Module for FindWebContract: holds the view passed in, maps FindWebModel to IModel and makes a
 * FindWebPresenter from view, model, Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.FindWebContract
import com.syvovo.uauslese.base.model.FindWebModel
import com.syvovo.uauslese.base.presenter.FindWebPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class FindWebModule(val view: FindWebContract.IView) {

    @Provides
    fun providePresenter(view: FindWebContract.IView, model: FindWebContract.IModel, application: Application, manager: RepositoryManager): FindWebPresenter {
        return FindWebPresenter(view, model, application, manager)
    }

    @Provides
    fun provideView(): FindWebContract.IView {
        return view
    }

    /**
     * Binding the interface to FindWebModel lets consumers depend on IModel while Dagger builds
     * the concrete class.
     */
    @Provides
    fun provideModel(model: FindWebModel): FindWebContract.IModel = model

}

/*
 * Binds ContainerContract for Dagger: provideView returns the view given at construction,
 * provideModel exposes an injected ContainerModel as IModel, and providePresenter combines those
 * with the graph's Application and RepositoryManager into a ContainerPresenter.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.ContainerContract
import com.syvovo.uauslese.base.model.ContainerModel
import com.syvovo.uauslese.base.presenter.ContainerPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class ContainerModule(val view: ContainerContract.IView) {

    @Provides
    fun providePresenter(view: ContainerContract.IView, model: ContainerContract.IModel, application: Application, manager: RepositoryManager): ContainerPresenter {
        return ContainerPresenter(view, model, application, manager)
    }

    @Provides
    fun provideView(): ContainerContract.IView {
        return view
    }

    /**
     * Only changes the type Dagger sees; the ContainerModel instance itself must be obtainable
     * from the graph.
     */
    @Provides
    fun provideModel(model: ContainerModel): ContainerContract.IModel = model

}

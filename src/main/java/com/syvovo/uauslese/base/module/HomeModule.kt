/*
 * Binds HomeContract for Dagger: the constructor's view via provideView, HomeModel as IModel, and
 * a HomePresenter from view, model, Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.HomeContract
import com.syvovo.uauslese.base.model.HomeModel
import com.syvovo.uauslese.base.presenter.HomePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class HomeModule(val view: HomeContract.IView) {

    /**
     * No scope is declared, so a new HomePresenter is built for each request while the view stays
     * the single constructor instance.
     */
    @Provides
    fun providePresenter(view: HomeContract.IView, model: HomeContract.IModel, application: Application, repositoryManager: RepositoryManager): HomePresenter {
        return HomePresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): HomeContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: HomeModel): HomeContract.IModel = model

}

/*
 * Wires InfoDetailContract for Dagger: the view captured at construction, InfoDetailModel exposed
 * as IModel, and an InfoDetailPresenter assembled from view, model, Application and
 * RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.InfoDetailContract
import com.syvovo.uauslese.base.model.InfoDetailModel
import com.syvovo.uauslese.base.presenter.InfoDetailPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class InfoDetailModule(val view: InfoDetailContract.IView) {

    /**
     * Application and RepositoryManager are not bound here, so the component using this module
     * needs another source for them.
     */
    @Provides
    fun providePresenter(view: InfoDetailContract.IView, model: InfoDetailContract.IModel, application: Application, repositoryManager: RepositoryManager): InfoDetailPresenter {
        return InfoDetailPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): InfoDetailContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: InfoDetailModel): InfoDetailContract.IModel = model

}

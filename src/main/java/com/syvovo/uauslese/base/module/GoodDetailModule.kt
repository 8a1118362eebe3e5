/*
 * Supplies GoodDetailContract to Dagger: the view fixed at construction, GoodDetailModel as
 * IModel, and a GoodDetailPresenter made from view, model, Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.GoodDetailContract
import com.syvovo.uauslese.base.model.GoodDetailModel
import com.syvovo.uauslese.base.presenter.GoodDetailPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class GoodDetailModule(val view: GoodDetailContract.IView) {

    @Provides
    fun providePresenter(view: GoodDetailContract.IView, model: GoodDetailContract.IModel, application: Application, repositoryManager: RepositoryManager): GoodDetailPresenter {
        return GoodDetailPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): GoodDetailContract.IView {
        return view
    }

    /**
     * Lets Dagger build GoodDetailModel and hand it out under the IModel interface the presenter
     * expects.
     */
    @Provides
    fun provideModel(model: GoodDetailModel): GoodDetailContract.IModel = model

}

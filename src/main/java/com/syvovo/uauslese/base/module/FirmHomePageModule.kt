/*
 * Supplies FirmHomePageContract bindings: the view captured by the constructor, FirmHomePageModel
 * as IModel, and a FirmHomePagePresenter assembled from view, model, Application and
 * RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.FirmHomePageContract
import com.syvovo.uauslese.base.model.FirmHomePageModel
import com.syvovo.uauslese.base.presenter.FirmHomePagePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class FirmHomePageModule(val view: FirmHomePageContract.IView) {

    /**
     * Dagger resolves view via provideView() and model via provideModel(); Application and
     * RepositoryManager are not bound here, so another module in the component must supply them.
     */
    @Provides
    fun providePresenter(view: FirmHomePageContract.IView, model: FirmHomePageContract.IModel, application: Application, repositoryManager: RepositoryManager): FirmHomePagePresenter {
        return FirmHomePagePresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): FirmHomePageContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: FirmHomePageModel): FirmHomePageContract.IModel = model

}

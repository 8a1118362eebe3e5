/*
 * Wires the ConfirmOrderContract pieces for Dagger: the view fixed at construction,
 * ConfirmOrderModel exposed as IModel, and a ConfirmOrderPresenter assembled from view, model,
 * Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.ConfirmOrderContract
import com.syvovo.uauslese.base.model.ConfirmOrderModel
import com.syvovo.uauslese.base.presenter.ConfirmOrderPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class ConfirmOrderModule(val view: ConfirmOrderContract.IView) {

    /**
     * The view and model arguments are resolved through provideView() and provideModel() below, so
     * the presenter receives this module's view.
     */
    @Provides
    fun providePresenter(view: ConfirmOrderContract.IView, model: ConfirmOrderContract.IModel, application: Application, manager: RepositoryManager): ConfirmOrderPresenter {
        return ConfirmOrderPresenter(view, model, application, manager)
    }

    @Provides
    fun provideView(): ConfirmOrderContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: ConfirmOrderModel): ConfirmOrderContract.IModel = model

}

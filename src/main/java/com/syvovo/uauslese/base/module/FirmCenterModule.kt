/*
 * Supplies FirmCenterContract to Dagger: its view is fixed at construction and returned by
 * provideView, FirmCenterModel is exposed as IModel, and providePresenter builds a
 * FirmCenterPresenter from these with Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.FirmCenterContract
import com.syvovo.uauslese.base.model.FirmCenterModel
import com.syvovo.uauslese.base.presenter.FirmCenterPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class FirmCenterModule(val view: FirmCenterContract.IView) {

    @Provides
    fun providePresenter(view: FirmCenterContract.IView, model: FirmCenterContract.IModel, application: Application, manager: RepositoryManager): FirmCenterPresenter {
        return FirmCenterPresenter(view, model, application, manager)
    }

    /**
     * Returns the same instance for every request, since it just reads the constructor property.
     */
    @Provides
    fun provideView(): FirmCenterContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: FirmCenterModel): FirmCenterContract.IModel = model

}

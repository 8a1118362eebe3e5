/*
 * Registers a RoleOrDutyContract view with Dagger, binds RoleOrDutyModel to IModel, and builds
 * RoleOrDutyPresenter from them plus the Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.RoleOrDutyContract
import com.syvovo.uauslese.base.model.RoleOrDutyModel
import com.syvovo.uauslese.base.presenter.RoleOrDutyPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class RoleOrDutyModule(val view: RoleOrDutyContract.IView) {

    @Provides
    fun providePresenter(view: RoleOrDutyContract.IView, model: RoleOrDutyContract.IModel, application: Application, repositoryManager: RepositoryManager): RoleOrDutyPresenter {
        return RoleOrDutyPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): RoleOrDutyContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: RoleOrDutyModel): RoleOrDutyContract.IModel = model

}

/*
 * Dagger module that ties an AccountOverview view to its presenter. It holds the view given at
 * construction and binds AccountOverviewModel as the contract's IModel. It then builds the
 * presenter from those two plus Application and RepositoryManager, which the component installing
 * this module must supply.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.AccountOverviewContract
import com.syvovo.uauslese.base.model.AccountOverviewModel
import com.syvovo.uauslese.base.presenter.AccountOverviewPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class AccountOverviewModule(val view: AccountOverviewContract.IView) {

    @Provides
    fun providePresenter(view: AccountOverviewContract.IView, model: AccountOverviewContract.IModel, application: Application, repositoryManager: RepositoryManager): AccountOverviewPresenter {
        return AccountOverviewPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): AccountOverviewContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: AccountOverviewModel): AccountOverviewContract.IModel = model

}

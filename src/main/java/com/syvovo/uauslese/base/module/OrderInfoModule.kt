/*
 * Puts an OrderInfoContract view, the OrderInfoModel behind its interface and an
 * OrderInfoPresenter into Dagger's graph.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.OrderInfoContract
import com.syvovo.uauslese.base.model.OrderInfoModel
import com.syvovo.uauslese.base.presenter.OrderInfoPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class OrderInfoModule(val view: OrderInfoContract.IView) {

    @Provides
    fun providePresenter(view: OrderInfoContract.IView, model: OrderInfoContract.IModel, application: Application, repositoryManager: RepositoryManager): OrderInfoPresenter {
        return OrderInfoPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): OrderInfoContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: OrderInfoModel): OrderInfoContract.IModel = model

}

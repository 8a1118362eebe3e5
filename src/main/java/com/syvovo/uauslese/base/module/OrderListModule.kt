/*
 * Binds an OrderListContract view, OrderListModel as IModel, and an OrderListPresenter built from
 * both plus the Application and RepositoryManager, for Dagger to inject.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.OrderListContract
import com.syvovo.uauslese.base.model.OrderListModel
import com.syvovo.uauslese.base.presenter.OrderListPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class OrderListModule(val view: OrderListContract.IView) {

    @Provides
    fun providePresenter(view: OrderListContract.IView, model: OrderListContract.IModel, application: Application, repositoryManager: RepositoryManager): OrderListPresenter {
        return OrderListPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): OrderListContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: OrderListModel): OrderListContract.IModel = model

}

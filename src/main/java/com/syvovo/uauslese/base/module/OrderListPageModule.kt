/*
 * Supplies Dagger with one OrderListPageContract view, its model under the IModel interface, and
 * an OrderListPagePresenter that combines them with the Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.OrderListPageContract
import com.syvovo.uauslese.base.model.OrderListPageModel
import com.syvovo.uauslese.base.presenter.OrderListPagePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class OrderListPageModule(val view: OrderListPageContract.IView) {

    @Provides
    fun providePresenter(view: OrderListPageContract.IView, model: OrderListPageContract.IModel, application: Application, repositoryManager: RepositoryManager): OrderListPagePresenter {
        return OrderListPagePresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): OrderListPageContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: OrderListPageModel): OrderListPageContract.IModel = model

}

package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.ShopOrderListContract
import com.syvovo.uauslese.base.model.ShopOrderListModel
import com.syvovo.uauslese.base.presenter.ShopOrderListPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class ShopOrderListModule(val view: ShopOrderListContract.IView) {

    @Provides
    fun providePresenter(view: ShopOrderListContract.IView, model: ShopOrderListContract.IModel, application: Application, repositoryManager: RepositoryManager): ShopOrderListPresenter {
        return ShopOrderListPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): ShopOrderListContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: ShopOrderListModel): ShopOrderListContract.IModel = model

}

package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.ShopOrderListPageContract
import com.syvovo.uauslese.base.model.ShopOrderListPageModel
import com.syvovo.uauslese.base.presenter.ShopOrderListPagePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class ShopOrderListPageModule(val view: ShopOrderListPageContract.IView) {

    @Provides
    fun providePresenter(view: ShopOrderListPageContract.IView, model: ShopOrderListPageContract.IModel, application: Application, repositoryManager: RepositoryManager): ShopOrderListPagePresenter {
        return ShopOrderListPagePresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): ShopOrderListPageContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: ShopOrderListPageModel): ShopOrderListPageContract.IModel = model

}

package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.ShopOrderInfoContract
import com.syvovo.uauslese.base.model.ShopOrderInfoModel
import com.syvovo.uauslese.base.presenter.ShopOrderInfoPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class ShopOrderInfoModule(val view: ShopOrderInfoContract.IView) {

    @Provides
    fun providePresenter(view: ShopOrderInfoContract.IView, model: ShopOrderInfoContract.IModel, application: Application, repositoryManager: RepositoryManager): ShopOrderInfoPresenter {
        return ShopOrderInfoPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): ShopOrderInfoContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: ShopOrderInfoModel): ShopOrderInfoContract.IModel = model

}

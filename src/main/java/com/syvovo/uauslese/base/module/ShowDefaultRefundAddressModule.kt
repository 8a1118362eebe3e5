package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.ShowDefaultRefundAddressContract
import com.syvovo.uauslese.base.model.ShowDefaultRefundAddressModel
import com.syvovo.uauslese.base.presenter.ShowDefaultRefundAddressPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class ShowDefaultRefundAddressModule(val view: ShowDefaultRefundAddressContract.IView) {

    @Provides
    fun providePresenter(view: ShowDefaultRefundAddressContract.IView, model: ShowDefaultRefundAddressContract.IModel, applicaiton: Application, repositoryManager: RepositoryManager): ShowDefaultRefundAddressPresenter {
        return ShowDefaultRefundAddressPresenter(view, model, applicaiton, repositoryManager)
    }

    @Provides
    fun provideView(): ShowDefaultRefundAddressContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: ShowDefaultRefundAddressModel): ShowDefaultRefundAddressContract.IModel = model

}

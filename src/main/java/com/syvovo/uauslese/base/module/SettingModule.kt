package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.SettingContract
import com.syvovo.uauslese.base.model.SettingModel
import com.syvovo.uauslese.base.presenter.SettingPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class SettingModule(val view: SettingContract.IView) {

    @Provides
    fun providePresenter(view: SettingContract.IView, model: SettingContract.IModel, application: Application, repositoryManager: RepositoryManager): SettingPresenter {
        return SettingPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): SettingContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: SettingModel): SettingContract.IModel = model

}

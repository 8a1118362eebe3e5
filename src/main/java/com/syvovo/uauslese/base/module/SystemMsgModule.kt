package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.SystemMsgContract
import com.syvovo.uauslese.base.model.SystemMsgModel
import com.syvovo.uauslese.base.presenter.SystemMsgPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class SystemMsgModule(val view: SystemMsgContract.IView) {

    @Provides
    fun providePresenter(view: SystemMsgContract.IView, model: SystemMsgContract.IModel, applicaiton: Application, mRxManager: RepositoryManager): SystemMsgPresenter {
        return SystemMsgPresenter(view, model, applicaiton, mRxManager)
    }

    @Provides
    fun provideView(): SystemMsgContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: SystemMsgModel): SystemMsgContract.IModel = model

}

/*
 * Provides InteractiveMsgContract bindings: the view handed to the constructor,
 * InteractiveMsgModel as IModel, and an InteractiveMsgPresenter built from view, model,
 * Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.InteractiveMsgContract
import com.syvovo.uauslese.base.model.InteractiveMsgModel
import com.syvovo.uauslese.base.presenter.InteractiveMsgPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class InteractiveMsgModule(val view: InteractiveMsgContract.IView) {

    /**
     * Dagger satisfies view and model from this module's own provide methods; because the method
     * is unscoped, each request makes a separate presenter.
     */
    @Provides
    fun providePresenter(view: InteractiveMsgContract.IView, model: InteractiveMsgContract.IModel, application: Application, repositoryManager: RepositoryManager): InteractiveMsgPresenter {
        return InteractiveMsgPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): InteractiveMsgContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: InteractiveMsgModel): InteractiveMsgContract.IModel = model

}

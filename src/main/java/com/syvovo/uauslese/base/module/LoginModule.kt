/*
 * Wires LoginContract for Dagger: the view given at construction, LoginModel as IModel, and a
 * LoginPresenter made from view, model, Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.LoginContract
import com.syvovo.uauslese.base.model.LoginModel
import com.syvovo.uauslese.base.presenter.LoginPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class LoginModule(val view: LoginContract.IView) {

    @Provides
    fun providePresenter(view: LoginContract.IView, model: LoginContract.IModel, application: Application, repositoryManager: RepositoryManager): LoginPresenter {
        return LoginPresenter(view, model, application, repositoryManager)
    }

    /**
     * Hands back the constructor's non-null view, so the factory's null check on it passes.
     */
    @Provides
    fun provideView(): LoginContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: LoginModel): LoginContract.IModel = model

}

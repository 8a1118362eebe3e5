/*
 * Dagger module for the launcher screen, kept in the nested module.module package; it binds the
 * captured view and the LauncherModel to the contract interfaces and creates the LauncherPresenter
 * with the Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module.module

import android.app.Application

import com.syvovo.uauslese.base.contract.LauncherContract
import com.syvovo.uauslese.base.model.model.LauncherModel
import com.syvovo.uauslese.base.presenter.presenter.LauncherPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager

import dagger.Module
import dagger.Provides

@Module
class LauncherModule (val view: LauncherContract.IView){
    @Provides
    fun  providePresenter(view: LauncherContract.IView, model: LauncherContract.IModel, application:Application,repositoryManager: RepositoryManager): LauncherPresenter {
        return LauncherPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): LauncherContract.IView {
        // Returns the same view instance the module was constructed with.
        return view
    }

    @Provides
    fun provideModel(model: LauncherModel): LauncherContract.IModel {
        return model
    }
}

/*
 * Wires a PostBarContract view into Dagger alongside PostBarModel as IModel and a PostBarPresenter
 * built from both.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.PostBarContract
import com.syvovo.uauslese.base.model.PostBarModel
import com.syvovo.uauslese.base.presenter.PostBarPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class PostBarModule(val view: PostBarContract.IView) {

    @Provides
    fun providePresenter(view: PostBarContract.IView, model: PostBarContract.IModel, application: Application, repositoryManager: RepositoryManager): PostBarPresenter {
        return PostBarPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): PostBarContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: PostBarModel): PostBarContract.IModel = model

}

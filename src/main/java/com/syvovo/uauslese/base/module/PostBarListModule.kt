/*
 * Gives Dagger a PostBarListContract view from the constructor, PostBarListModel as IModel, and a
 * PostBarListPresenter made from those plus the Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.PostBarListContract
import com.syvovo.uauslese.base.model.PostBarListModel
import com.syvovo.uauslese.base.presenter.PostBarListPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class PostBarListModule(val view: PostBarListContract.IView) {

    @Provides
    fun providePresenter(view: PostBarListContract.IView, model: PostBarListContract.IModel, application: Application, repositoryManager: RepositoryManager): PostBarListPresenter {
        return PostBarListPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): PostBarListContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: PostBarListModel): PostBarListContract.IModel = model

}

/*
 * Provides a PostBarTabListContract view, PostBarTabListModel under IModel, and a
 * PostBarTabListPresenter to Dagger; the view is set once through the constructor.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.PostBarTabListContract
import com.syvovo.uauslese.base.model.PostBarTabListModel
import com.syvovo.uauslese.base.presenter.PostBarTabListPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class PostBarTabListModule(val view: PostBarTabListContract.IView) {

    @Provides
    fun providePresenter(view: PostBarTabListContract.IView, model: PostBarTabListContract.IModel, application: Application, repositoryManager: RepositoryManager): PostBarTabListPresenter {
        return PostBarTabListPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): PostBarTabListContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: PostBarTabListModel): PostBarTabListContract.IModel = model

}

/*
 * Supplies Dagger with a PostingActivityContract view fixed at construction, PostingActivityModel
 * bound as IModel, and a PostingActivityPresenter combining them with the Application and
 * RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.PostingActivityContract
import com.syvovo.uauslese.base.model.PostingActivityModel
import com.syvovo.uauslese.base.presenter.PostingActivityPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class PostingActivityModule(val view: PostingActivityContract.IView) {

    @Provides
    fun providePresenter(view: PostingActivityContract.IView, model: PostingActivityContract.IModel, application: Application, repositoryManager: RepositoryManager): PostingActivityPresenter {
        return PostingActivityPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): PostingActivityContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: PostingActivityModel): PostingActivityContract.IModel = model

}

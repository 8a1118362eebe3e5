/*
 * Supplies the ActivityMessage view, model and presenter to a Dagger component.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.ActivityMessageContract
import com.syvovo.uauslese.base.model.ActivityMessageModel
import com.syvovo.uauslese.base.presenter.ActivityMessagePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class ActivityMessageModule(val view: ActivityMessageContract.IView) {

    /**
     * view and model are resolved through provideView and provideModel below. Application and
     * RepositoryManager have no provider here, so the component must bind them.
     */
    @Provides
    fun providePresenter(view: ActivityMessageContract.IView, model: ActivityMessageContract.IModel, application: Application, repositoryManager: RepositoryManager): ActivityMessagePresenter {
        return ActivityMessagePresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): ActivityMessageContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: ActivityMessageModel): ActivityMessageContract.IModel = model

}

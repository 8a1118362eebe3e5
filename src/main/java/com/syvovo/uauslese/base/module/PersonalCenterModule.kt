/*
 * Registers a PersonalCenterContract view with Dagger and builds PersonalCenterPresenter from it,
 * PersonalCenterModel bound as IModel, the Application and a RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.PersonalCenterContract
import com.syvovo.uauslese.base.model.PersonalCenterModel
import com.syvovo.uauslese.base.presenter.PersonalCenterPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class PersonalCenterModule(val view: PersonalCenterContract.IView) {

    @Provides
    fun providePresenter(view: PersonalCenterContract.IView, model: PersonalCenterContract.IModel, application: Application, repositoryManager: RepositoryManager): PersonalCenterPresenter {
        return PersonalCenterPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): PersonalCenterContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: PersonalCenterModel): PersonalCenterContract.IModel = model

}

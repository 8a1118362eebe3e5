/*
 * Connects a NewAddressContract view to Dagger and assembles NewAddressPresenter from it, the
 * bound NewAddressModel, the Application and RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.NewAddressContract
import com.syvovo.uauslese.base.model.NewAddressModel
import com.syvovo.uauslese.base.presenter.NewAddressPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class NewAddressModule(val view: NewAddressContract.IView) {

    @Provides
    fun providePresenter(view: NewAddressContract.IView, model: NewAddressContract.IModel, application: Application, repositoryManager: RepositoryManager): NewAddressPresenter {
        return NewAddressPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): NewAddressContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: NewAddressModel): NewAddressContract.IModel = model

}

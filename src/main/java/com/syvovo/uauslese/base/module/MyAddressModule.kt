/*
 * Registers one MyAddressContract view with Dagger and builds a MyAddressPresenter from it, its
 * model, the Application and a RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.MyAddressContract
import com.syvovo.uauslese.base.model.MyAddressModel
import com.syvovo.uauslese.base.presenter.MyAddressPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class MyAddressModule(val view: MyAddressContract.IView) {

    @Provides
    fun providePresenter(view: MyAddressContract.IView, model: MyAddressContract.IModel, application: Application, repositoryManager: RepositoryManager): MyAddressPresenter {
        return MyAddressPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): MyAddressContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: MyAddressModel): MyAddressContract.IModel = model

}

/*
 * Supplies MyInformationContract's view, model and presenter to Dagger; the view comes from the
 * constructor, so a module must be created with a view before the graph is used.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.MyInformationContract
import com.syvovo.uauslese.base.model.MyInformationModel
import com.syvovo.uauslese.base.presenter.MyInformationPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class MyInformationModule(val view: MyInformationContract.IView) {

    @Provides
    fun providePresenter(view: MyInformationContract.IView, model: MyInformationContract.IModel, application: Application, repositoryManager: RepositoryManager): MyInformationPresenter {
        return MyInformationPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): MyInformationContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: MyInformationModel): MyInformationContract.IModel = model

}

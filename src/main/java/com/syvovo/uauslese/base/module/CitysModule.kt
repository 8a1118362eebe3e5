/*
 * Binds the Citys contract for Dagger: the view handed to the constructor, CitysModel as the
 * IModel, and a CitysPresenter built from those plus the Application and RepositoryManager found
 * in the graph.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.CitysContract
import com.syvovo.uauslese.base.model.CitysModel
import com.syvovo.uauslese.base.presenter.CitysPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class CitysModule(val view: CitysContract.IView) {

    /**
     * No scope annotation here, so each injection builds a new presenter.
     */
    @Provides
    fun providePresenter(view: CitysContract.IView, model: CitysContract.IModel, application: Application, manager: RepositoryManager): CitysPresenter {
        return CitysPresenter(view, model, application, manager)
    }

    @Provides
    fun provideView(): CitysContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: CitysModel): CitysContract.IModel = model

}

/*
 * Provides the OrderEvaluationContract view, model and presenter for Dagger injection; the view is
 * supplied once through the constructor and shared by every consumer in the graph.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.OrderEvaluationContract
import com.syvovo.uauslese.base.model.OrderEvaluationModel
import com.syvovo.uauslese.base.presenter.OrderEvaluationPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class OrderEvaluationModule(val view: OrderEvaluationContract.IView) {

    @Provides
    fun providePresenter(view: OrderEvaluationContract.IView, model: OrderEvaluationContract.IModel, application: Application, repositoryManager: RepositoryManager): OrderEvaluationPresenter {
        return OrderEvaluationPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): OrderEvaluationContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: OrderEvaluationModel): OrderEvaluationContract.IModel = model

}

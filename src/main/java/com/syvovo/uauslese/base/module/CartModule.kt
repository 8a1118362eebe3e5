/*
 * Dagger module for the Cart screen. It exposes the constructor's view, binds CartModel to
 * CartContract.IModel and builds CartPresenter from these plus the component's Application and
 * RepositoryManager.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.CartContract
import com.syvovo.uauslese.base.model.CartModel
import com.syvovo.uauslese.base.presenter.CartPresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class CartModule(val view: CartContract.IView) {

    @Provides
    fun providePresenter(view: CartContract.IView, model: CartContract.IModel, application: Application, repositoryManager: RepositoryManager): CartPresenter {
        return CartPresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): CartContract.IView {
        return view
    }

    /**
     * This binding lets the presenter depend on the interface while Dagger constructs the concrete
     * model.
     */
    @Provides
    fun provideModel(model: CartModel): CartContract.IModel = model

}

/*
 * Presenter for the paged shop-order list that only stores its view, model, application and
 * repository manager in the base-class fields and sends no requests of its own.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application

import com.syvovo.uauslese.base.contract.ShopOrderListPageContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager

class ShopOrderListPagePresenter(
        view: ShopOrderListPageContract.IView,
        model: ShopOrderListPageContract.IModel,
        application: Application,
        repositoryManager: RepositoryManager
) : BasePresenter<ShopOrderListPageContract.IView, ShopOrderListPageContract.IModel>(view) {
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

}

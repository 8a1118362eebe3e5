/*
 * Stores the view, model, application and repository manager in the base presenter's fields for an
 * order list page; it adds no request methods or result handling beyond that wiring.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import com.syvovo.uauslese.base.contract.OrderListPageContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager

class OrderListPagePresenter(
    view: OrderListPageContract.IView,
    model: OrderListPageContract.IModel,
    application: Application,
    repositoryManager: RepositoryManager
) : BasePresenter<OrderListPageContract.IView, OrderListPageContract.IModel>(view) {
    init {
        this.mRootView = view
        this.mModel = model
        this.mApplication = application
        this.mRepositoryManager = repositoryManager
    }
}

/*
 * Dagger component for OrderListPageActivity that draws on OrderListPageModule and
 * RepositoryModule, resolves other needs through AppComponent, and scopes @PageScoped objects to
 * one instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.OrderListPageModule
import com.syvovo.uauslese.base.view.activity.OrderListPageActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [OrderListPageModule::class, RepositoryModule::class])
interface OrderListPageComponent {
    fun inject(orderListPageActivity: OrderListPageActivity)
}

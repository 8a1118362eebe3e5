/*
 * Dagger component for ShopOrderListPageActivity that draws on ShopOrderListPageModule and
 * RepositoryModule, takes further bindings from AppComponent, and shares @PageScoped objects
 * within one component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.ShopOrderListPageModule
import com.syvovo.uauslese.base.view.activity.ShopOrderListPageActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [ShopOrderListPageModule::class, RepositoryModule::class])
interface ShopOrderListPageComponent {
    fun inject(shopOrderListPageActivity: ShopOrderListPageActivity)
}

/*
 * Dagger component that injects ShopOrderInfoActivity from ShopOrderInfoModule and
 * RepositoryModule, resolving other dependencies via AppComponent and scoping @PageScoped ones per
 * component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.ShopOrderInfoModule
import com.syvovo.uauslese.base.view.activity.ShopOrderInfoActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [ShopOrderInfoModule::class, RepositoryModule::class])
interface ShopOrderInfoComponent {
    fun inject(shopOrderInfoActivity: ShopOrderInfoActivity)
}

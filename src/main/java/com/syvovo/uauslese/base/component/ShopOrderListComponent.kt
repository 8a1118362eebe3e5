/*
 * Dagger component that fills ShopOrderListFragment's injected members from ShopOrderListModule,
 * RepositoryModule and AppComponent, with each @PageScoped binding held once per component
 * instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.ShopOrderListModule
import com.syvovo.uauslese.base.view.fragment.ShopOrderListFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [ShopOrderListModule::class, RepositoryModule::class])
interface ShopOrderListComponent {
    fun inject(shopOrderListFragment: ShopOrderListFragment)
}

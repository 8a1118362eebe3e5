/*
 * Dagger component that fills OrderListFragment's injected members from OrderListModule,
 * RepositoryModule and AppComponent, with each @PageScoped binding held once per component.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.OrderListModule
import com.syvovo.uauslese.base.view.fragment.OrderListFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [OrderListModule::class, RepositoryModule::class])
interface OrderListComponent {
    fun inject(orderListFragment: OrderListFragment)
}

/*
 * Dagger component that injects OrderInfoActivity from OrderInfoModule, RepositoryModule and
 * AppComponent, sharing @PageScoped bindings within one component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.OrderInfoModule
import com.syvovo.uauslese.base.view.activity.OrderInfoActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [OrderInfoModule::class, RepositoryModule::class])
interface OrderInfoComponent {
    fun inject(activity: OrderInfoActivity)
}

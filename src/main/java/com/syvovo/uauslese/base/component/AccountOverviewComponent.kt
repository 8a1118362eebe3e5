/*
 * Dagger component that fills AccountOverviewActivity's injected members from
 * AccountOverviewModule, RepositoryModule and the bindings AppComponent exposes, with each
 * @PageScoped binding held once per component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.AccountOverviewModule
import com.syvovo.uauslese.base.view.activity.AccountOverviewActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [AccountOverviewModule::class, RepositoryModule::class])
interface AccountOverviewComponent {
    fun inject(accountOverviewActivity: AccountOverviewActivity)
}

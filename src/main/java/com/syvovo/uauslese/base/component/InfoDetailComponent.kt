/*
 * Dagger component that fills InfoDetailActivity's injected members from InfoDetailModule,
 * RepositoryModule and AppComponent, sharing @PageScoped objects within one component.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.InfoDetailModule
import com.syvovo.uauslese.base.view.activity.InfoDetailActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [InfoDetailModule::class, RepositoryModule::class])
interface InfoDetailComponent {
    fun inject(infoDetailActivity: InfoDetailActivity)
}

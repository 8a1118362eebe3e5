/*
 * Dagger component that supplies SystemMsgActivity's injected members from SystemMsgModule,
 * RepositoryModule and AppComponent, sharing @PageScoped objects within one component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.SystemMsgModule
import com.syvovo.uauslese.base.view.activity.SystemMsgActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [SystemMsgModule::class, RepositoryModule::class])
interface SystemMsgComponent {
    fun inject(systemMsgActivity: SystemMsgActivity)
}

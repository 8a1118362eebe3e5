/*
 * Dagger component that injects ConfirmOrderActivity from ConfirmOrderModule and RepositoryModule,
 * with other dependencies coming from AppComponent and @PageScoped ones kept once per component.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.ConfirmOrderModule
import com.syvovo.uauslese.base.view.activity.ConfirmOrderActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [ConfirmOrderModule::class, RepositoryModule::class])
interface ConfirmOrderComponent {
    fun inject(confirmOrderActivity: ConfirmOrderActivity)
}

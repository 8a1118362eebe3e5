/*
 * Dagger component that injects WithDrawActivity from RepositoryModule and WithDrawModule,
 * resolving other dependencies through AppComponent and scoping @PageScoped objects to one
 * instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.WithDrawModule
import com.syvovo.uauslese.base.view.activity.WithDrawActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [RepositoryModule::class, WithDrawModule::class])
interface WithDrawComponent {
    fun inject(withDrawActivity: WithDrawActivity)
}

/*
 * Dagger component that injects LauncherActivity using LauncherModule from the nested module
 * package, RepositoryModule and AppComponent, with each @PageScoped binding held once per
 * component.
 */
package com.syvovo.uauslese.base.component.component

import com.syvovo.uauslese.base.module.module.LauncherModule
import com.syvovo.uauslese.base.view.activity.LauncherActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [LauncherModule::class, RepositoryModule::class])
interface LauncherComponent {
    fun inject(activity: LauncherActivity)
}

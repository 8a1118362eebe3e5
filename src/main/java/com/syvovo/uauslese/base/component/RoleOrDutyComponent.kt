/*
 * Dagger component for RoleOrDutyActivity that draws on RoleOrDutyModule, RepositoryModule and
 * AppComponent, with @PageScoped objects scoped to one component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.RoleOrDutyModule
import com.syvovo.uauslese.base.view.activity.RoleOrDutyActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [RoleOrDutyModule::class, RepositoryModule::class])
interface RoleOrDutyComponent {
    fun inject(activity: RoleOrDutyActivity)
}

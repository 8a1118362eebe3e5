/*
 * Dagger component for FirmHomePageActivity that draws on FirmHomePageModule and RepositoryModule,
 * resolves other needs through AppComponent, and scopes @PageScoped objects per instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.FirmHomePageModule
import com.syvovo.uauslese.base.view.activity.FirmHomePageActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [FirmHomePageModule::class, RepositoryModule::class])
interface FirmHomePageComponent {
    fun inject(firmHomePageActivity: FirmHomePageActivity)
}

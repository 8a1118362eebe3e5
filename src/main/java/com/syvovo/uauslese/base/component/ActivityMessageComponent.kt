/*
 * Dagger component that injects ActivityMessageActivity from ActivityMessageModule and
 * RepositoryModule, takes further bindings from AppComponent, and shares @PageScoped objects
 * within one component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.ActivityMessageModule
import com.syvovo.uauslese.base.view.activity.ActivityMessageActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [ActivityMessageModule::class, RepositoryModule::class])
interface ActivityMessageComponent {
    fun inject(activityMessageActivity: ActivityMessageActivity)
}

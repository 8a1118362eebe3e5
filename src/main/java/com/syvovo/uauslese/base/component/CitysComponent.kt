/*
 * Dagger component for CitysActivity that draws on CitysModule, RepositoryModule and AppComponent,
 * and shares @PageScoped objects within one component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.CitysModule
import com.syvovo.uauslese.base.view.activity.CitysActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [CitysModule::class, RepositoryModule::class])
interface CitysComponent {
    fun inject(citysActivity: CitysActivity)
}

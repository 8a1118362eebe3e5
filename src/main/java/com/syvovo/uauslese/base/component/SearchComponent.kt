/*
 * Dagger component that injects SearchActivity using SearchModule, RepositoryModule and
 * AppComponent, holding one copy of each @PageScoped binding per component.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.SearchModule
import com.syvovo.uauslese.base.view.activity.SearchActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [SearchModule::class, RepositoryModule::class])
interface SearchComponent {
    fun inject(activity: SearchActivity)
}

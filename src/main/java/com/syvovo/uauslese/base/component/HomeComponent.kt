/*
 * Dagger component that injects HomeFragment using HomeModule, RepositoryModule and AppComponent,
 * with @PageScoped bindings scoped to a single component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.HomeModule
import com.syvovo.uauslese.base.view.fragment.HomeFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [HomeModule::class, RepositoryModule::class])
interface HomeComponent {
    fun inject(homeFragment: HomeFragment)
}

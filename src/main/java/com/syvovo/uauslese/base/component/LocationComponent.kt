/*
 * Dagger component that injects LocationFragment from LocationModule, RepositoryModule and
 * AppComponent, with one copy of each @PageScoped binding per component.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.LocationModule
import com.syvovo.uauslese.base.view.fragment.LocationFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [LocationModule::class, RepositoryModule::class])
interface LocationComponent {
    fun inject(fragment: LocationFragment)
}

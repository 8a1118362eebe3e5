/*
 * Dagger component that injects FindWebFragment using FindWebModule, RepositoryModule and
 * AppComponent, sharing @PageScoped objects within one component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.FindWebModule
import com.syvovo.uauslese.base.view.fragment.FindWebFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [FindWebModule::class, RepositoryModule::class])
interface FindWebComponent {
    fun inject(findWebFragment: FindWebFragment)
}

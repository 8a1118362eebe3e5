/*
 * Dagger component that injects FocusFragment from FocusModule, RepositoryModule and AppComponent,
 * keeping one copy of each @PageScoped binding per component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.FocusModule
import com.syvovo.uauslese.base.view.fragment.FocusFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [FocusModule::class, RepositoryModule::class])
interface FocusComponent {
    fun inject(focusFragment: FocusFragment)
}

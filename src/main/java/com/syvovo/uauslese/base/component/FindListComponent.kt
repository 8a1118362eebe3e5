/*
 * Dagger component for FindListFragment that combines FindListModule and RepositoryModule with
 * AppComponent's bindings, keeping one instance of each @PageScoped binding per component.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.FindListModule
import com.syvovo.uauslese.base.view.fragment.FindListFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [FindListModule::class, RepositoryModule::class])
interface FindListComponent {
    fun inject(findListFragment: FindListFragment)
}

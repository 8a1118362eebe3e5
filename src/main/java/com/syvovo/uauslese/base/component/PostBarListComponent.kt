/*
 * Dagger component for PostBarListFragment that combines PostBarListModule and RepositoryModule
 * with AppComponent's bindings, holding one copy of each @PageScoped binding per component.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.PostBarListModule
import com.syvovo.uauslese.base.view.fragment.PostBarListFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [PostBarListModule::class, RepositoryModule::class])
interface PostBarListComponent {
    fun inject(postBarListFragment: PostBarListFragment)
}

/*
 * Dagger component that injects PostBarTabListFragment from PostBarTabListModule and
 * RepositoryModule, takes further bindings from AppComponent, and shares @PageScoped ones per
 * instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.PostBarTabListModule
import com.syvovo.uauslese.base.view.fragment.PostBarTabListFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [PostBarTabListModule::class, RepositoryModule::class])
interface PostBarTabListComponent {
    fun inject(fragment: PostBarTabListFragment)
}

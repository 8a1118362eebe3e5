/*
 * Dagger component that injects MainMessageListFragment from MainMessageListModule and
 * RepositoryModule, resolving other dependencies via AppComponent and sharing @PageScoped ones per
 * instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.MainMessageListModule
import com.syvovo.uauslese.base.view.fragment.MainMessageListFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [MainMessageListModule::class, RepositoryModule::class])
interface MainMessageListComponent {
    fun inject(fragment: MainMessageListFragment)
}

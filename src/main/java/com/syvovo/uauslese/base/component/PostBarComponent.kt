/*
 * Dagger component that supplies PostBarFragment's injected members from PostBarModule,
 * RepositoryModule and AppComponent, sharing @PageScoped objects within one component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.PostBarModule
import com.syvovo.uauslese.base.view.fragment.PostBarFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [PostBarModule::class, RepositoryModule::class])
interface PostBarComponent {
    fun inject(postBarFragment: PostBarFragment)
}

/*
 * Dagger component that gives CategoryFragment its injected members from CategoryModule,
 * RepositoryModule and AppComponent, holding one copy of each @PageScoped binding per instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.CategoryModule
import com.syvovo.uauslese.base.view.fragment.CategoryFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [CategoryModule::class, RepositoryModule::class])
interface CategoryComponent {
    fun inject(categoryFragment: CategoryFragment)
}

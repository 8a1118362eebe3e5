/*
 * Dagger component that injects CategoryCommoditiesActivity from CategoryCommoditiesModule and
 * RepositoryModule, and resolves any other dependency through AppComponent, with @PageScoped
 * bindings shared per component.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.CategoryCommoditiesModule
import com.syvovo.uauslese.base.view.activity.CategoryCommoditiesActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [CategoryCommoditiesModule::class, RepositoryModule::class])
interface CategoryCommoditiesComponent {
    fun inject(categoryCommoditiesActivity: CategoryCommoditiesActivity)
}

/*
 * Dagger component that supplies SearchResultActivity's injected members from SearchResultModule,
 * RepositoryModule and AppComponent, sharing @PageScoped objects within one component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.SearchResultModule
import com.syvovo.uauslese.base.view.activity.SearchResultActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [SearchResultModule::class, RepositoryModule::class])
interface SearchResultComponent {
    fun inject(activity: SearchResultActivity)
}

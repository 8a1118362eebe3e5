/*
 * Dagger component for GoodDetailActivity that combines GoodDetailModule, RepositoryModule and
 * AppComponent's bindings, holding each @PageScoped object once per instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.GoodDetailModule
import com.syvovo.uauslese.base.view.activity.GoodDetailActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [GoodDetailModule::class, RepositoryModule::class])
interface GoodDetailComponent {
    fun inject(goodDetailActivity: GoodDetailActivity)
}

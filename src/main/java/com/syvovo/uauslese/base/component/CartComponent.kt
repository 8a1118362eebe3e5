/*
 * Dagger component for CartActivity that combines CartModule and RepositoryModule with the
 * bindings AppComponent exposes, scoping @PageScoped objects to a single component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.CartModule
import com.syvovo.uauslese.base.view.activity.CartActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [CartModule::class, RepositoryModule::class])
interface CartComponent {
    fun inject(cartActivity: CartActivity)
}

/*
 * Dagger component that fills X5WebViewActivity's injected members from X5WebViewModule,
 * RepositoryModule and AppComponent, keeping each @PageScoped binding once per component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.X5WebViewModule
import com.syvovo.uauslese.base.view.activity.X5WebViewActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [X5WebViewModule::class, RepositoryModule::class])
interface X5WebViewComponent {
    fun inject(x5WebViewActivity: X5WebViewActivity)
}

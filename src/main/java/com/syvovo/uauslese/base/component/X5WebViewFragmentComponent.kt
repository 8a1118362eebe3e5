/*
 * Dagger component for X5WebViewFragment that draws on X5WebViewFragmentModule and
 * RepositoryModule, with further bindings from AppComponent and @PageScoped objects shared within
 * one component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.X5WebViewFragmentModule
import com.syvovo.uauslese.base.view.fragment.X5WebViewFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [X5WebViewFragmentModule::class, RepositoryModule::class])
interface X5WebViewFragmentComponent {
    fun inject(fragment: X5WebViewFragment)
}

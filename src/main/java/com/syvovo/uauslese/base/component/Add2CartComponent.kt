/*
 * Dagger component that supplies Add2CartFragment's injected members from Add2CartModule,
 * RepositoryModule and AppComponent, keeping one instance of each @PageScoped binding per
 * component.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.Add2CartModule
import com.syvovo.uauslese.base.view.fragment.Add2CartFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [Add2CartModule::class, RepositoryModule::class])
interface Add2CartComponent {
    fun inject(add2CartFragment: Add2CartFragment)
}

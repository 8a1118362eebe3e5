/*
 * Dagger component that supplies FragmentTemplateFragment's injected members from
 * FragmentTemplateModule and RepositoryModule, with further bindings from AppComponent and
 * @PageScoped ones shared per component.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.FragmentTemplateModule
import com.syvovo.uauslese.base.view.fragment.FragmentTemplateFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [FragmentTemplateModule::class, RepositoryModule::class])
interface FragmentTemplateComponent {
    fun inject(fragmentTemplateFragment: FragmentTemplateFragment)
}

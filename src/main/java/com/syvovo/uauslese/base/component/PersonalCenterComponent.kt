/*
 * Dagger component that injects PersonalCenterFragment using PersonalCenterModule and
 * RepositoryModule, with other bindings from AppComponent and @PageScoped ones kept once per
 * component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.PersonalCenterModule
import com.syvovo.uauslese.base.view.fragment.PersonalCenterFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [PersonalCenterModule::class, RepositoryModule::class])
interface PersonalCenterComponent {
    fun inject(personalCenterFragment: PersonalCenterFragment)
}

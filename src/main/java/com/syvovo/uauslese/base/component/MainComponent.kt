/*
 * Dagger component for MainActivity that combines MainModule and RepositoryModule with
 * AppComponent's bindings, holding @PageScoped objects once per component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.MainModule
import com.syvovo.uauslese.base.view.activity.MainActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [MainModule::class, RepositoryModule::class])
interface MainComponent {
    fun inject(activity: MainActivity)
}

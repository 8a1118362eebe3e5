/*
 * Dagger component for SettingActivity that combines SettingModule and RepositoryModule with
 * AppComponent's bindings, keeping @PageScoped objects once per component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.SettingModule
import com.syvovo.uauslese.base.view.activity.SettingActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [SettingModule::class, RepositoryModule::class])
interface SettingComponent {
    fun inject(settingActivity: SettingActivity)
}

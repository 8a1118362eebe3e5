/*
 * Dagger component that fills FirmCenterFragment's injected members from FirmCenterModule,
 * RepositoryModule and AppComponent, with @PageScoped bindings held once per component.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.FirmCenterModule
import com.syvovo.uauslese.base.view.fragment.FirmCenterFragment
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [FirmCenterModule::class, RepositoryModule::class])
interface FirmCenterComponent {
    fun inject(firmCenterFragment: FirmCenterFragment)
}

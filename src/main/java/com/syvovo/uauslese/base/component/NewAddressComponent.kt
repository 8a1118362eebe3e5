/*
 * Dagger component that supplies NewAddressActivity's injected members from NewAddressModule,
 * RepositoryModule and AppComponent, holding one copy of each @PageScoped binding per component.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.NewAddressModule
import com.syvovo.uauslese.base.view.activity.NewAddressActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [NewAddressModule::class, RepositoryModule::class])
interface NewAddressComponent {
    fun inject(activity: NewAddressActivity)
}

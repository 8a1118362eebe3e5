/*
 * Dagger component that injects ShowDefaultRefundAddressActivity using
 * ShowDefaultRefundAddressModule and RepositoryModule, with other bindings coming from
 * AppComponent and each @PageScoped binding kept once per component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.ShowDefaultRefundAddressModule
import com.syvovo.uauslese.base.view.activity.ShowDefaultRefundAddressActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [ShowDefaultRefundAddressModule::class, RepositoryModule::class])
interface ShowDefaultRefundAddressComponent {
    fun inject(showDefaultRefundAddressActivity: ShowDefaultRefundAddressActivity)
}

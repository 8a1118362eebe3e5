/*
 * Dagger component for MyAddressActivity that draws on MyAddressModule, RepositoryModule and
 * AppComponent, with @PageScoped objects shared within one component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.MyAddressModule
import com.syvovo.uauslese.base.view.activity.MyAddressActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [MyAddressModule::class, RepositoryModule::class])
interface MyAddressComponent {
    fun inject(activity: MyAddressActivity)
}

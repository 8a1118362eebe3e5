/*
 * Dagger component that injects MyInformationActivity using MyInformationModule and
 * RepositoryModule, takes further bindings from AppComponent, and scopes @PageScoped ones per
 * component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.MyInformationModule
import com.syvovo.uauslese.base.view.activity.MyInformationActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [MyInformationModule::class, RepositoryModule::class])
interface MyInformationComponent {
    fun inject(activity: MyInformationActivity)
}

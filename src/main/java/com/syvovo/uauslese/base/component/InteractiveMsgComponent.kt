/*
 * Dagger component for InteractiveMsgActivity that draws on InteractiveMsgModule and
 * RepositoryModule, takes other bindings from AppComponent, and keeps @PageScoped ones once per
 * instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.InteractiveMsgModule
import com.syvovo.uauslese.base.view.activity.InteractiveMsgActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [InteractiveMsgModule::class, RepositoryModule::class])
interface InteractiveMsgComponent {
    fun inject(interactiveMsgActivity: InteractiveMsgActivity)
}

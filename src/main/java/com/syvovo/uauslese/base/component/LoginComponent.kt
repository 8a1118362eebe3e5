/*
 * Dagger component that supplies LoginActivity's injected members from LoginModule,
 * RepositoryModule and AppComponent, scoping @PageScoped bindings to the component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.LoginModule
import com.syvovo.uauslese.base.view.activity.LoginActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [LoginModule::class, RepositoryModule::class])
interface LoginComponent {
    fun inject(activity: LoginActivity)
}

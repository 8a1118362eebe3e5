/*
 * Dagger component that supplies ContainerActivity's injected members from ContainerModule,
 * RepositoryModule and AppComponent, scoping @PageScoped bindings to the component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.ContainerModule
import com.syvovo.uauslese.base.view.activity.ContainerActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [ContainerModule::class, RepositoryModule::class])
interface ContainerComponent {
    fun inject(containerActivity: ContainerActivity)
}

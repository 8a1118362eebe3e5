/*
 * Dagger component that fills ModifyNicknameActivity's injected members from ModifyNicknameModule,
 * RepositoryModule and AppComponent, keeping each @PageScoped binding once per component.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.ModifyNicknameModule
import com.syvovo.uauslese.base.view.activity.ModifyNicknameActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [ModifyNicknameModule::class, RepositoryModule::class])
interface ModifyNicknameComponent {
    fun inject(activity: ModifyNicknameActivity)
}

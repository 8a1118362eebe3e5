/*
 * Dagger component, scoped per page, that uses AppComponent and RepositoryModule to inject
 * dependencies into a BaseView.
 */
package com.syvovo.uauslese.baselib.net

import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [RepositoryModule::class])
interface RepositoryComponent {
    fun inject(baseView: BaseView)
}

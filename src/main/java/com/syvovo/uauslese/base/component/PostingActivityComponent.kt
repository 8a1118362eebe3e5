/*
 * Dagger component that fills PostingActivityActivity's injected members from
 * PostingActivityModule, RepositoryModule and AppComponent, keeping each @PageScoped binding once
 * per component instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.PostingActivityModule
import com.syvovo.uauslese.base.view.activity.PostingActivityActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [PostingActivityModule::class, RepositoryModule::class])
interface PostingActivityComponent {
    fun inject(activity: PostingActivityActivity)
}

/*
 * Dagger component for TemplateActivity that combines TemplateModule and RepositoryModule with
 * AppComponent's bindings, holding one copy of each @PageScoped binding per component.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.TemplateModule
import com.syvovo.uauslese.base.view.activity.TemplateActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [TemplateModule::class, RepositoryModule::class])
interface TemplateComponent {
    fun inject(templateActivity: TemplateActivity)
}

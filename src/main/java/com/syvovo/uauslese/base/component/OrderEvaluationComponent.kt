/*
 * Dagger component for OrderEvaluationActivity that combines OrderEvaluationModule and
 * RepositoryModule with AppComponent's bindings, keeping @PageScoped objects once per instance.
 */
package com.syvovo.uauslese.base.component

import com.syvovo.uauslese.base.module.OrderEvaluationModule
import com.syvovo.uauslese.base.view.activity.OrderEvaluationActivity
import com.syvovo.uauslese.baselib.base.AppComponent
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.scope.PageScoped
import dagger.Component

@PageScoped
@Component(dependencies = [AppComponent::class], modules = [OrderEvaluationModule::class, RepositoryModule::class])
interface OrderEvaluationComponent {
    fun inject(activity: OrderEvaluationActivity)
}

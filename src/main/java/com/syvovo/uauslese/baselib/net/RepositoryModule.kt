/*
 * Dagger module that provides a RepositoryManager whose base url RouterConfig looks up by the
 * view's tag, using the Gson that Dagger injects.
 */
package com.syvovo.uauslese.baselib.net

import com.google.gson.Gson
import com.syvovo.uauslese.baselib.RouterConfig
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.utils.assertNotNull
import dagger.Module
import dagger.Provides

@Module
class RepositoryModule(val view: BaseView) {

    /**
     * The method is unscoped, so each injection builds a fresh manager and OkHttp client.
     */
    @Provides
    fun provideRepositoryManager(gson: Gson): RepositoryManager = RepositoryManager(assertNotNull(RouterConfig.getUrl(view.getViewTag())), gson)

}

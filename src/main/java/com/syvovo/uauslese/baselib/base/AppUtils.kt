/*
 * Static holder for the Application, Dagger component, lifecycle callback and live activity list;
 * BaseApplication.onCreate fills the lateinit fields before use.
 */
package com.syvovo.uauslese.baselib.base

import android.app.Application

class AppUtils {
    companion object {
        var activities = mutableListOf<BaseActivity<*>>()
        @get:JvmName("application")
        lateinit var app: Application

        fun getApp(): Application = app
        lateinit var enhancedActivityLifeCallback: EnhancedActivityLifeCallback
        lateinit var component: AppComponent
    }
}

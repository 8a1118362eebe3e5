package com.syvovo.uauslese.baselib.base

import android.app.Application

class AppUtils {
    /**
     * Set in BaseApplication.onCreate. Reading a lateinit field before then throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        var activities = mutableListOf<BaseActivity<*>>()
        lateinit var app: Application
        lateinit var enhancedActivityLifeCallback: EnhancedActivityLifeCallback
        lateinit var component: AppComponent
    }
}

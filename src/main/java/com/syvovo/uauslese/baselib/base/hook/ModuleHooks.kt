package com.syvovo.uauslese.baselib.base.hook

import android.app.Application
import com.syvovo.uauslese.gps.hook.GPSHook

/** A module that starts its own work when the application starts. */
interface IModuleHook {
    fun init(application: Application)
}

/** The modules started with the application. */
val moduleHooks: List<IModuleHook> = listOf(GPSHook())

fun initHooks(application: Application) = moduleHooks.forEach { it.init(application) }

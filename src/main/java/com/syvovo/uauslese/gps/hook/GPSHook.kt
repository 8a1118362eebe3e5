/*
 * On application init, starts continuous location tracking through a new UausleseLocationManager.
 */
package com.syvovo.uauslese.gps.hook

import android.app.Application

import com.syvovo.uauslese.baselib.base.hook.IModuleHook
import com.syvovo.uauslese.gps.utils.UausleseLocationManager

class GPSHook : IModuleHook {
    override fun init(application: Application) {
        //落地GPS
        UausleseLocationManager().init()

    }

}

/*
 * Serves runtime and device values to other modules by string key, either returned directly or
 * pushed through a callback. Both methods accept the same nine keys and read ApplicationRuntime,
 * DeviceUtils and Build.
 */
package com.syvovo.uauslese.baselib.core

import android.os.Build

import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataGetter

class ApplicationRuntimeInterface : ExternalDataGetter {

    /**
     * An unknown key yields an empty string, but a known key can still yield null when its
     * ApplicationRuntime field is null, such as regionName before initRuntime.
     */
    override fun getDataExt(key: String): String? {
        return when (key) {
            "CityId" -> {
                ApplicationRuntime.regionId
            }
            "DeviceId" -> {
                DeviceUtils().getUniqueId()
            }
            "MobileOSVer" -> "Android|${Build.MANUFACTURER}-${Build.MODEL}|${Build.VERSION.SDK_INT}"
            "IMEI" -> DeviceUtils().getIMEI()
            "NetworkType" -> DeviceUtils().getNetworkType(AppUtils.app)
            "regionId" -> ApplicationRuntime.regionId
            "userId" -> ApplicationRuntime.userId
            "CityName" -> ApplicationRuntime.regionName
            "loginToken" -> ApplicationRuntime.loginToken
            else -> ""
        }
    }

    /**
     * Mirrors getDataExt key for key, so a key added to one belongs in the other; here an unknown
     * key calls onFailed instead of delivering an empty string.
     */
    override fun getData(key: String, callback: ExternalDataCallBack, map: Map<String, String>?) {
        when (key) {
            "CityId" -> {
                callback.onData(ApplicationRuntime.regionId)
            }
            "DeviceId" -> {
                callback.onData(DeviceUtils().getUniqueId())
            }
            "MobileOSVer" -> callback.onData("Android|${Build.MANUFACTURER}-${Build.MODEL}|${Build.VERSION.SDK_INT}")
            "IMEI" -> callback.onData(DeviceUtils().getIMEI())
            "NetworkType" -> callback.onData(DeviceUtils().getNetworkType(AppUtils.app))
            "regionId" -> callback.onData(ApplicationRuntime.regionId)
            "userId" -> callback.onData(ApplicationRuntime.userId)
            "CityName" -> callback.onData(ApplicationRuntime.regionName)
            "loginToken" -> callback.onData(ApplicationRuntime.loginToken)
            else -> callback.onFailed()
        }
    }
}

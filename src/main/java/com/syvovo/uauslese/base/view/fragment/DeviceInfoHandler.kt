/*
 * Answers the bridge call without reading its request data, replying with one JSON object of eight
 * fields: seven copied from DataUtils at call time and the app version.
 */
package com.syvovo.uauslese.base.view.fragment

import com.syvovo.uauslese.baselib.jsbridge.BridgeHandler
import com.syvovo.uauslese.baselib.jsbridge.CallBackFunction
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.modulelinker.DataUtils
import org.json.JSONObject

// Returns device and session info to the page
object DeviceInfoHandler : BridgeHandler {
    override fun handler(data: JSONObject, function: CallBackFunction) {
        function.onCallBack(JSONObject().also {
            it.put("DeviceId", DataUtils.deviceId)
            it.put("NetworkType", DataUtils.networkType)
            it.put("IMEI", DataUtils.IMEI)
            it.put("LoginToken", DataUtils.loginToken)
            it.put("CityId", DataUtils.cityId)
            it.put("MobileOSVer", DataUtils.mobileOSVer)
            it.put("CityName", DataUtils.cityName)
            // A new DeviceUtils instance is created on every call just to read the version name.
            it.put("AppVersion", DeviceUtils().getVersionName())
        })
    }
}

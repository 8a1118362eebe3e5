package com.syvovo.weexapp.util

import android.app.Application
import com.syvovo.uauslese.baselib.RouterConfig
import com.syvovo.uauslese.baselib.net.getSign
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.modulelinker.DataUtils
import com.syvovo.uauslese.modulelinker.ModuleLinker
import com.syvovo.uauslese.modulelinker.interfaces.ExternalGeneralInterface
import com.syvovo.weexapp.module.UtiHttpModule
import com.syvovo.weexapp.module.YiguoEventModule
import com.taobao.weex.InitConfig
import com.taobao.weex.WXSDKEngine

/**
 * The Weex engine of the app: started with the application, with the app's services
 * (`generalUtils`) for the pages' modules, and the backend requests of the pages signed as the
 * app's own (GlobalInterceptor).
 */
object WeexUtils {
    @JvmField
    var rootapp: Application? = null

    @JvmField
    var externalInterface: ExternalGeneralInterface? = null

    @JvmStatic
    fun initWeex(app: Application) {
        rootapp = app
        externalInterface = ModuleLinker.getApi("generalUtils")
        WXSDKEngine.initialize(app, InitConfig.Builder().build())
        // the names the pages' scripts require the modules by
        WXSDKEngine.registerModule("yiguoevent", YiguoEventModule::class.java)
        WXSDKEngine.registerModule("utihttp", UtiHttpModule::class.java)
    }

    /** The backend address of a page's request (apicode is the path), with the signed query. */
    @JvmStatic
    fun getSignUrl(apicode: String, jsonbody: String, datetime: String): String {
        val path = apicode.removePrefix("/")
        return RouterConfig.getUrl("default") + path + "?appId=YOUR_APP_ID&version=${DeviceUtils().versionName}&sign=${getSign(url = path, body = jsonbody, date = datetime)}"
    }

    /** The headers the app sends with each request, signed for this body and time. */
    @JvmStatic
    fun getReqHeaders(apicode: String, jsonbody: String, datetime: String): Map<String, String> = mapOf(
            "signCode" to getSign(url = apicode.removePrefix("/"), body = jsonbody, date = datetime),
            "postTime" to datetime,
            "LoginToken" to (DataUtils.loginToken ?: ""),
            "CityId" to (DataUtils.cityId ?: ""),
            "DeviceId" to (DataUtils.deviceId ?: ""),
            "IMEI" to (DataUtils.IMEI ?: ""),
            "MobileOSVer" to (DataUtils.mobileOSVer ?: ""),
            "NetworkType" to (DataUtils.networkType ?: ""))
}

/*
 * Gathers per-request header values from the login runtime, the cached location and device
 * utilities. Each field is read once, when an instance is built, so a later change to the token or
 * city only shows up in headers created afterwards.
 */
package com.syvovo.uauslese.baselib.entity.networkbean

import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.location.UasleseLocations
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.utils.getDateString

import java.io.Serializable

class RequestHeadBean : Serializable {
    //请求时间
    var PostTime: String? = getDateString()
    //登录令牌
    var LoginToken: String? = ApplicationRuntime.loginToken
    //行政区划编号
    var CityId: String? = UasleseLocations.cityId
    //设备唯一标识
    var DeviceId: String? = DeviceUtils().getUniqueId()
    //设备的IMEI
    var IMEI: String? = DeviceUtils().getIMEI()
    //设备操作系统名称|设备品牌+型号|系统版本
    var MobileOSVer: String? = "Android|" + android.os.Build.MANUFACTURER + "-" + android.os.Build.MODEL + "|" + android.os.Build.VERSION.SDK_INT
    //设备网络类型
    var NetworkType: String? = DeviceUtils().getNetworkType(AppUtils.app)

}

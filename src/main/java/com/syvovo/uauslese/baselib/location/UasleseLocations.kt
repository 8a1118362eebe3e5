/*
 * Process-wide store of the last known location, kept in mutable companion fields with no
 * synchronization. RequestHeadBean reads cityId from here, so it must be set before building
 * headers that need it.
 */
package com.syvovo.uauslese.baselib.location

class UasleseLocations {
    companion object {
        var locationLoaded:Boolean = false
        //经纬度
        var latitude : Double = 0.0
        var longitude : Double = 0.0
        //详细地址
        var address : String? = ""
        //国家信息
        var country : String = ""
        //省信息
        var province  : String = ""
        //城市信息
        var city : String = ""
        //城区信息
        var district : String = ""
        //街道信息
        var street  : String = ""
        //街道门牌号信息
        var streetNum : String = ""
        //城市编码
        var cityCode : String = ""
        //地区编码
        var adCode : String = ""
        //兴趣点信息
        var aoiName : String = ""
        //城市ID
        var cityId:String = ""
    }
}

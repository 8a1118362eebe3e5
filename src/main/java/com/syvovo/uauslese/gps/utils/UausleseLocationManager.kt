/*
 * Starts AMap location updates and copies each successful fix into the shared UasleseLocations
 * fields. init builds a new option set and registers a listener on the single client held in the
 * companion. It then applies high-accuracy mode with a two-second interval and starts the client.
 * Each successful callback overwrites the coordinates and address parts, then sends the
 * updatelocate broadcast so other components can read the new values.
 */
package com.syvovo.uauslese.gps.utils

import android.content.Intent

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.location.UasleseLocations

class UausleseLocationManager {

    fun init() {
        // The client lives in the companion, so a second instance or a second init call reuses it
        // instead of creating another.
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(AppUtils.getApp())
        }
        val mLocationOption = AMapLocationClientOption()
        mLocationOption.isNeedAddress = true

        mlocationClient?.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation) {
                // Only error code 0 counts as a fix; any other result leaves the previous values
                // unchanged.
                if (location.errorCode == 0) {
                    UasleseLocations.latitude = location.latitude
                    UasleseLocations.longitude = location.longitude
                    UasleseLocations.locationLoaded = true
                    UasleseLocations.address = location.address
                    UasleseLocations.country = location.country
                    UasleseLocations.province = location.province
                    UasleseLocations.city = location.city
                    UasleseLocations.district = location.district
                    UasleseLocations.street = location.street
                    UasleseLocations.streetNum = location.streetNum
                    UasleseLocations.cityCode = location.cityCode
                    UasleseLocations.adCode = location.adCode
                    UasleseLocations.aoiName = location.aoiName

                    // A fix at exactly 0.0, 0.0 still overwrites the fields, but no broadcast is
                    // sent for it.
                    if (UasleseLocations.longitude != 0.0 || UasleseLocations.latitude != 0.0) {
                        val intent = Intent()
                        intent.action = "com.syvovo.uauslese.action.updatelocate"
                        AppUtils.getApp().sendBroadcast(intent)
                    }
                }
            }
        })

        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // The interval is in milliseconds, so a fix is requested every two seconds.
        mLocationOption.interval = 2000
        mlocationClient?.setLocationOption(mLocationOption)
        if (mlocationClient != null) {
            mlocationClient?.startLocation()
        }
    }

    companion object {
        var mlocationClient: AMapLocationClient? = null
    }
}

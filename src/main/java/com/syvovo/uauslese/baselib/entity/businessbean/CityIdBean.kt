/*
 * Pairs a region id with its name; regionId is a String here, unlike the Int? in CityBean.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CityIdBean (
   var regionId: String?,
    var regionName: String?
)

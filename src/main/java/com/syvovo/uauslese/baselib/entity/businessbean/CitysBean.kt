/*
 * Groups a nullable list of CityBean entries under one named entry that has an id and short name.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CitysBean (
   var citys: List<CityBean>?,
    var customId: String?,
    var name: String?,
    var shortName: String?
)

/*
 * Holds one region's names, sort key and numeric ids; every property is nullable, so each reader
 * must handle missing values.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CityBean (
    var abbreviate: String?,
    var ascii: String?,
    var isDel: String?,
    var name: String?,
    var parentId: Int?,
    var pinYin: String?,
    var psort: String?,
    var regionId: Int?,
    var shortName: String?
)

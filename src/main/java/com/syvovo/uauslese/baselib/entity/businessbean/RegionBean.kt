/*
 * Nodes nest through subTreeList, so one list of top-level entries carries the whole region tree
 * that the picker shows.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import com.contrarywind.interfaces.IPickerViewData

import java.util.ArrayList

/**
 * 省市区
 */
data class RegionBean(
    var hasEnable: String?,
    var itemDesc: String?,
    var itemId: String?,
    var itemName: String?,
    var itemValue: String?,
    var parentId: String?,
    var subTreeList: ArrayList<RegionBean>?
):IPickerViewData {

    override fun getPickerViewText(): String {
        // A null name shows as empty text.
        return itemName?:""
    }
}

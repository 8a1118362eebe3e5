/*
 * Holds one filter label whose selection flag defaults to false and whose itemType defaults to 0.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class DicFilterlabelsBean(
    var filterlabelid: String?,
    var filteritemid: String?,
    var filterlabelname: String?,
    var isSelected: Boolean = false,
    var itemType:Int = 0
) {
    /**
     * Copies all five fields into a new instance, so changing isSelected on the copy leaves this
     * one unchanged.
     */
    fun clone(): DicFilterlabelsBean {
        return DicFilterlabelsBean(filterlabelid, filteritemid, filterlabelname,isSelected,itemType)
    }
}

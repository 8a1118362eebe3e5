/*
 * Holds one filter item and its label list; clone copies the item with a new label list built from
 * each label's own clone.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * ClassName:FilterListBean
 * Description:实际返回的filter过滤集合item
 */
data class FilterListBean
(
        var filterItemId: String?,
        var subClassId: String?,
        var filterItemName: String?,
        var filterItemDisplay: String?,
        var dicFilterLabels: ArrayList<DicFilterlabelsBean>?

) {

    // A null dicFilterLabels gives an empty list in the copy, so the clone never has a null label
    // list.
    fun clone(): FilterListBean {
        val list = ArrayList<DicFilterlabelsBean>()
        if (dicFilterLabels != null) {
            for (labelsBean in dicFilterLabels!!) {
                list.add(labelsBean.clone())
            }
        }
        return FilterListBean(filterItemId, subClassId, filterItemName, filterItemDisplay, list)
    }
}

/*
 * Holds an icon module's list, title and link texts, with checks for which optional strings are
 * present.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import android.text.TextUtils

data class AppIconInfoBean(
    var iconList: ArrayList<IconBean>?,
    var moduleName: String?,
    var moduleId: String?,
    var linkUrl: String?,
    var linkName: String?
) {
    fun hasTitle(): Boolean {
        return !TextUtils.isEmpty(moduleName)
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so either makes these checks return
     * false.
     */
    fun hasArrow(): Boolean {
        return !TextUtils.isEmpty(linkUrl)
    }

    fun hasSubTitle(): Boolean {
        return !TextUtils.isEmpty(linkName)
    }
}

/*
 * Carries Android app release details, and every field may be null.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class AndroidAppInfoBean(
    var downloadUrl: String?,
    var force: Boolean?,
    var releaseDesc: String?,
    var releaseVersion: String?
)

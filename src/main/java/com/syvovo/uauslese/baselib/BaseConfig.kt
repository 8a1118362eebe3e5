/*
 * Declares one string field, empty in the source, tagged with AutoTimeStampTag.
 */
package com.syvovo.uauslese.baselib

import com.yiguo.android.annotations.AutoTimeStampTag

class BaseConfig {

    @AutoTimeStampTag
    val TIME_STAMPE = ""
}

/*
 * Formats the current time with one shared pattern on every read.
 */
package com.syvovo.uauslese.baselib.utils

import java.text.SimpleDateFormat
import java.util.Date

val DATAFORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

val dateString:String
    get() = DATAFORMAT.format(Date())

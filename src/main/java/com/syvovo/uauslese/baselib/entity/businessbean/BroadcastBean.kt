/*
 * Holds one broadcast entry: a report image and its text.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class BroadcastBean(var reportImage: String?, var reportText: String?)

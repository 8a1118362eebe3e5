/*
 * Pairs a total page count with a nullable list of activity messages.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class ActivityMsgBean(var totalPage: Int, var msgList: ArrayList<ActivityMsgContent>?)

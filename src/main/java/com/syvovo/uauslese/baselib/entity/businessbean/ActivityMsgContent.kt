/*
 * Holds one activity message: title, text, time, identifier and link, each nullable.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class ActivityMsgContent(var href: String?, var msgId: String?, var msgText: String?, var msgTime: String?, var msgTitle: String?)

/*
 * Generic server reply holding a status code, message text and payload.
 */
package com.syvovo.uauslese.baselib.entity.networkbean

data class ResponseBean<T>(var code: String?, var info: String?, var data: T?)

/*
 * Generic response holder: a nullable code, an info text and a typed payload.
 */
package com.syvovo.uauslese.modulelinker.bean

data class ResponseBean<T>(var code:String?, var info:String?, var data:T?)

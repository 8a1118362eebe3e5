/*
 * Fetches data by key, either directly as a string or through a callback with optional params.
 */
package com.syvovo.uauslese.modulelinker.interfaces

interface ExternalDataGetter {
    fun getDataExt(key: String):String?
    fun getData(key: String, callback: ExternalDataCallBack,params:Map<String,String>?)
}

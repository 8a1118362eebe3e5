/*
 * Holds one tracking event with its app and device details, turns it into a string map keyed by
 * field name, and passes itself to BackLogger for upload. The companion keeps one Gson instance
 * that callers share.
 */
package com.syvovo.uauslese.modulelinker.bean

import com.google.gson.Gson
import com.syvovo.uauslese.modulelinker.logger.BackLogger

/**
 * Every field is nullable and mutable, so callers can fill the event in stages before uploading
 * it.
 */
data class LogBean(
    var project_id: String?,
    var page_id: String?,
    var page_action: String?,
    var action_type: String?,
    var action_data_id: String?,
    var action_attach: String?,
    var action_group: String?,
    var city_id: String?,
    var login_token: String?,
    var app_version: String?,
    var app_channel: String?,
    var os: String?,
    var os_version: String?,
    var device_version: String?,
    var device_idfa: String?,
    var device_idfv: String?,
    var device_android_id: String?,
    var device_imei: String?
) {
    /**
     * Each key is the property's own name, and null fields stay in the map as null values instead
     * of being dropped, so the result always has all 18 keys.
     */
    fun toMap(): Map<String, String?> {

        val map = mutableMapOf<String, String?>()
        map["project_id"] = project_id
        map["page_id"] = page_id
        map["page_action"] = page_action
        map["action_type"] = action_type
        map["action_data_id"] = action_data_id
        map["action_attach"] = action_attach
        map["action_group"] = action_group
        map["city_id"] = city_id
        map["login_token"] = login_token
        map["app_version"] = app_version
        map["app_channel"] = app_channel
        map["os"] = os
        map["os_version"] = os_version
        map["device_version"] = device_version
        map["device_idfa"] = device_idfa
        map["device_idfv"] = device_idfv
        map["device_android_id"] = device_android_id
        map["device_imei"] = device_imei
        return map
    }

    /**
     * Only hands this instance to BackLogger.asyncUploadLog, so what is sent, and when, is decided
     * there.
     */
    fun upload() {
        BackLogger.asyncUploadLog(this)
    }

    companion object {
        /**
         * Built once when the companion loads; gson() returns this same instance on every call.
         */
        private val mGson = Gson()

        fun gson(): Gson = mGson
    }
}

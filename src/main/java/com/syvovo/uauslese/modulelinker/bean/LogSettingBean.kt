/*
 * Holds the log service connection settings and saves them as JSON in the app's SharedPreferences
 * under the key "logSettingBean". store writes the current values, read loads a saved copy over
 * them, and copy transfers the fields from another instance.
 */
package com.syvovo.uauslese.modulelinker.bean

import android.content.Context

import com.syvovo.uauslese.modulelinker.logger.BackLogger

data class LogSettingBean(
    var accessKeyId:String?="YOUR_ACCESS_KEY_ID",
    var accessKeySecret:String?="YOUR_ACCESS_KEY_SECRET",
    var endpoint:String?="cn-beijing.log.aliyuncs.com",
    var project:String?="winchain-prod",
    var logStore:String?="track-log",
    var securityToken:String?="")
{
    fun store(context: Context){
        // Mode 0 is MODE_PRIVATE; commit writes synchronously and its boolean result is ignored.
        context.getSharedPreferences(context.packageName,0).edit().putString("logSettingBean", BackLogger.gson.toJson(this)).commit()
    }

    /**
     * This overloads the generated data-class copy rather than replacing it: it changes this
     * instance in place and returns nothing.
     */
    fun copy(data: LogSettingBean){
        this.accessKeyId=data.accessKeyId
        this.accessKeySecret=data.accessKeySecret
        this.endpoint=data.endpoint
        this.project=data.project
        this.logStore=data.logStore
        this.securityToken=data.securityToken
    }

    /**
     * If no entry has been saved, every field keeps its current value; otherwise all six are
     * overwritten, and a stored null replaces the value with null.
     */
    fun read(context: Context){
        context.getSharedPreferences(context.packageName,0).run {
            if(contains("logSettingBean")){
                // The "{}" fallback is used only if the key is gone by the time getString runs.
                val data= BackLogger.gson.fromJson(getString("logSettingBean","{}"),LogSettingBean::class.java)
                this@LogSettingBean.accessKeyId=data.accessKeyId
                this@LogSettingBean.accessKeySecret=data.accessKeySecret
                this@LogSettingBean.endpoint=data.endpoint
                this@LogSettingBean.project=data.project
                this@LogSettingBean.logStore=data.logStore
                this@LogSettingBean.securityToken=data.securityToken
            }
        }
    }
}

/*
 * Builds LogBean records for page views and clicks from the page and action fields the caller
 * passes in, plus device and app details read at construction. The constructor reads the app
 * version, the Android ID and the IMEI through the given Context. Its init block asks the
 * "runtimeinterface" getter for a login token and a region id. build copies the current field
 * values into a new LogBean, so values that arrive later are not in it. The companion helpers
 * construct a builder, build the bean, and then set the action data id and attach on the returned
 * bean.
 */
package com.syvovo.uauslese.modulelinker.logger

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.syvovo.uauslese.modulelinker.ModuleLinker
import com.syvovo.uauslese.modulelinker.bean.LogBean
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataGetter

import java.security.NoSuchAlgorithmException

class LogBeanBuilder constructor(page_id: String, page_action: String, action_type: String, context: Context) {

    companion object {
        /**
         * The page action is the page id with "-VIEW" appended, e.g. pageId "Home" gives
         * "Home-VIEW", and the action type is "view".
         */
        fun onEnterView(pageId: String, actionDataId: String? = "", actionAttach: String? = "", context: Context): LogBean {
            val builder = LogBeanBuilder(pageId, pageId + "-VIEW", "view", context).build()
            builder.action_data_id = actionDataId
            builder.action_attach = actionAttach
            return builder

        }

        /**
         * Uses a fixed page id with action type "click", and always sets attach to an empty
         * string.
         */
        fun onEnterHomeView(page_action: String = "", actionDataId: String = "",  context: Context): LogBean {
            val builder = LogBeanBuilder("P1SY", page_action, "click", context).build()
            builder.action_data_id = actionDataId
            builder.action_attach = ""
            return builder

        }
    }

    /**
     * context must stay declared above the fields whose initializers call getVersion, getUniqueId
     * and getIMEI; below them, those calls would read it before it is assigned.
     */
    var context: Context = context
    var page_id: String = page_id
    var page_action: String = page_action
    var action_type: String = action_type
    private val project_id = "20002"
    var action_data_id: String? = ""
    var action_attach: String? = ""
    var action_group: String? = ""
    var regionId: String? = ""
    var login_token: String? = ""
    var app_version: String? = getVersion()
    var app_channel: String? = "uauslese"
    private val os = "Android"
    private val os_version = Build.VERSION.SDK_INT.toString()
    private val device_version = "${Build.MANUFACTURER}-${Build.MODEL}"
    var device_idfa: String? = ""
    var device_idfv: String? = ""
    var device_android_id: String? = getUniqueId()
    private var device_imei = getIMEI()

    /**
     * login_token and regionId are in the built bean only if the getter calls back before build
     * runs; otherwise they keep their empty defaults. A value that is not a String makes the cast
     * inside onData throw.
     */
    init {
        (ModuleLinker.getApi("runtimeinterface") as ExternalDataGetter).apply {
            getData("loginToken", object : ExternalDataCallBack {
                override fun onData(data: Any?) {
                    login_token = data as String
                }

                override fun onFailed() {
                }

            }, null)
            getData("regionId", object : ExternalDataCallBack {
                override fun onData(data: Any?) {
                    regionId = data as String
                }

                override fun onFailed() {

                }

            }, null)
        }

    }

    /**
     * Returns an empty string when the device id is null or the call throws, for example a
     * SecurityException without the phone permission.
     */
    @SuppressLint("MissingPermission")
    private fun getIMEI(): String {
        return try {
            val telephonyMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyMgr.deviceId ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Reads the versionName of the running package; it runs during construction as the app_version
     * initializer.
     */
    fun getVersion(): String {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        return packageInfo.versionName
    }

    /**
     * Returns the Settings.Secure ANDROID_ID string unchanged.
     */
    fun getUniqueId(): String {
        //确定用户唯一id
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        try {
            return androidId
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Returns null for a null context, an empty key, a missing metadata bundle, a missing key or
     * an unknown package name; build does not call it.
     */
    fun getAppMetaData(context: Context?, key: String): String? {
        if (context == null || TextUtils.isEmpty(key)) {
            return null
        }
        var resultData: String? = null
        try {
            val packageManager: PackageManager? = context.packageManager
            if (packageManager != null) {
                val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {

                            resultData = applicationInfo.metaData.getString(key)

                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return resultData
    }

    /**
     * Copies the fields in the positional order of LogBean's constructor. project_id, os,
     * os_version and device_version are fixed per process, while the other fields can be changed
     * on the builder before this call.
     */
    fun build(): LogBean {
        return LogBean(
            project_id,
            page_id,
            page_action,
            action_type,
            action_data_id,
            action_attach,
            action_group,
            regionId,
            login_token,
            app_version,
            app_channel,
            os,
            os_version,
            device_version,
            device_idfa,
            device_idfv,
            device_android_id,
            device_imei
        )
    }
}

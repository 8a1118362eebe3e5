/*
 * Builds deep-link URLs from a scheme, a host, an optional path and query parameters gathered
 * through chained setters, then opens them with an ACTION_VIEW intent. The companion functions
 * open ready-made URLs and read query values back from the intent that launched an activity.
 * Before any launch, the package manager is asked whether some activity can handle the URL; if
 * none can, a failure toast is shown instead. A builder instance needs activity(), scheme() and
 * host() called before exec or execForResult, because those lateinit fields are read there.
 */
package com.syvovo.uauslese.baselib.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.core.net.toUri
import com.syvovo.uauslese.baselib.BuildConfig
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import java.net.URLDecoder
import java.net.URLEncoder

class RouterUtils {
    private var mPath: String? = null
    private lateinit var mActivity: Activity
    private lateinit var mHost: String
    private lateinit var mScheme: String
    /**
     * mutableMapOf keeps insertion order, so parameters appear in the URL in the order put() was
     * called, and putting the same key again replaces the earlier value.
     */
    private val paramMap = mutableMapOf<String, Any>()

    fun activity(activity: Activity): RouterUtils {
        this.mActivity = activity
        return this
    }

    fun put(key: String, value: Any): RouterUtils {
        paramMap[key] = value
        return this
    }


    fun scheme(scheme: String = SCHEME): RouterUtils {
        this.mScheme = scheme
        return this
    }

    fun host(host: String): RouterUtils {
        this.mHost = host
        return this
    }

    fun path(path: String): RouterUtils {
        this.mPath = path
        return this
    }

    /**
     * Builds the URL exactly as exec does, but starts the target for a result, so the answer
     * arrives in mActivity's onActivityResult with requestCode.
     */
    fun execForResult(requestCode: Int) {
        val builder: StringBuilder = StringBuilder()
        builder.append("$mScheme://")
        builder.append(this.mHost)
        if (!mPath.isNullOrEmpty()) {
            builder.append("/" + this.mPath)
        }

        // the last parameter gets no trailing '&'
        var startIndex = 1
        // Only values are URL-encoded, not keys; for example, put("a", 1) and put("b", "x y") give
        // "?a=1&b=x+y", because URLEncoder turns a space into '+'.
        if (paramMap.size >= 1) builder.append("?")
        for ((i, j) in paramMap) {
            // startIndex is compared before it is incremented, so it equals the map size only on
            // the last entry.
            if (startIndex++ == paramMap.size)
                builder.append("$i=${URLEncoder.encode("$j", "UTF-8")}") else
                builder.append("$i=${URLEncoder.encode("$j", "UTF-8")}&")
        }

        // The URL is shown as a toast only in debug and qa builds.
        if (BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "qa") {
            MessageBox.message(
                    AppUtils.getApp(),
                    "Open Url:$builder", Toast.LENGTH_SHORT
            ).show()
        }

        openTaskforResult(mActivity, builder.toString(), requestCode = requestCode)
    }

    /**
     * Shares its URL-building steps with execForResult; the only difference is that it starts the
     * target without asking for a result.
     */
    fun exec() {
        val builder: StringBuilder = StringBuilder()
        builder.append("$mScheme://")
        builder.append(this.mHost)
        if (!mPath.isNullOrEmpty()) {
            builder.append("/" + this.mPath)
        }

        // the last parameter gets no trailing '&'
        var startIndex = 1
        if (paramMap.size >= 1) builder.append("?")
        for ((i, j) in paramMap) {
            if (startIndex++ == paramMap.size)
                builder.append("$i=${URLEncoder.encode("$j", "UTF-8")}") else
                builder.append("$i=${URLEncoder.encode("$j", "UTF-8")}&")
        }

        if (BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "qa") {
            MessageBox.message(
                    AppUtils.getApp(),
                    "Open Url:$builder", Toast.LENGTH_SHORT
            ).show()
        }

        openTask(mActivity, builder.toString())
    }

    companion object {
        /**
         * This is the default scheme of scheme() and the one goHome and the login redirect use.
         */
        const val SCHEME = "yplpjingpin"


        fun goHome(activity: Activity) {
            RouterUtils().activity(activity).scheme(SCHEME).host("home").exec()
        }

        fun execUrl(activity: Activity, url: String?) {
            if (TextUtils.isEmpty(url)) return

            if (BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "qa") {
                MessageBox.message(
                        AppUtils.getApp(),
                        "Open Url:${url}", Toast.LENGTH_SHORT
                ).show()
            }

            if (url != null) {
                // Any URL that contains the substring isNeedLogin anywhere, while no user id is
                // set, opens the login host instead, and the requested URL is dropped rather than
                // queued.
                if (url.contains("isNeedLogin")) {
                    if (TextUtils.isEmpty(ApplicationRuntime.userId)) {
                        RouterUtils().activity(activity).scheme(SCHEME).host("login").exec()
                        return
                    }
                }
            }

            // url cannot be null here, because the TextUtils.isEmpty check above returned early
            // for null.
            openTask(activity, url!!)
        }

        /**
         * Unlike execUrl, it does not check for isNeedLogin, so no login redirect happens.
         */
        fun execUrlforResult(activity: Activity, url: String?, requestCode: Int) {
            if (TextUtils.isEmpty(url)) return

            if (BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "qa") {
                MessageBox.message(
                        AppUtils.getApp(),
                        "Open Url:${url}", Toast.LENGTH_SHORT
                ).show()
            }

            openTaskforResult(activity, url!!, requestCode)
        }

        fun loadParams(activity: Activity): Map<String, String>? {
            val intent = activity.intent

            val map = mutableMapOf<String, String>()
            // Without intent data it returns null rather than an empty map.
            intent.data ?: return null
            // The scheme and host are stored first, so a query parameter named scheme or host
            // overwrites them; a URI without a scheme or host throws on the !! operator.
            map["scheme"] = intent.data!!.scheme!!
            map["host"] = intent.data!!.host!!
            intent.data!!.queryParameterNames.forEach {
                map[it] = intent.data!!.getQueryParameter(it)!!
            }
            return map
        }

        fun loadQByKey(activity: Activity, key: String): String {
            val intent = activity.intent
            // Reads the url parameter, URL-decodes it and parses it as a URI of its own, then
            // returns that URI's key parameter. Any failure, such as missing data or a missing url
            // parameter, yields "", and so does a missing key.
            return try {
                URLDecoder.decode(intent.data!!.getQueryParameter("url"), "utf-8")
                    .toUri().getQueryParameter(key)?:""

            }catch (e:Exception){
                ""
            }
        }

        /**
         * A null package manager, or an empty result list, counts as unsupported.
         */
        private fun isActionSupport(context: Context, url: String): Boolean {
            val packageManager: PackageManager? = context.packageManager
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val infoList = packageManager?.queryIntentActivities(intent, 0)
            return !(infoList == null || infoList.isEmpty())
        }

        /**
         * Falls back to a long failure toast when no activity resolves the URI, so startActivity
         * is never called for an unhandled URI.
         */
        private fun openTask(activity: Activity, uri: String) {
            val context: Context = activity
            if (!isActionSupport(context, uri)) {
                val message = activity.getString(R.string.no_action_found)
                MessageBox.failedMessage(
                        context,
                        message,
                        Toast.LENGTH_LONG
                ).show()
                return
            }

            val intent = Intent(Intent.ACTION_VIEW, uri.toUri())
            activity.startActivity(intent)

        }

        /**
         * Makes the same support check as openTask, then starts the target with
         * startActivityForResult.
         */
        private fun openTaskforResult(activity: Activity, uri: String, requestCode: Int) {
            val context: Context = activity
            if (!isActionSupport(context, uri)) {
                val message = activity.getString(R.string.no_action_found)
                MessageBox.failedMessage(
                        context,
                        message,
                        Toast.LENGTH_LONG
                ).show()
                return
            }

            val intent = Intent(Intent.ACTION_VIEW, uri.toUri())
            activity.startActivityForResult(intent, requestCode)
        }
    }

}

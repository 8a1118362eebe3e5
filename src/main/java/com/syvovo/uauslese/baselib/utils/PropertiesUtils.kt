/*
 * Loads one URL properties asset chosen by build type into a shared Properties object, which
 * urlProperties exposes. initProperties must run before any read, or urlProperties returns null.
 */
package com.syvovo.uauslese.baselib.utils

import android.content.Context

import com.syvovo.uauslese.baselib.BuildConfig

import java.util.Properties

class PropertiesUtils {

    companion object {

        private var URLPROPERTIES: Properties? = null
        /**
         * The setter discards any assigned value, so only initUrlProperties can change the held
         * object.
         */
        var urlProperties: Properties?
            get() = URLPROPERTIES
            set(value) {}

        fun initProperties(context: Context) {
            initUrlProperties(context)
        }

        private fun initUrlProperties(context: Context) {
            // Each call replaces earlier values with a fresh object. A build type that matches
            // none of the four checks leaves it empty, and use closes each asset stream after
            // loading.
            URLPROPERTIES = Properties()

            if (BuildConfig.BUILD_TYPE == "debug") {
                context.assets.open("dev.url.properties").use { URLPROPERTIES?.load(it) }
            }
            if (BuildConfig.BUILD_TYPE == "qa") {
                context.assets.open("qa.url.properties").use { URLPROPERTIES?.load(it) }
            }
            if (BuildConfig.BUILD_TYPE == "pre") {
                context.assets.open("pre.url.properties").use { URLPROPERTIES?.load(it) }
            }
            if (BuildConfig.BUILD_TYPE == "release") {
                context.assets.open("pub.url.properties").use { URLPROPERTIES?.load(it) }
            }
        }
    }
}

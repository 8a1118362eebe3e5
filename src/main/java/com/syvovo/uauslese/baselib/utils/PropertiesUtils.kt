package com.syvovo.uauslese.baselib.utils

import android.content.Context

import com.syvovo.uauslese.baselib.BuildConfig

import java.util.Properties

class PropertiesUtils {

    companion object {

        private var URLPROPERTIES: Properties? = null
        var urlProperties: Properties?
            get() = URLPROPERTIES
            set(value) {}

        fun initProperties(context: Context) {
            initUrlProperties(context)
        }

        /**
         * Loads the asset file that matches the build type. Any other build type leaves the
         * properties empty. urlProperties stays null until initProperties has run.
         */
        private fun initUrlProperties(context: Context) {
            // A fresh instance on each call, so calling again reloads from scratch and drops
            // earlier keys.
            URLPROPERTIES = Properties()

            if (BuildConfig.BUILD_TYPE == "debug") {
                URLPROPERTIES?.load(context.assets.open("dev.url.properties"))
            }
            if (BuildConfig.BUILD_TYPE == "qa") {
                URLPROPERTIES?.load(context.assets.open("qa.url.properties"))
            }
            if (BuildConfig.BUILD_TYPE == "pre") {
                URLPROPERTIES?.load(context.assets.open("pre.url.properties"))
            }
            if (BuildConfig.BUILD_TYPE == "release") {
                URLPROPERTIES?.load(context.assets.open("pub.url.properties"))
            }
        }
    }
}

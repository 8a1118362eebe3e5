/*
 * Reads the running app's version name from the package manager on every access, using the
 * application held by AppUtils.
 */
package com.syvovo.uauslese.baselib.utils

import android.content.pm.PackageInfo

import com.syvovo.uauslese.baselib.base.AppUtils

class PackageUtils {

    companion object {
        val version: String
            get() {
                val packageManager = AppUtils.app.packageManager
                val packInfo: PackageInfo
                packInfo = packageManager.getPackageInfo(AppUtils.app.packageName, 0)
                return packInfo.versionName
            }
    }
}

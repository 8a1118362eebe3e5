package com.syvovo.uauslese.baselib.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import com.syvovo.uauslese.baselib.base.AppUtils

/**
 * Screen, version and device facts of the running device. Sizes in the layouts are given for a
 * 1242 px wide design and scaled to the screen by getRealPix.
 */
class DeviceUtils {

    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    @get:JvmName("screenWidthValue")
    val screenWidth: Int
        get() = getScreenWidth()

    fun getScreenWidth(): Int = getDisplayMetrics(AppUtils.app).widthPixels

    fun getScreenHeight(): Int = getDisplayMetrics(AppUtils.app).heightPixels

    /** Design pixels (1242 wide) to screen pixels. */
    fun getRealPix(designPix: Int): Int = designPix * getScreenWidth() / 1242

    fun dip2px(context: Context, dp: Float): Int = (dp * getDisplayMetrics(context).density + 0.5f).toInt()

    /** Height of the status bar, which full-screen pages leave free above their header. */
    fun getDimensionPixelSize(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id)
        else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, getDisplayMetrics(context)).toInt()
    }

    /** Height of the navigation bar when it takes room below the content, else 0. */
    fun getNavigationBarHeightIfRoom(activity: Activity): Int {
        val real = DisplayMetrics()
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealMetrics(real)
        return Math.max(0, real.heightPixels - getDisplayMetrics(activity).heightPixels)
    }

    /** Lays the view out unbounded, so measuredWidth/measuredHeight hold its wanted size. */
    fun measureWidthAndHeight(view: View) {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
    }

    @get:JvmName("versionNameValue")
    val versionName: String
        get() = getVersionName()

    fun getVersionName(): String = try {
        AppUtils.app.packageManager.getPackageInfo(AppUtils.app.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** The Android id: stable for this app on this device. */
    @SuppressLint("HardwareIds")
    fun getUniqueId(): String = Settings.Secure.getString(AppUtils.app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The phone's device id where the permission is granted, else "". */
    @SuppressLint("HardwareIds", "MissingPermission")
    fun getIMEI(): String = try {
        val tm = AppUtils.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        @Suppress("DEPRECATION")
        (if (Build.VERSION.SDK_INT >= 26) tm.imei else tm.deviceId) ?: ""
    } catch (e: Exception) {
        ""
    }

    /** "WIFI", "MOBILE", another network's type name, or "NONE" when offline. */
    @SuppressLint("MissingPermission")
    fun getNetworkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        val info = cm.activeNetworkInfo
        @Suppress("DEPRECATION")
        val name: String? = info?.typeName
        return if (info == null || !info.isConnected || name == null) "NONE" else name.toUpperCase()
    }
}

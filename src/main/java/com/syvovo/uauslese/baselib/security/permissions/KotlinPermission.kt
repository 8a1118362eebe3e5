/*
 * Checks which permissions an Activity's PermissionTag annotation lists, explains any that are not
 * granted in a dialog, and then requests them with ActivityCompat.requestPermissions under code
 * 243. requestPermission is the entry point. It stores the callback per Activity in a shared
 * companion map, reads the annotation and builds the explanation from the two resource maps. It
 * then either shows the dialog through showAuthorizeDialog or requests directly. The dialog's
 * confirm button calls startRequest, while cancel passes the denied map to the callback.
 */
package com.syvovo.uauslese.baselib.security.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.View
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.widget.dialog.NormalDialog

/**
 * 基于Kotlin 的权限检查装饰者
 */
class KotlinPermission(val activity: Activity) {

    /**
     * to hold all callback mappings
     */
    companion object {

        /**
         * 权限请求code
         */
        const val PERMISSION_REQUESTCODE = 243

        /**
         * Filled by requestPermission; the only removal here is clear() in the no-permissions
         * branch, which empties it for every Activity at once.
         */
        val permissionCallbackMap: MutableMap<Activity,(Map<String, Int>?)->Unit> = mutableMapOf()

        /**
         * 转储权限等级，应对不同权限作出不同的选择(高且必要 -> 低)
         */
        val priorityMsgMap: MutableMap<String,Int> = mutableMapOf(
            Manifest.permission.CAMERA to R.string.permission_camera,
            Manifest.permission.READ_EXTERNAL_STORAGE to R.string.permission_file,
            Manifest.permission.WRITE_EXTERNAL_STORAGE to R.string.permission_file,
            Manifest.permission.ACCESS_COARSE_LOCATION to R.string.permission_location,
            Manifest.permission.READ_PHONE_STATE to R.string.permission_phonestate
        )

        /**
         * Parallel to priorityMsgMap with usage texts; both storage permissions share one string,
         * so the contains check in requestPermission adds it only once.
         */
        val priorityUsgMap: MutableMap<String,Int> = mutableMapOf(
            Manifest.permission.CAMERA to R.string.permission_camerausage,
            Manifest.permission.READ_EXTERNAL_STORAGE to R.string.permission_fileusage,
            Manifest.permission.WRITE_EXTERNAL_STORAGE to R.string.permission_fileusage,
            Manifest.permission.ACCESS_COARSE_LOCATION to R.string.permission_locationusage,
            Manifest.permission.READ_PHONE_STATE to R.string.permission_phonestateusage
        )
    }

    //开始执行Android6.0的权限请求机制
    fun startRequest(permissionArray: Array<String>?): KotlinPermission{
        // permissionArray must be non-null or the !! throws; the platform delivers the outcome for
        // code 243 to the Activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity,permissionArray!!, PERMISSION_REQUESTCODE)
        return this
    }

    /**
     * 用户提示执行申请
     * @param activity 当前运行Activity
     * @param msg 申请权限描述文字
     * @param onCancelPressed 点击取消后回调
     * @param permissionArray 注册权限集合
     */
    fun showAuthorizeDialog(activity: Activity, msg: String, onCancelPressed:View.OnClickListener,permissionArray: Array<String>?) {
        // The dialog cannot be dismissed by back or outside taps, so the user must choose: confirm
        // requests only the passed array, cancel runs onCancelPressed.
        NormalDialog(activity).setMsg(msg)
            .addButtons(AppUtils.app.getString(R.string.iknow), listener = object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    startRequest(permissionArray)
                }
            })
            .addButtons(AppUtils.app.getString(R.string.cancel), listener = onCancelPressed).apply { setCancelable(false) }.show()
    }

    /**
     * 执行权限请求.
     * @param callback 用户拒绝的权限集合
     */
    fun requestPermission(callback: (Map<String, Int>?) -> Unit): KotlinPermission {
        permissionCallbackMap.put(activity,callback)

        // Stays null when the Activity class carries no PermissionTag, which leads to the else
        // branch below.
        var permissionArray: Array<String>? = null
        //解注解
        for (item in activity.javaClass.annotations) {
            if (item is PermissionTag) {
                permissionArray = item.permissionArray
            }
        }

        if (permissionArray != null && permissionArray.isNotEmpty()) {
            val failedArray: MutableMap<String, Int> = mutableMapOf()
            var failedUserSection = StringBuilder()
            var failedItem:MutableList<String> = mutableListOf()
            for (it in permissionArray) {
                // Each denied permission maps to -1 in failedArray, and failedItem keeps them in
                // annotation order for the dialog text and the request.
                if (ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED) {
                    failedArray[it] = -1
                    failedItem.add(it)
                }
            }

            failedUserSection.append(AppUtils.app.getString(R.string.permission_hint))
            failedItem.forEach {
                // A denied permission missing from priorityMsgMap makes !! throw; contains skips
                // texts already present, e.g. READ and WRITE storage add permission_file once.
                if (!failedUserSection.contains(AppUtils.app.getString(priorityMsgMap[it]!!))) {
                    failedUserSection.append("\n").append(AppUtils.app.getString(priorityMsgMap[it]!!))
                }
            }

            failedUserSection.append("\n").append(AppUtils.app.getString(R.string.permission_usage))
            failedItem.forEach {
                if (!failedUserSection.contains(AppUtils.app.getString(priorityUsgMap[it]!!))) {
                    failedUserSection.append("\n").append(AppUtils.app.getString(priorityUsgMap[it]!!))
                }
            }

            // When nothing is denied, the whole annotated array is still passed to
            // requestPermissions, so the result arrives without any explanation dialog.
            if (failedArray.size > 0) {
                showAuthorizeDialog(activity, failedUserSection.toString(), View.OnClickListener {
                    // Only cancelling calls the callback here, with the -1 map; confirming leaves
                    // the callback in the map untouched.
                    callback(failedArray)
                }, failedItem.toTypedArray())
            } else {
                startRequest(permissionArray)
            }
        } else {
            // With no declared permissions, every stored callback is dropped and this one receives
            // null.
            permissionCallbackMap.clear()
            callback(null)
        }
        return this
    }
}

/*
 * Contract through which this module reaches host-app services it does not provide itself: page
 * navigation, receivers for the logged-out state, hashing, short messages, dialogs, image browsing
 * and upload, app identity values, conversation rating and several pickers. Results come back
 * through ExternalDataCallBack, OnRequestFinishedListener, BottomSheetConfirmedListener,
 * OnPopWindowViewListener or plain click listeners rather than return values, so callers must
 * react inside those callbacks.
 */
package com.syvovo.uauslese.modulelinker.interfaces

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import com.syvovo.uauslese.modulelinker.bean.SingerPickerArrayEntity
import java.util.ArrayList

interface ExternalGeneralInterface {

    /**
     * requestCode lets the calling activity match the returned result in its own result handling.
     */
    fun startPageForResult(activity: Activity, url: String, requestCode: Int)
    /**
     * 生成一个未登录receiver
     */
    fun generateUnlogReceiver(activity: Activity): BroadcastReceiver
    fun md5(text: String): String
    fun messageBox(context: Context, msg:String,length:Int)
    fun normalCancelableDialog(activity: Activity, msg: String, btns: Array<out String>, actions: Array<out View.OnClickListener>)
    fun imageBrowser(activity: Activity, beans:ArrayList<String>, firstIndex:Int, showSave: Boolean)

    /**
     * @param imgPath 绝对路径（本地）
     */
    fun alioosUpload(callback: ExternalDataCallBack, imgPath: String)

    /**
     * Overload that takes an Intent instead of an absolute local image path.
     */
    fun alioosUpload(callback: ExternalDataCallBack, data: Intent)
    fun clearUploadTasks()

    fun getUrl(tag:String):String
    fun versionName():String
    fun appKey():String
    fun appId():String
    fun evaluationConversation(receiverId:String, score:Int, listener: OnRequestFinishedListener)
    fun choiceDialog(activity: Activity, msg: String, onOk: View.OnClickListener, onCancel: View.OnClickListener)
    /**
     * Kotlin forbids overriding methods from redeclaring these defaults, so callers that omit
     * arguments always get 10000 characters, the given placeholder and 3 visible lines.
     */
    fun inputDialog(activity: Activity, callback: ExternalDataCallBack, maxtextlength:Int = 10000, placeholder: String? = "请输入内容", maxvisiblelines: Int = 3)
    /**
     * @param onView 回调弹窗的View、layout的id和PopupWindow句柄
     */
    fun showPopupWindow(activity: Activity, layoutId: Int, onView: OnPopWindowViewListener)
    fun showProvinceCityZonePicker(activity: Activity, callback: ExternalDataCallBack,provinceId: String?, cityId: String?, districtId: String?)
    /**
     * pick is typed Any, so the shape it must have is left to the implementation.
     */
    fun showDoubleComponentsPicker(activity: Activity,callback: ExternalDataCallBack, pick: Any,title:String?)
    /**
     * @param title 标题
     * @param firstIndex 第一个选项选中的索引值
     * @param beans 数据源
     * @param listener 接口方法
     */
    fun showSinglePicker(activity: Activity,  firstIndex: Int, beans: MutableList<SingerPickerArrayEntity>, title: String, listener: BottomSheetConfirmedListener)

    /**
     * 选择图片的弹框
     * @param activity 上下文对象
     * @param onCameraClicked 拍照点击事件
     * @param onPhotoClicked 从相册选图片点击事件
     */

    fun showImageChooser(activity: Activity, onCameraClicked:View.OnClickListener, onPhotoClicked:View.OnClickListener)
    fun showAuthorDialog(activity: Activity, msg:String, actionCode:Int, onOk:View.OnClickListener, onCancel:View.OnClickListener)
}

/*
 * Implements the cross-module ExternalGeneralInterface by turning calls from other modules into
 * this app's own pickers, dialogs, popups, uploads, network requests and page routing. Results go
 * back through the caller's ExternalDataCallBack, OnRequestFinishedListener or click listeners,
 * and network replies are observed on the Android main thread. The one piece of shared state is
 * the three parallel region lists. showProvinceCityZonePicker fills them through getZoneData and
 * onGetRegion when they are empty and reuses them on later calls, so province, city and district
 * positions must stay aligned.
 */
package com.syvovo.uauslese.baselib.core

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.RouterConfig
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.UnloginReceiver
import com.syvovo.uauslese.baselib.entity.businessbean.RegionBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.ExternalNetUtils
import com.syvovo.uauslese.baselib.net.packagetransfer.UploadFileCallBack
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.services.IMServices
import com.syvovo.uauslese.baselib.services.MyInformationService
import com.syvovo.uauslese.baselib.utils.AliOOSUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.utils.NetMd5Util
import com.syvovo.uauslese.baselib.widget.BottomSheetView
import com.syvovo.uauslese.baselib.widget.CommentGalleryActivity
import com.syvovo.uauslese.baselib.widget.CommonPopupWindow
import com.syvovo.uauslese.baselib.widget.ViewInterface
import com.syvovo.uauslese.baselib.widget.dialog.InputDialog
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.baselib.widget.dialog.NormalDialog
import com.syvovo.uauslese.baselib.widget.gallery.commentgallerylib.CommentGalleryIVBean
import com.syvovo.uauslese.baselib.widget.picker.DataPicker
import com.syvovo.uauslese.baselib.widget.picker.DataPickerAdapter
import com.syvovo.uauslese.modulelinker.bean.SingerPickerArrayEntity
import com.syvovo.uauslese.modulelinker.interfaces.BottomSheetConfirmedListener
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack
import com.syvovo.uauslese.modulelinker.interfaces.ExternalGeneralInterface
import com.syvovo.uauslese.modulelinker.interfaces.OnPopWindowViewListener
import com.syvovo.uauslese.modulelinker.interfaces.OnRequestFinishedListener
import com.syvovo.weexapp.entity.PickerEntity
import com.syvovo.weexapp.entity.PickerEntity.PickerChildrenData
import com.syvovo.weexapp.entity.PickerEntity.PickerData
import com.yiguo.orderscramble.kotlinplugin.setOnClick

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 提供外部模块需要的功能。
 */
class GeneralApplicationRuntimeInterface : ExternalGeneralInterface {
    /**
     * Shows a two-column picker over pick, which must be a PickerEntity with non-null data, or the
     * cast or the !! throws. Only positions are reported back, never titles, so the caller maps
     * the indexes onto its own data.
     */
    override fun showDoubleComponentsPicker(
        activity: Activity,
        callback: ExternalDataCallBack,
        pick: Any, title: String?
    ) {

        DataPicker<PickerData>(activity).show(
            object : DataPickerAdapter<PickerData>((pick as PickerEntity).data!!) {
                override fun getFirstName(t: PickerData): String {
                    return t.title
                }

                override fun getSecondName(t: Any): String {
                    return (t as PickerChildrenData).title
                }

                // The children list is cast to MutableList<Any> so the adapter can hold
                // second-level items generically, and getSecondName casts each item back to
                // PickerChildrenData.
                override fun getSecondList(t: PickerData): MutableList<Any> {
                    return t.children as MutableList<Any>
                }

                // Example: choosing the third child of the second entry sends {firstSelectIndex:
                // 1, secondSelectIndex: 2} to callback.onData.
                override fun onResult(t: PickerData, firstPosition: Int, secondPosition: Int) {
                    val result = JSONObject().apply {
                        put("firstSelectIndex", firstPosition)
                        put("secondSelectIndex", secondPosition)
                    }
                    callback.onData(result)
                }
            })
    }

    //用于显示级联选择
    var regionList_province = arrayListOf<RegionBean>()
    /**
     * These lists run parallel to regionList_province. regionList_city[i] holds the cities of
     * province i, and regionList_area[i][j] holds the districts of city j in province i, which is
     * the nested shape the three linked picker columns are given.
     */
    var regionList_city = arrayListOf<ArrayList<RegionBean>>()
    var regionList_area = arrayListOf<ArrayList<ArrayList<RegionBean>>>()


    /**
     * Flattens the region tree into the three parallel lists. A missing subTreeList becomes an
     * empty list instead of being skipped, so every index still lines up with its parent. Example:
     * two provinces, the first with cities A and B and the second with none, give regionList_city
     * = [[A, B], []] and regionList_area = [[districts of A, districts of B], []].
     */
    fun onGetRegion(data: ArrayList<RegionBean>) {
        regionList_province = data
        data.forEach {
            regionList_city.add(it.subTreeList ?: arrayListOf())
        }
        data.forEach {
            val subArray1 = arrayListOf<ArrayList<RegionBean>>()
            it.subTreeList?.forEach { subItem ->
                subArray1.add(subItem.subTreeList ?: arrayListOf())
            }
            regionList_area.add(subArray1)
        }
    }

    /**
     * Builds and shows the three-column region picker from the cached lists, so onGetRegion must
     * already have filled them. On confirm, the three wheel positions are turned back into ids and
     * names by indexing the same lists, and the result goes to callback.onData as one JSON object.
     */
    fun showAddressDialog(
        activity: Activity,
        callback: ExternalDataCallBack,
        provinceId: String?,
        cityId: String?,
        districtId: String?
    ) {
        val pvOptions = OptionsPickerBuilder(activity,
            OnOptionsSelectListener { options1, options2, options3, _ ->
                val dataresult = JSONObject().apply {
                    put("provinceId", regionList_province[options1].itemId)
                    put("provinceName", regionList_province[options1].itemName)
                    put("cityId", regionList_city[options1][options2].itemId)
                    put("cityName", regionList_city[options1][options2].itemName)
                    // Each column's position is valid only under the positions chosen in the
                    // columns before it, which is why the district lookup needs all three indexes.
                    put("districtId", regionList_area[options1][options2][options3].itemId)
                    put("districtName", regionList_area[options1][options2][options3].itemName)
                }
                callback.onData(dataresult)
            }).setCancelText(activity.getString(R.string.picker_cancel))
            .setSubmitText(activity.getString(R.string.picker_ok)).build<RegionBean>()

        // The data is handed to the picker first, and setPickerSelect then moves the wheels to the
        // caller's current ids before the picker appears.
        pvOptions.setPicker(regionList_province, regionList_city, regionList_area)
        setPickerSelect(provinceId, cityId, districtId, pvOptions)
        pvOptions.show()
    }

    /**
     * Converts the given ids into wheel positions and preselects them. Each id is looked up on its
     * own, not inside the chosen parent. The city index is cityId's position within the first
     * province city list that contains it, and the district index is found the same way within the
     * first matching city list. An empty, null or unknown id gives -1.
     */
    private fun setPickerSelect(
        provinceId: String?,
        cityId: String?,
        districtId: String?,
        pvOptions: OptionsPickerView<RegionBean>
    ) {
        val provinceIndex = if (!TextUtils.isEmpty(provinceId)) regionList_province.indexOfFirst {
            it.itemId.equals(provinceId)
        } else -1
        // Example: if cityId is the second entry of whichever city list holds it, cityIndex is 1,
        // whatever the province index is.
        val cityIndex = if (!TextUtils.isEmpty(cityId)) regionList_city.firstOrNull {
            it.any { citybean -> citybean.itemId.equals(cityId) }
        }?.indexOfFirst { citybean ->
            citybean.itemId.equals(cityId)
        } ?: -1 else -1
        val districtIndex =
            if (!TextUtils.isEmpty(districtId)) regionList_area.firstOrNull { itlast ->
                itlast.any { itlist -> itlist.any { it.itemId.equals(districtId) } }
            }?.firstOrNull {
                it.any { itlast -> itlast.itemId.equals(districtId) }
            }?.indexOfFirst {
                it.itemId.equals(districtId)
            } ?: -1 else -1

        // Lower levels that are not found fall back to 0. Example: a province at 3, a city at 1
        // and an unknown district give setSelectOptions(3, 1, 0). A known province with an unknown
        // city but a known district matches no earlier branch and ends at (0, 0, 0).
        if (provinceIndex != -1 && cityIndex != -1 && districtIndex != -1) {
            pvOptions.setSelectOptions(
                provinceIndex,
                cityIndex, districtIndex
            )
        } else if (provinceIndex != -1 && cityIndex != -1 && districtIndex == -1) {
            pvOptions.setSelectOptions(
                provinceIndex,
                cityIndex, 0
            )
        } else if (provinceIndex != -1 && cityIndex == -1 && districtIndex == -1) {
            pvOptions.setSelectOptions(
                provinceIndex,
                0, 0
            )
        } else {
            pvOptions.setSelectOptions(0, 0, 0)
        }

    }


    /**
     * Loads the whole region tree and, on success, caches it and opens the picker. The request is
     * sent on the io scheduler, and the reply is handled on the main thread, where the picker
     * views are created.
     */
    fun getZoneData(
        activity: Activity,
        callback: ExternalDataCallBack,
        provinceId: String?,
        cityId: String?,
        districtId: String?
    ) {
        // The body is the JSON {"pageNum":0}, serialized with the app's Gson instance.
        val request = mutableMapOf("pageNum" to 0)
        ExternalNetUtils.mRetrofitManager.getService(MyInformationService::class.java)
            .getAllRegion(
                (RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    AppUtils.component.gson().toJson(request)
                ))
            ).subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                ErrorConsumerObserver<ResponseBean<ArrayList<RegionBean>>>({ _, _ ->
                    callback.onFailed()
                }, {
                    // Only code "001" with non-null data counts as success. Any other reply, like
                    // a network error, ends in callback.onFailed and no picker is shown.
                    if (it.code == "001" && it.data != null) {
                        onGetRegion(it.data!!)
                        showAddressDialog(activity, callback, provinceId, cityId, districtId)
                    } else {
                        callback.onFailed()
                    }
                })
            )
    }

    override fun showProvinceCityZonePicker(
        activity: Activity,
        callback: ExternalDataCallBack,
        provinceId: String?,
        cityId: String?,
        districtId: String?
    ) {
        // The cache is used only when all three lists are non-empty. Otherwise the regions are
        // fetched first, and getZoneData opens the picker itself once they arrive.
        if (regionList_province.size > 0 && regionList_city.size > 0 && regionList_area.size > 0) {
            showAddressDialog(activity, callback, provinceId, cityId, districtId)
        } else {
            getZoneData(activity, callback, provinceId, cityId, districtId)
        }
    }

    override fun imageBrowser(
        activity: Activity, beans: ArrayList<String>,
        firstIndex: Int, showSave: Boolean
    ) {
        // A firstIndex beyond the last position is reset to 0. For example, with 3 urls and
        // firstIndex 5 the gallery opens at 0. Negative values pass through unchanged, and the
        // same url list is given as both arguments of convertItems.
        CommentGalleryActivity.startWithElement(
            activity,
            CommentGalleryIVBean.convertItems(beans, beans),
            if (firstIndex > (beans.size - 1)) 0 else firstIndex, showSave
        )
    }

    override fun clearUploadTasks() {
        AliOOSUtils.clearUploadTasks()
    }

    /**
     * Uploads one file path. On success, whatever AliOOSUtils reports is forwarded unchanged to
     * callback.onData. On failure, onFailed is called and then a long toast shows the error text.
     */
    override fun alioosUpload(
        callback: ExternalDataCallBack,
        imgPath: String
    ) {
        val uploadCallback = object : UploadFileCallBack {
            override fun allFinished() {

            }

            override fun uploadFailed(msg: String, code: Int) {
                callback.onFailed()
                // Observable.just(0) only hops onto the main thread so the toast is shown there,
                // whichever thread reports the failure; the emitted value is ignored.
                Observable.just(0)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        MessageBox.message(AppUtils.app!!, "上传图片失败$msg", Toast.LENGTH_LONG).show()
                    }
            }

            override fun uploadSucceed(any: Any) {
                callback.onData(any)
            }
        }

        AliOOSUtils.upload(uploadCallback, imgPath)
    }

    /**
     * Uploads every file in the PictureSelector result held by data, one per iterator item. Each
     * success adds a JSON object shaped like a server reply (code "001", an info text, and data
     * with type and url) to uploadResult. allFinished then sends the whole list to
     * callback.onData. Each failed file calls onFailed separately and shows its own toast.
     */
    override fun alioosUpload(callback: ExternalDataCallBack, data: Intent) {
        val uploadResult = ArrayList<JSONObject>()
        AliOOSUtils.upload(object : UploadFileCallBack {
            // The picked files answer one after another, in the order they were picked.
            var index = 0

            override fun uploadSucceed(any: Any) {
                val item = any as String
                val json = JSONObject()
                val dataJson = JSONObject()
                // The media type is the uploaded item's own. "0" marks video and "1" marks anything
                // else.
                val isNotVideo = PictureMimeType.pictureToVideo(
                    PictureSelector.obtainMultipleResult(
                        data
                    )[index++].pictureType
                ) != PictureConfig.TYPE_VIDEO
                dataJson["type"] = if (isNotVideo) "1" else "0"
                dataJson["url"] = item
                json["data"] = dataJson
                json["info"] = "上传成功"
                json["code"] = "001"
                uploadResult.add(json)
            }

            override fun allFinished() {
                callback.onData(uploadResult)
            }

            override fun uploadFailed(msg: String, code: Int) {
                // Advancing index on failure keeps it aligned with the iterator. Without it, the
                // next success would read the failed file's media type instead of its own.
                index++
                callback.onFailed()
                Observable.just(0)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        MessageBox.message(AppUtils.app!!, "上传失败$msg", Toast.LENGTH_LONG).show()
                    }
            }
        }, PictureSelector.obtainMultipleResult(data).iterator())
    }

    /**
     * 生成未登录广播接收器。
     */
    override fun generateUnlogReceiver(activity: Activity): BroadcastReceiver {
        return UnloginReceiver(activity)
    }

    /**
     * Sends the conversation score as the JSON {imReceiverId, score}. A transport error, or a
     * reply whose code is not "001", shows the message as a short failure toast and calls
     * listener.onFailed. Exceptions thrown by the listener are swallowed, so they do not escape
     * into the Rx subscriber.
     */
    override fun evaluationConversation(
        receiverId: String, score: Int,
        listener: OnRequestFinishedListener
    ) {

        val request = mutableMapOf("imReceiverId" to receiverId, "score" to score)
        ExternalNetUtils.mRetrofitManager.getService(IMServices::class.java)
            .evaluateIM(
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    AppUtils.component.gson().toJson(request)!!
                )
            ).subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                ErrorConsumerObserver<ResponseBean<Boolean>>({
                    code: Int, msg: String ->
                    AppUtils.app.let { MessageBox.failedMessage(it, msg, Toast.LENGTH_SHORT).show() }
                     try {
                        listener.onFailed()
                    } catch (e: Exception) {
                    }
                }, { result ->
                    if (result.code != "001") {
                        AppUtils.app.let { MessageBox.failedMessage(it, result.info!!, Toast.LENGTH_SHORT).show() }
                        try {
                            listener.onFailed()
                        } catch (e: Exception) {
                        }
                    } else {
                        // On success the reply's info is shown, if any, and onData gets null.
                        // Anything thrown in this block is caught.
                        try {
                            AppUtils.app.let { app -> result.info?.let { MessageBox.failedMessage(app, it, Toast.LENGTH_SHORT).show() } }
                            listener.onData(null)
                        } catch (e: Exception) {
                        }
                    }
                }))
    }

    /**
     * Buttons are added in array order, pairing btns[i] with actions[i], so both arrays must be
     * the same length. The assert checks this only when JVM assertions are enabled. The dialog can
     * be dismissed without pressing any button.
     */
    override fun normalCancelableDialog(
        activity: Activity,
        msg: String,
        btns: Array<out String>,
        actions: Array<out View.OnClickListener>
    ) {
        assert(btns.size == actions.size)
        val dialog = NormalDialog(activity).setMsg(msg)
        for (i in btns.indices) {
            dialog.addButtons(btns[i], actions[i])
        }
        dialog.setCancelable(true)
        dialog.show()
    }

    override fun showAuthorDialog(
        activity: Activity,
        msg: String,
        actionCode: Int,
        onOk: View.OnClickListener,
        onCancel: View.OnClickListener
    ) {

        // The dialog is not cancelable, so the user must press one of the two buttons. The first
        // button is labelled with R.string.iknow and runs onOk, and the second runs onCancel.
        val dialog = NormalDialog(activity)
        dialog
            .setMsg(msg)
            .addButtons(activity.getString(R.string.iknow), onOk)
            .addButtons(activity.getString(R.string.cancel), onCancel)
            .setCancelable(false)
        dialog.show()

    }

    override fun choiceDialog(
        activity: Activity,
        msg: String,
        onOk: View.OnClickListener,
        onCancel: View.OnClickListener
    ) {
        // The OK and cancel labels come from the application's resources rather than the
        // activity's.
        NormalDialog.normalChoiceDialog(
            context = activity, msg = msg,
            strOK = AppUtils.app.getString(R.string.ok),
            strCancal = AppUtils.app.getString(R.string.cancel),
            onOk = onOk, onCancel = onCancel
        )
    }

    override fun getUrl(tag: String): String {
        return RouterConfig.getUrl(tag)
    }

    override fun messageBox(context: Context, msg: String, length: Int) {
        MessageBox.message(context, msg, length).show()
    }

    override fun inputDialog(
        activity: Activity, callback: ExternalDataCallBack,
        maxtextlength: Int, placeholder: String?, maxvisiblelines: Int
    ) {
        // Each confirmed text is forwarded unchanged to callback.onData. The length limit,
        // placeholder and visible-line count pass straight through to InputDialog.
        InputDialog.show(
            activity, object : InputDialog.CallBack {
                override fun onTextCallBack(text: String) {
                    callback.onData(text)
                }

            }, maxtextlength, placeholder, maxvisiblelines
        )
    }

    override fun md5(text: String): String {
        return NetMd5Util().encode(text)
    }

    override fun versionName(): String {
        return DeviceUtils().getVersionName()
    }

    /**
     * Shows a bottom popup from popup_photobase with camera, album and cancel entries. The camera
     * and album entries run their listener and then dismiss the popup, and cancel only dismisses
     * it. The background is dimmed to level 0.5, and touches outside close the popup.
     */
    override fun showImageChooser(
        activity: Activity, onCameraClicked: View.OnClickListener,
        onPhotoClicked: View.OnClickListener
    ) {
        val popView = LayoutInflater.from(activity).inflate(R.layout.popup_photobase, null)
        CommonPopupWindow.Builder(activity)
            .setView(popView).apply {
                // popWindow is nullable, hence the safe call before showAtLocation. The popup is
                // anchored at the bottom of the activity's content view with no offset.
                val popWindow = setBackGroundLevel(0.5f)
                    .setOutsideTouchable(true)
                    .setAnimationStyle(R.style.bottom_pop)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, popView.measuredHeight)
                    .setViewOnClickListener(object : ViewInterface {
                        override fun getChildView(
                            view: View?,
                            layoutResId: Int,
                            popupWindow: CommonPopupWindow
                        ) {
                            view!!.findViewById<View>(R.id.photograph)
                                .setOnClick(block = {
                                    onCameraClicked.onClick(it)
                                    popupWindow.dismiss()
                                })
                            view.findViewById<View>(R.id.select_album).setOnClick(block = {
                                onPhotoClicked.onClick(it)
                                popupWindow.dismiss()
                            })
                            view.findViewById<View>(R.id.photo_cancel).setOnClick(block = {
                                popupWindow.dismiss()
                            })
                        }
                    })
                    .create()

                popWindow?.showAtLocation(
                    activity.findViewById<View>(android.R.id.content), Gravity.BOTTOM,
                    0, 0
                )
            }

    }

    /**
     * Works like showImageChooser but is full width and uses the caller's layout. Wiring the child
     * views is left entirely to onView, which also receives the popup so it can dismiss it.
     */
    override fun showPopupWindow(
        activity: Activity,
        layoutId: Int, onView: OnPopWindowViewListener
    ) {
        val layout = LayoutInflater.from(activity).inflate(layoutId, null)
        CommonPopupWindow.Builder(activity)
            .setView(layout).apply {
                val popWindow = setBackGroundLevel(0.5f)
                    .setOutsideTouchable(true)
                    .setAnimationStyle(R.style.bottom_pop)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, layout.measuredHeight)
                    .setViewOnClickListener(object : ViewInterface {
                        override fun getChildView(
                            view: View?,
                            layoutResId: Int,
                            popupWindow: CommonPopupWindow
                        ) {
                            onView.onView(view, layoutResId, popupWindow)
                        }
                    })
                    .create()

                popWindow?.showAtLocation(
                    activity.findViewById<View>(android.R.id.content), Gravity.BOTTOM,
                    0, 0
                )
            }
    }

    override fun startPageForResult(activity: Activity, url: String, requestCode: Int) {
        RouterUtils.execUrlforResult(activity, url, requestCode)
    }

    override fun showSinglePicker(
        activity: Activity, firstIndex: Int,
        beans: MutableList<SingerPickerArrayEntity>, title: String,
        listener: BottomSheetConfirmedListener
    ) {
        // Copies beans into a new ArrayList before passing them on, so the sheet works on its own
        // list rather than the caller's.
        val arraybeans = arrayListOf<SingerPickerArrayEntity>()
        arraybeans.addAll(beans)
        BottomSheetView.showListSheet(
            activity,
            arraybeans,
            firstIndex,
            title,
            AppUtils.app.getString(R.string.picker_cancel),
            AppUtils.app.getString(R.string.picker_ok),
            listener
        )
    }

    /**
     * Returns a fixed app id string, and appKey below likewise returns a fixed key string; neither
     * reads any configuration.
     */
    override fun appId(): String {
        return "YOUR_APP_ID"
    }

    override fun appKey(): String {
        return "YOUR_APP_KEY"
    }
}

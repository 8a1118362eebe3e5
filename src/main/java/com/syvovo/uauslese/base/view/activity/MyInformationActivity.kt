/*
 * Shows and edits the signed-in user's profile: on every resume the presenter reloads the profile
 * and the full region tree, and its callbacks `onGetData` and `onGetRegion` fill the screen rows
 * and the region picker's data. Each row tap does one of four things: it routes to an editing page
 * with prefilled parameters from `dataBean`, it resolves a configured URL through `StaticRouter`
 * and opens it, it opens the three-level region picker, or it opens the photo popup. A chosen
 * photo returns through `onActivityResult`, is uploaded with `FileUploader`, and its URL goes to
 * the presenter; `onUpdateHeadPortraitSuccess` then reloads the profile. Injection in `onCreate`
 * must run before `onResume`, because both `onResume` and the click handlers use `mPresenter`.
 */
package com.syvovo.uauslese.base.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.facebook.drawee.view.SimpleDraweeView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerMyInformationComponent
import com.syvovo.uauslese.base.contract.MyInformationContract
import com.syvovo.uauslese.base.module.MyInformationModule
import com.syvovo.uauslese.base.presenter.MyInformationPresenter
import com.syvovo.uauslese.baselib.StaticRouter
import com.syvovo.uauslese.baselib.StaticRouterCallback
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.MyInformationBean
import com.syvovo.uauslese.baselib.entity.businessbean.RegionBean
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.net.packagetransfer.FileUploader
import com.syvovo.uauslese.baselib.net.packagetransfer.UploadFileCallBack
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.AliOOSUtils
import com.syvovo.uauslese.baselib.widget.CommonPopupWindow
import com.syvovo.uauslese.baselib.widget.ViewInterface
import com.syvovo.uauslese.baselib.widget.autolayout.AutoRelativeLayout
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import org.json.JSONObject

/**
 * The presenter reports back through the `MyInformationContract.IView` callbacks below (profile,
 * regions, head-portrait update), and those callbacks fill the fields that the click handlers read
 * later.
 */
class MyInformationActivity : BaseActivity<MyInformationPresenter>(), MyInformationContract.IView {

    /**
     * Holds the last profile from `onGetData`; it stays null until the first load finishes, so the
     * routing handlers fall back to "" for the nickname, signature and role parameters.
     */
    var dataBean: MyInformationBean? = null
    /**
     * Rebuilt on every tap of the head-portrait row; only the newest popup is kept here.
     */
    var popupWindow: CommonPopupWindow? = null

    /**
     * The three lists are parallel: `regionList_city[i]` holds the cities of province i, and
     * `regionList_area[i][j]` holds the areas of city j in province i, which is the shape
     * `setPicker` takes for linked columns.
     */
    var regionList_province = ArrayList<RegionBean>()
    var regionList_city = ArrayList<ArrayList<RegionBean>>()
    var regionList_area = ArrayList<ArrayList<ArrayList<RegionBean>>>()


    override fun getViewTag(): String {
        return "myinfomation"
    }

    override fun getLayout(): Int {
        return R.layout.activity_myinformation
    }

    /**
     * The Dagger component is built and injected after `super.onCreate` and before `initView`, so
     * `mPresenter` is ready by the time `onResume` or any click uses it; the enter-view log is
     * then uploaded asynchronously.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerMyInformationComponent.builder()
                .appComponent(mAppComponent)
                .myInformationModule(MyInformationModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)

        initView()


        //日志开始
        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1ZHSZ", context = this))
    }

    /**
     * Both loads run on every resume rather than once, so values changed on the editing pages show
     * up when the user comes back; `onGetRegion` clears the old lists for this reason.
     */
    override fun onResume() {
        super.onResume()

        mPresenter?.getMyInformation()
        mPresenter?.getAllRegion()
    }

    /**
     * Only wires listeners; each handler reads `dataBean` and the region lists when it is clicked,
     * not at setup, so it sees the latest loaded data.
     */
    private fun initView() {


        findViewById<ImageView>(R.id.page_back).setOnClick {
            finish()

        }


        findViewById<TextView>(R.id.page_title).text = getString(R.string.my_information)
        findViewById<ImageView>(R.id.plus_icon).visibility = View.GONE

        findViewById<AutoRelativeLayout>(R.id.layout_head_portrait).setOnClick {

            val contentView = LayoutInflater.from(this).inflate(R.layout.popup_photo, null)
            popupWindow = CommonPopupWindow.Builder(this@MyInformationActivity)
                    //设置PopupWindow布局
                    .setView(contentView)
                    .setBackGroundLevel(0.5f)
                    .setOutsideTouchable(true)
                    .setAnimationStyle(R.style.bottom_pop)
                    //设置宽高
                    .setWidthAndHeight(contentView.measuredWidth, contentView.measuredHeight)
                    .setViewOnClickListener(object : ViewInterface {
                        // Called with the popup's content view; each option dismisses the popup
                        // before it acts, so the popup never stays under the picture screens.
                        override fun getChildView(view: View?, layoutResId: Int, popupWindow: CommonPopupWindow) {
                            view!!.findViewById<TextView>(R.id.photograph).setOnClick {

                                popupWindow.dismiss()
                                // Camera and gallery both use `CHOOSE_REQUEST`, so
                                // `onActivityResult` handles either source the same way and reads
                                // the first result only.
                                PictureSelector
                                        .create(this@MyInformationActivity)
                                        .openCamera(PictureMimeType.ofImage())
                                        .previewImage(true)// 是否可预览图片 true or false
                                        .hideBottomControls(false)
                                        .enableCrop(true) //是否裁剪 true or false
                                        .compress(true) //是否压缩
                                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                        .circleDimmedLayer(true) // 是否圆形裁剪 true or false
                                        .openClickSound(false) // 是否开启点击声音 true or false
                                        .previewEggs(true) //预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                        .cropCompressQuality(90)// 裁剪压缩质量
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .synOrAsy(true) //同步true或异步false 压缩
                                        .isDragFrame(true)
                                        .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
                            }

                            view.findViewById<TextView>(R.id.select_album).setOnClick {

                                popupWindow.dismiss()
                                // Single selection with min and max set to 1 means the result list
                                // holds exactly one item, which is why `onActivityResult` reads
                                // index 0.
                                PictureSelector.create(this@MyInformationActivity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(1)// 最大图片选择数量
                                        .minSelectNum(1)// 最小选择数量 int
                                        .imageSpanCount(4)// 每行显示个数 int
                                        .isCamera(false)// 是否显示拍照按钮
                                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                        .previewImage(true)// 是否可预览图片
                                        .hideBottomControls(false)
                                        .enableCrop(true)// 是否裁剪
                                        .compress(true)// 是否压缩
                                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                        .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                                        .openClickSound(false)// 是否开启点击声音 true or false
                                        .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                        .cropCompressQuality(90)// 裁剪压缩质量
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .synOrAsy(true)//同步true或异步false 压缩
                                        .isDragFrame(true)
                                        .forResult(PictureConfig.CHOOSE_REQUEST)
                            }

                            view.findViewById<TextView>(R.id.photo_cancel).setOnClick {

                                popupWindow.dismiss()
                            }
                        }
                    })
                    .create()

            // Anchored to the activity's content root and placed at the bottom edge.
            popupWindow?.showAtLocation(this.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)

        }

        findViewById<AutoRelativeLayout>(R.id.layout_nickname).setOnClick {
            // Nickname and signature open the same `modifynickname` page; `pageType` "1" here
            // versus "2" on the signature row tells that page which field it edits.
            RouterUtils().activity(this).put("nickname", dataBean?.nickName?:"").put("pageType", "1").host("modifynickname").scheme("yplpjingpin").exec()
        }

        findViewById<AutoRelativeLayout>(R.id.layout_region).setOnClick {
            //条件选择器
            val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                val province = regionList_province.getOrNull(options1) ?: return@OnOptionsSelectListener
                val city = regionList_city.getOrNull(options1)?.getOrNull(option2) ?: return@OnOptionsSelectListener
                val area = regionList_area.getOrNull(options1)?.getOrNull(option2)?.getOrNull(options3) ?: return@OnOptionsSelectListener
                // The argument order is mixed (city id, city name, area name, area id, province
                // name, province id) and has to match the parameter order of `updateArea`.
                mPresenter?.updateArea(city.itemId,
                        city.itemName,
                        area.itemName,
                        area.itemId,
                        province.itemName,
                        province.itemId)
            })
                    .setCancelText(getString(R.string.normal_cancel))
                    .setSubmitText(getString(R.string.normal_ok)).build<RegionBean>()

            // The picker gets the lists as they stand at tap time; the columns are linked by the
            // parallel indexing built in `onGetRegion`.
            pvOptions.setPicker(regionList_province, regionList_city, regionList_area)
            pvOptions.show()
        }

        findViewById<AutoRelativeLayout>(R.id.layout_role).setOnClick {
            RouterUtils().activity(this).put("page_type", "0").put("my_role", dataBean?.roleName?:"").host("roleorduty").scheme("yplpjingpin").exec()
        }

        findViewById<AutoRelativeLayout>(R.id.layout_account_name).setOnClick {

            // Resolves a configured URL by key and opens it with `RouterUtils.execUrl`; if the
            // lookup fails, only the error toast is shown. The password, phone, interest,
            // identification and card rows below follow the same pattern with their own keys.
            StaticRouter.loadConfig("mineInforation_ChangeAccountURL", this, object : StaticRouterCallback {
                override fun onData(success: Boolean, errorMsg: String, key: String, data: String) {
                    if (!success) {
                        MessageBox.failedMessage(this@MyInformationActivity, errorMsg, Toast.LENGTH_SHORT).show()
                    } else {
                        RouterUtils.execUrl(this@MyInformationActivity, data)
                    }
                }
            })

        }

        findViewById<AutoRelativeLayout>(R.id.layout_password).setOnClick {

            StaticRouter.loadConfig("mineInforation_ChangPwdURL", this, object : StaticRouterCallback {
                override fun onData(success: Boolean, errorMsg: String, key: String, data: String) {
                    if (!success) {
                        MessageBox.failedMessage(this@MyInformationActivity, errorMsg, Toast.LENGTH_SHORT).show()
                    } else {
                        RouterUtils.execUrl(this@MyInformationActivity, data)
                    }
                }
            })
        }

        findViewById<AutoRelativeLayout>(R.id.layout_phone_num).setOnClick {

            StaticRouter.loadConfig("mineInforation_ChangePhoneNumberURL", this, object : StaticRouterCallback {
                override fun onData(success: Boolean, errorMsg: String, key: String, data: String) {
                    if (!success) {
                        MessageBox.failedMessage(this@MyInformationActivity, errorMsg, Toast.LENGTH_SHORT).show()
                    } else {
                        RouterUtils.execUrl(this@MyInformationActivity, data)
                    }
                }
            })
        }

        findViewById<AutoRelativeLayout>(R.id.layout_signature).setOnClick {
            // Same target page as the nickname row, with the current signature passed under its
            // own key.
            RouterUtils().activity(this).put("signature", dataBean?.signature?:"").put("pageType", "2").host("modifynickname").scheme("yplpjingpin").exec()
        }

        findViewById<AutoRelativeLayout>(R.id.layout_interest).setOnClick {
            StaticRouter.loadConfig(StaticRouter.INTEREST_URL, this, object : StaticRouterCallback {
                override fun onData(success: Boolean, errorMsg: String, key: String, data: String) {
                    if (!success) {
                        MessageBox.failedMessage(this@MyInformationActivity, errorMsg, Toast.LENGTH_SHORT).show()
                    } else {
                        RouterUtils.execUrl(this@MyInformationActivity, data)
                    }
                }
            })

        }

        findViewById<AutoRelativeLayout>(R.id.layout_identification).setOnClick {

            StaticRouter.loadConfig(StaticRouter.REAL_NAME_AUTHENTICATIONURL, this, object : StaticRouterCallback {
                override fun onData(success: Boolean, errorMsg: String, key: String, data: String) {
                    if (!success) {
                        MessageBox.failedMessage(this@MyInformationActivity, errorMsg, Toast.LENGTH_SHORT).show()
                    } else {
                        RouterUtils.execUrl(this@MyInformationActivity, data)
                    }
                }
            })

        }

        findViewById<AutoRelativeLayout>(R.id.layout_mycard).setOnClick {

            StaticRouter.loadConfig(StaticRouter.MINEINFORATION_MYBUSINESSCARD, this, object : StaticRouterCallback {
                override fun onData(success: Boolean, errorMsg: String, key: String, data: String) {
                    if (!success) {
                        MessageBox.failedMessage(this@MyInformationActivity, errorMsg, Toast.LENGTH_SHORT).show()
                    } else {
                        RouterUtils.execUrl(this@MyInformationActivity, data)
                    }
                }
            })

        }
    }

    /**
     * Each row is written only when its `has*` flag equals 1 and, for text rows, the value is
     * non-null; otherwise the view keeps whatever text it already had, such as the layout default
     * or the previous load. The phone number has no flag and shows whenever it is non-null.
     */
    override fun onGetData(data: MyInformationBean?) {
        dataBean = data

        // 头像
        if (!TextUtils.isEmpty(data?.headImg)) {
            ApplicationRuntime.lastIcon = data?.headImg
            // The emptiness check above means `headImg` is non-null here; the value is cached both
            // in memory and through `saveKey`.
            ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.LAST_ICON, data?.headImg!!)
        }
        // Runs even when the image is null or empty, so the view is always handed the latest
        // value.
        findViewById<SimpleDraweeView>(R.id.head_portrait).setImageURI(data?.headImg)
        if (data != null && data.hasNickName == 1 && data.nickName != null) {
            findViewById<TextView>(R.id.nickname).text = data.nickName
        }
        if (data != null && data.hasArea == 1) {
            findViewById<TextView>(R.id.region).text = data.areaName
        }
        if (data != null && data.hasPassword == 1) {
            findViewById<TextView>(R.id.password).text = getString(R.string.had_setting)
        }

        if (data?.phoneNumber != null) {
            findViewById<TextView>(R.id.phone_num).text = data?.phoneNumber
        }
        if (data != null && data.hasRole == 1 && data.roleName != null) {
            findViewById<TextView>(R.id.role).text = data.roleName
        }

        if (data != null && data.hasSignature == 1 && data.signature != null) {
            findViewById<TextView>(R.id.signature).text = data.signature
        }
        if (data != null && data.hasInterest == 1 && data.interestName != null) {
            findViewById<TextView>(R.id.interest).text = data.interestName
        }
        if (data != null && data.hasAuthorize == 1) {
            findViewById<TextView>(R.id.identification).text = getString(R.string.has_identification)
        }
        if (data != null && data.hasCard == 1) {
            findViewById<TextView>(R.id.mycard).text = getString(R.string.have_card)
        }
    }

    /**
     * Maps null and "" to "" and returns any other string unchanged.
     */
    private fun getNoEmptyString(s: String?): String {
        return if (s == null || s.length == 0) "" else s
    }

    /**
     * Builds the two nested lists from the province tree, turning a missing subtree into an empty
     * list so the indexes stay aligned. Example: provinces [P0 with cities C0 (areas A, B) and C1
     * (no subtree), P1 (no subtree)] give cities [[C0, C1], []] and areas [[[A, B], []], []].
     */
    override fun onGetRegion(data: ArrayList<RegionBean>) {
        // Stores the same list object the presenter passed in, replacing the reference; the city
        // and area lists are instead cleared and refilled in place.
        regionList_province = data
        // 每次 onResume 都会重新加载，先清空旧的市、区数据
        regionList_city.clear()
        regionList_area.clear()

        for (bean in data) regionList_city.add(bean.subTreeList ?: ArrayList())

        for (bean in data) {
            val region = ArrayList<ArrayList<RegionBean>>()
            val list1 = bean.subTreeList
            list1?.forEach { region.add(it.subTreeList ?: ArrayList()) }
            regionList_area.add(region)
        }
    }

    /**
     * Only a successful `CHOOSE_REQUEST` result leads to an upload; a cancelled picker returns a
     * different result code and does nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (Activity.RESULT_OK == resultCode && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The loading indicator is shown before the upload starts; the failure callback below
            // hides it.
            showLoading()
            if (PictureSelector.obtainMultipleResult(data)[0] != null) {
                // 图片选择结果回调
                val true_path: String
                // Uses the compressed file when the picker produced one, otherwise the original
                // path, so the smaller file is uploaded when available.
                val is_compressed = PictureSelector.obtainMultipleResult(data)[0].isCompressed //相对原图的压缩
                if (is_compressed) {
                    true_path = PictureSelector.obtainMultipleResult(data)[0].compressPath //压缩后的路径
                } else {
                    true_path = PictureSelector.obtainMultipleResult(data)[0].path
                }

                FileUploader()
                        .uploadImage(object : UploadFileCallBack {
                            override fun uploadFailed(msg: String, code: Int) {
                                hideLoading()
                                MessageBox.failedMessage(this@MyInformationActivity, msg, Toast.LENGTH_SHORT).show()
                            }

                            override fun uploadSucceed(any: Any) {
                                // The response is read as an object whose "data" entry holds a
                                // further JSON document with a "url" field. Android's `getString`
                                // turns a nested object into its text form too, so "data" can be
                                // either an embedded string or an object. A missing key throws
                                // `JSONException`.
                                val json = JSONObject(any.toString()).getString("data")

                                // Only the URL goes to the presenter; the screen refresh happens
                                // later through `onUpdateHeadPortraitSuccess`.
                                mPresenter?.updateHeadPortrait(JSONObject(json).getString("url"))
                            }

                            override fun allFinished() {

                            }
                        }, this, true_path)
            }
        }
    }

    /**
     * Reloads the whole profile instead of patching the view, so the new head image is both shown
     * and cached in `onGetData`.
     */
    override fun onUpdateHeadPortraitSuccess() {
        mPresenter?.getMyInformation()
    }


    override fun onDestroy() {
        // Pending upload tasks are cleared before `super.onDestroy()` runs.
        AliOOSUtils.clearUploadTasks()
        super.onDestroy()
    }
}

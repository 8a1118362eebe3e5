/*
 * Hosts the screen where a user rates a finished order: a shop score, a logistics score, and a
 * score, remark and up to a few photos for each commodity. The presenter loads the order through
 * getOrderComment and returns it in getEvaluationSuccess, which fills the shared evaluationData
 * list that the adapter draws. Photo taps from the adapter set clickedCommodityPos, open the
 * camera or gallery, and upload the result; the upload callbacks then insert the returned URL into
 * that commodity's picture list. Submitting checks every score, strips the "empty" add-photo
 * placeholder from copies of each picture list, and sends everything to saveComment.
 */
package com.syvovo.uauslese.base.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.netease.nim.uikit.common.ui.widget.RattingBar
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerOrderEvaluationComponent
import com.syvovo.uauslese.base.contract.OrderEvaluationContract
import com.syvovo.uauslese.base.module.OrderEvaluationModule
import com.syvovo.uauslese.base.presenter.OrderEvaluationPresenter
import com.syvovo.uauslese.base.view.adapter.EvaluationAdapter
import com.syvovo.uauslese.base.view.adapter.PhotoItemOnClickListener
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.entity.businessbean.CommodityComment
import com.syvovo.uauslese.baselib.entity.businessbean.OrderEvaluationBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderEvaluationCommodity
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.net.packagetransfer.UploadFileCallBack
import com.syvovo.uauslese.baselib.utils.AliOOSUtils
import com.syvovo.uauslese.baselib.utils.FileUtils
import com.syvovo.uauslese.baselib.widget.CommentGalleryActivity
import com.syvovo.uauslese.baselib.widget.CommonPopupWindow
import com.syvovo.uauslese.baselib.widget.ViewInterface
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.baselib.widget.gallery.commentgallerylib.CommentGalleryIVBean
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.activity_order_evaluation.*

import java.io.File
import java.io.FileInputStream

class OrderEvaluationActivity : BaseActivity<OrderEvaluationPresenter>(), OrderEvaluationContract.IView, PhotoItemOnClickListener {

    /**
     * Set only in initView after the orderId check, and used by getEvaluationSuccess,
     * onDeleteClick and addPic2List.
     */
    private lateinit var adapter: EvaluationAdapter
    /**
     * Holds the same commodity objects as evaluationData, because addAll copies references, so
     * picture-list edits made through either list show in both.
     */
    private lateinit var orderEvaluation: OrderEvaluationBean
    /**
     * Each entry is one adapter row; a row's position here is the shopPos passed back by the photo
     * callbacks.
     */
    private var evaluationData = ArrayList<OrderEvaluationCommodity>()
    /**
     * Both store scores start at 5 and change only through the rating bar listeners in initView;
     * submit refuses to continue while either is 0.
     */
    var shopScore = 5
    var logisticsScore = 5
    /**
     * Index into evaluationData of the commodity whose photos are being changed; set on each photo
     * click and read later by the asynchronous upload callbacks, so it must not change between
     * picking a photo and its upload finishing.
     */
    var clickedCommodityPos = 0
    var orderId = ""

    override fun getLayout(): Int = R.layout.activity_order_evaluation


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before initView, because initView calls mPresenter to load the order.
        DaggerOrderEvaluationComponent.builder().appComponent(mAppComponent)
                .orderEvaluationModule(OrderEvaluationModule(this))
                .repositoryModule(RepositoryModule(this))
                .build().inject(this)
        optionalInit()

        initView()
    }

    fun initView() {

        // The order id comes from the query string of the launching Intent's data URI; a missing
        // URI or missing parameter both give an empty string.
        orderId = intent.data?.getQueryParameter("orderId") ?: ""
        if (orderId.isEmpty()) {
            val err = getString(R.string.error_not_get_orderID)
            // Type 2 falls into the else branch of showError, which shows the empty-state image
            // rather than the no-network image.
            showError(2, err)
            MessageBox.failedMessage(AppUtils.getApp(), getString(R.string.error_not_get_orderID), Toast.LENGTH_SHORT).show()
            return
        }

        findViewById<TextView>(R.id.page_title).text = getString(R.string.detail_comment)


        evaluation_commodity_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = EvaluationAdapter(this, evaluationData, this)
        evaluation_commodity_list.adapter = adapter
        // Nested scrolling is turned off so that the list scrolls together with the surrounding
        // page.
        evaluation_commodity_list.isNestedScrollingEnabled = false

        submit.setOnClick {
            //1、检查是否所有的评价都为完成
            if (shopScore == 0) {
                // Rejects the submit when the shop rating bar has reported a score of 0.
                MessageBox.failedMessage(AppUtils.getApp(), getString(R.string.error_should_evaluate_shop), Toast.LENGTH_SHORT).show()
                return@setOnClick
            } else if (logisticsScore == 0) {
                MessageBox.failedMessage(AppUtils.getApp(), getString(R.string.error_should_evaluate_logistics), Toast.LENGTH_SHORT).show()
                return@setOnClick
            } else {
                // Each commodity must have a score above 0; the first one that fails stops the
                // submit with a single message.
                for (item in evaluationData) {
                    if (item.score <= 0) {
                        MessageBox.failedMessage(AppUtils.getApp(), getString(R.string.error_should_evaluate_commodity), Toast.LENGTH_SHORT).show()
                        return@setOnClick
                    }
                }
            }
            //2、封装参数
            val commodityCommentList = arrayListOf<CommodityComment>()
            for (item in evaluationData) {
                var piclist = arrayListOf<String>()
                if (item.commentPictureList != null) {
                    // The list is cloned so that removing the placeholder here leaves the copy
                    // shown on screen, with its add-photo cell, untouched. For example, [a, b,
                    // "empty"] is sent as [a, b]; remove drops only the first "empty".
                    piclist = item.commentPictureList!!.clone() as ArrayList<String>
                    piclist.remove("empty")
                }
                // A null remark is sent as an empty string, and a null picture list is sent as an
                // empty list.
                commodityCommentList.add(CommodityComment(orderCommodityId = item.orderCommodityId, commodityScore = item.score,
                        commentContent = item.remark ?: "", commentPictureList = piclist))
            }

            // On success the presenter calls saveCommentSuccess, which closes the screen.
            mPresenter?.saveComment(shopScore = shopScore, expressScore = logisticsScore, orderId = orderId, commentList = commodityCommentList)

        }


        // The listeners copy each new rating into the fields that submit checks.
        RattingBar_StoreService.setRattingListener(object : RattingBar.OnRatingChangedListener {
            override fun onRatingChanged(score: Int, description: String) {
                shopScore = score
            }
        })
        RattingBar_Logistics.setRattingListener(object : RattingBar.OnRatingChangedListener {
            override fun onRatingChanged(score: Int, description: String) {
                logisticsScore = score
            }
        })
        // The load result arrives later in getEvaluationSuccess, or in showError on failure.
        mPresenter?.getOrderComment(orderId = orderId)
    }

    override fun showError(type: Int, msg: String) {
        // Also called when loading fails, so the progress indicator is cleared before the error
        // panel is shown.
        hideLoading()
        evaluation_order_error.visibility = View.VISIBLE

        // Types 0 and 1 both show the no-network icon; any other type shows the generic empty
        // image.
        when (type) {
            0 -> {
                tv_error.text = msg
                img_no_net.setImageResource(R.mipmap.icon_no_net)
            }
            1 -> {
                tv_error.text = msg
                img_no_net.setImageResource(R.mipmap.icon_no_net)
            }
            else -> {
                tv_error.text = msg
                img_no_net.setImageResource(R.drawable.empty_common)
            }
        }
    }

    override fun getViewTag(): String {
        return "OrderEvaluation"
    }


    override fun getEvaluationSuccess(orderEvaluationData: OrderEvaluationBean) {
        orderEvaluation = orderEvaluationData
        img_shop_icon.setImageURI(orderEvaluationData.shopLogo)
        txt_shop_name.text = orderEvaluationData.shopInfoName
        // Both bars are set to full score, and shopScore and logisticsScore still hold their
        // starting value of 5 unless the user has already changed a bar.
        RattingBar_StoreService.setFullScore()
        RattingBar_Logistics.setFullScore()

        // Commodities with no saved score (0) start at 5, so a user who changes nothing can still
        // pass the check in submit.
        orderEvaluation.orderCommodityList.forEach {
            if (it.score == 0) it.score = 5
        }

        // The contents are replaced in place rather than swapping the list object, because the
        // adapter keeps the list it was given.
        evaluationData.clear()
        evaluationData.addAll(orderEvaluation.orderCommodityList)
        adapter.notifyDataSetChanged()
    }

    override fun saveCommentSuccess() {
        finish()
    }

    override fun onAddPhotoClick(url: String, position: Int, shopPos: Int) {
        // Only the "empty" placeholder cell starts adding a photo; taps on real photos are handled
        // by onEnlargePhotoClick.
        if (url == "empty") {
            clickedCommodityPos = shopPos
            showPop()
        }
    }

    override fun onDeleteClick(url: String, position: Int, shopPos: Int) {
        // The placeholder cannot be deleted.
        if (url == "empty") {
            return
        }
        clickedCommodityPos = shopPos
        evaluationData[clickedCommodityPos].commentPictureList!!.removeAt(position)
        // When the last real photo is removed, the placeholder is put back so that the row still
        // shows an add-photo cell. For example, [a] becomes [] and then ["empty"].
        if (evaluationData[clickedCommodityPos].commentPictureList!!.size == 0) {
            evaluationData[clickedCommodityPos].commentPictureList!!.add("empty")
        }
        adapter.notifyItemChanged(clickedCommodityPos)
    }

    /**
     * Splits the current commodity's photos into the two lists expected by the gallery. An entry
     * with exactly three comma-separated parts gives part 2 to mDatas and part 1 to mDatapic; any
     * other entry goes to both lists unchanged.
     */
    override fun onEnlargePhotoClick(url: String, position: Int, shopPos: Int) {
        val mDatas = ArrayList<String>()
        val mDatapic = ArrayList<String>()
        clickedCommodityPos = shopPos

        //这里只显示当前评价的图片
        for (item in evaluationData[clickedCommodityPos].commentPictureList!!) {
            if (item == "empty") {
                continue
            }
            if (item.split(",").size == 3) {
                mDatas.add(item.split(",")[2])
                mDatapic.add(item.split(",")[1])
            } else {
                mDatapic.add(item)
                mDatas.add(item)
            }
        }
        CommentGalleryActivity.startWithElement(this, CommentGalleryIVBean.convertItems(mDatapic, mDatas), position, false)
    }


    /**
     * Bottom sheet with camera, gallery and cancel buttons; each button closes the popup after
     * acting, and each binding is skipped if its view is not in the layout.
     */
    private fun showPop() {
        CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_evaluation)
                .setBackGroundLevel(0.5f)
                .setOutsideTouchable(true)
                .setViewOnClickListener(object : ViewInterface {
                    override fun getChildView(view: View?, layoutResId: Int, popupWindow: CommonPopupWindow) {
                        if (view?.findViewById<View>(R.id.btn_take_photo) != null) {
                            view.findViewById<View>(R.id.btn_take_photo).setOnClick {
                                takePhoto()
                                popupWindow.dismiss()
                            }
                        }

                        if (view?.findViewById<View>(R.id.btn_open_selector) != null) {
                            view.findViewById<View>(R.id.btn_open_selector).setOnClick {
                                showPicSelector()
                                popupWindow.dismiss()
                            }
                        }

                        if (view?.findViewById<View>(R.id.btn_cancel) != null) {
                            view.findViewById<View>(R.id.btn_cancel).setOnClick {
                                popupWindow.dismiss()
                            }
                        }
                    }
                })
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.bottom_pop)
                .create()
                .showAtLocation(findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)


    }

    /**
     * Opens the camera with request code 909, whose result is read in onActivityResult.
     */
    fun takePhoto() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .previewImage(true)
                .hideBottomControls(false)
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true) //同步or异步
                .isDragFrame(true)
                .forResult(909)
    }

    fun showPicSelector() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(4 - orderEvaluation.orderCommodityList[clickedCommodityPos].commentPictureList!!.size)// 最大图片选择数量 int
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .hideBottomControls(false)
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true) //同步or异步
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Results are handled only when the user confirmed; cancelled pickers fall through without
     * showing the loading indicator.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                909 -> {
                    showLoading()
                    // The camera gives one photo: its compressed file is uploaded when compression
                    // ran, and its original path otherwise.
                    if (PictureSelector.obtainMultipleResult(data)[0] != null) {
                        val localMedias = PictureSelector.obtainMultipleResult(data)
                        var compressPath = ""
                        if (localMedias[0]!!.isCompressed) {
                            compressPath = PictureSelector.obtainMultipleResult(data)[0]!!.compressPath
                        } else {
                            compressPath = PictureSelector.obtainMultipleResult(data)[0]!!.path
                        }

                        var back = object : UploadFileCallBack {
                            override fun uploadFailed(msg: String, errCode: Int) {
                                hideLoading()
                                showToast(getString(R.string.x5_upload_error) + msg)
                            }

                            // A single upload finishes here, so loading is hidden before the URL
                            // is added to the row.
                            override fun uploadSucceed(any: Any) {
                                //上传成功==拼图=显示图==hideloading()
                                hideLoading()
                                this@OrderEvaluationActivity.addPic2List(any as String)
                            }

                            override fun allFinished() {
                            }
                        }
                        AliOOSUtils.upload<UploadFileCallBack>(back, compressPath)
                    }
                }

                908 -> {
                    showLoading()
                    // The duration and size checks run only when exactly one item came back and it
                    // is a video.
                    if (PictureSelector.obtainMultipleResult(data) != null && PictureSelector.obtainMultipleResult(data).size == 1) {
                        //判断是否为视频
                        if (PictureMimeType.pictureToVideo(PictureSelector.obtainMultipleResult(data)[0]!!.pictureType) == PictureConfig.TYPE_VIDEO) {
                            try {
                                // The duration is read in milliseconds and divided by 1000 using
                                // integer division, so 2900 ms becomes 2 seconds and is rejected
                                // by the 3-second minimum.
                                val totalSecond = FileUtils.getVideoFileDuration(PictureSelector.obtainMultipleResult(data)[0]!!.path) / 1000//总秒数
                                if (totalSecond < 3) {
                                    MessageBox.message(this, getString(R.string.x5_upload_size_small).replace("#value", "3"), duration = Toast.LENGTH_SHORT).show()
                                    hideLoading()
                                    return
                                }
                            } catch (e: Exception) {
                                // If the duration cannot be read, a message is shown but the size
                                // check and the upload still go ahead.
                                MessageBox.message(this, getString(R.string.x5_get_video_error), duration = Toast.LENGTH_SHORT).show()
                            }

                            val imageUrl = PictureSelector.obtainMultipleResult(data)[0]!!.path
                            val videoFile = File(imageUrl)
                            try {
                                if (videoFile != null && videoFile.exists()) {
                                    val fis = FileInputStream(videoFile)
                                    // The size comes from available() on the open stream, which is
                                    // closed by use. The limit is 300 * 1024 * 1024 bytes, and the
                                    // log line prints whole megabytes.
                                    val size = fis.use { it.available() }
                                    Log.d("admin",getString(R.string.x5_upload_size)+size/(1024*1024)+"M")
                                    if (size > 300 * 1024 * 1024) {
                                        showToast(getString(R.string.x5_upload_size_big))
                                        hideLoading()
                                        return
                                    }
                                }
                            } catch (e: Exception) {
                                hideLoading()
                                showToast(getString(R.string.x5_get_video_error))
                            }


                        }
                    }

                    // Every returned item is uploaded through the iterator, and each success adds
                    // one URL and hides the loading indicator at once.
                    AliOOSUtils.upload(object : UploadFileCallBack {
                        override fun uploadFailed(msg: String, errCode: Int) {
                            showToast(getString(R.string.x5_upload_error) + msg)
                            hideLoading() //这里加hidloading
                        }

                        override fun uploadSucceed(any: Any) {
                            this@OrderEvaluationActivity.addPic2List(any as String)
                            //上传成功==拼图=显示图==
                            hideLoading()
                        }

                        override fun allFinished() {
                        }
                    }, PictureSelector.obtainMultipleResult(data).iterator())  //object回调
                }

                // 188 is the gallery request from showPicSelector. Several images can come back,
                // matching selectionMode(PictureConfig.MULTIPLE).
                PictureConfig.CHOOSE_REQUEST -> {
                    showLoading()

                    // For a single gallery video only the 300 MB size limit is enforced here; no
                    // duration check is made on this path.
                    if (PictureSelector.obtainMultipleResult(data) != null && PictureSelector.obtainMultipleResult(data).size == 1) {
                        //判断是否为视频
                        if (PictureMimeType.pictureToVideo(PictureSelector.obtainMultipleResult(data)[0]!!.pictureType) == PictureConfig.TYPE_VIDEO) {

                            val imageUrl = PictureSelector.obtainMultipleResult(data)[0]!!.path
                            val videoFile = File(imageUrl)
                            try {
                                if (videoFile != null && videoFile.exists()) {
                                    val fis = FileInputStream(videoFile)
                                    val size = fis.use { it.available() }
                                    Log.d("admin",getString(R.string.x5_upload_size)+size/(1024*1024)+"M")
                                    if (size > 300 * 1024 * 1024) {
                                        showToast(getString(R.string.x5_upload_size_big))
                                        hideLoading()
                                        return
                                    }
                                }
                            } catch (e: Exception) {
                                hideLoading()
                                showToast(getString(R.string.x5_get_video_error))
                            }

                        }
                    }

                    // With several images, each success adds its URL straight away, and loading is
                    // hidden only once allFinished reports that every upload is done.
                    AliOOSUtils.upload(object : UploadFileCallBack {
                        override fun uploadFailed(msg: String, errCode: Int) {
                            showToast(getString(R.string.x5_upload_error) + msg)
                            hideLoading()
                        }

                        override fun uploadSucceed(any: Any) {
                            //上传成功==拼图=显示图
                            this@OrderEvaluationActivity.addPic2List(any as String)
                        }

                        override fun allFinished() {
                            //全部上传完成
                            hideLoading()
                        }
                    }, PictureSelector.obtainMultipleResult(data).iterator())  //object回调

                }

            }
        }
    }

    private fun addPic2List(url: String) {
        // Adding stops once the list holds four entries, the placeholder included. The new URL is
        // inserted just before the last entry, so ["empty"] becomes [url, "empty"] and the
        // add-photo cell stays at the end.
        if (evaluationData[clickedCommodityPos].commentPictureList!!.size >= 4) return
        evaluationData[clickedCommodityPos].commentPictureList!!.add(evaluationData[clickedCommodityPos].commentPictureList!!.size - 1, url)
        // Only the commodity row being edited is redrawn.
        adapter.notifyItemChanged(clickedCommodityPos)
    }

}

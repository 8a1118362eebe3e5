/*
 * Runs a compose-post screen where the user types up to 200 characters, picks a channel, attaches
 * up to nine photos or videos and submits. Launch parameters come from the query of the intent's
 * data URI, and the channel list arrives later through the presenter callback. Each picked or
 * captured file is uploaded through AliOOSUtils first, and the returned URL goes into
 * postingBean.contentImageList. That list always ends with an "empty" add tile until nine media
 * are present, and it backs the grid adapter directly. On submit, a copy of the bean without the
 * tile is handed to the presenter.
 */
package com.syvovo.uauslese.base.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.facebook.drawee.view.SimpleDraweeView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerPostingActivityComponent
import com.syvovo.uauslese.base.contract.PostingActivityContract
import com.syvovo.uauslese.base.module.PostingActivityModule
import com.syvovo.uauslese.base.presenter.PostingActivityPresenter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.CommonAdapter
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.entity.businessbean.PostBar
import com.syvovo.uauslese.baselib.entity.businessbean.PostingBean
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
import kotlinx.android.synthetic.main.activity_postingactivity.*
import java.io.File
import java.io.FileInputStream

class PostingActivityActivity : BaseActivity<PostingActivityPresenter>() ,PostingActivityContract.IView{
    override fun getLayout() = R.layout.activity_postingactivity
    /**
     * Presenter callback for the channel request made in onCreate; until it arrives, postBars
     * stays uninitialized and showChannelSelector re-requests instead of opening.
     */
    override fun onRequestPostBarChannelListBack(postBars: ArrayList<PostBar>) {
        this.postBars = postBars
    }

    /**
     * Presenter callback after a request; shows its message and closes the screen only when
     * isFinish is true.
     */
    override fun onRequestBack(message: String, isFinish: Boolean) {
        showToast(message)
        if(isFinish)finish()
    }
    /**
     * Working state for the draft; only channelCode, enterpInfoId and contentImageList are kept
     * here, and submit copies them into a fresh bean.
     */
    var postingBean = PostingBean()
    /**
     * Channel list shown in the selector popup; lateinit, so readers must check
     * ::postBars.isInitialized first, as showChannelSelector does.
     */
    lateinit var postBars:ArrayList<PostBar>
    /**
     * Channel code passed in by the launcher; when non-empty it hides the channel row, satisfies
     * submit validation and overrides any channel the user picked.
     */
    var postChannel:String?=null
    /**
     * Controls visibility of the phone option; the "1" default is replaced in onCreate by the
     * query value, which becomes null when the parameter or the intent data is absent.
     */
    var showPhone:String?="1"
    /**
     * When non-null, this value is sent as showPhone instead of the checkbox state.
     */
    var showPhoneValue:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerPostingActivityComponent
            .builder()
            .appComponent(mAppComponent)
            .postingActivityModule(PostingActivityModule(this))
            .repositoryModule(RepositoryModule(this))
            .build()
            .inject(this)
        // Requested before any view is built so the channel list is usually ready when the user
        // opens the selector.
        mPresenter?.getPostBarChannelList()
        // Each of these reads is null if the intent has no data URI or the query lacks the key.
        postingBean?.enterpInfoId = intent?.data?.getQueryParameter("enterpInfoId")
        postChannel = intent?.data?.getQueryParameter("channelCode")
        showPhone = intent?.data?.getQueryParameter("showPhone")
        showPhoneValue = intent?.data?.getQueryParameter("showPhoneValue")

        // Must run after the query parameters are read, because showChannelNMobile and the
        // watchers depend on postChannel and showPhone.
        initView()
    }

    /**
     * 根据是否传递了显示话务和业务编码，确定手机话务框和岗位部分的显隐
     */
    private fun showChannelNMobile(){
        layout_channel.visibility = if(postChannel.isNullOrEmpty()){
            View.VISIBLE
        }else{
            View.GONE
        }
        // Only "0" hides the phone row and its dividers, and only null or empty shows them; any
        // other value, such as "1", leaves the visibility set by the layout.
        if(showPhone == "0"){
            view3.visibility = View.GONE
            view5.visibility = View.GONE
            box_is_call_info.visibility = View.GONE

        }else if (showPhone.isNullOrEmpty()){
            view3.visibility = View.VISIBLE
            view5.visibility = View.VISIBLE
            box_is_call_info.visibility = View.VISIBLE
        }

    }

    private fun initView() {
        showChannelNMobile()
        // Seeds the trailing "empty" add tile; addPic2List inserts before the last index and
        // relies on this tile being there.
        postingBean.contentImageList.add("empty")
        btn_cancel.setOnClick {
            finish()
        }
        btn_submit.setOnClick {
            // Checks run in order: missing text, then missing channel (neither picked nor passed
            // in), then more than 200 characters; only when all pass is submit called.
            val content = tv_post_text_content.text.toString()
            if (content.isEmpty()){
                showToast(getString(R.string.posting_submit_hint))
            }

            else if(postingBean.channelCode.isNullOrEmpty() && postChannel.isNullOrEmpty()){
                showToast(getString(R.string.posting_submit_to_1))
            }else if(tv_post_text_content.text.toString().length > 200){
                showToast(getString(R.string.posting_submit_hint2))
            }else{
                submit()
            }
        }
        btn_post_to.setOnClick {
            showChannelSelector()
        }

        // Recolours the submit button when the channel label changes; blue means text is present
        // and a channel is either picked or preset, grey means not ready.
        btn_post_to.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val content = tv_post_text_content.text.toString()
                if (content.isNotEmpty() && (btn_post_to.text.toString().isNotEmpty() || !postChannel.isNullOrEmpty())) {
                    btn_submit.setTextColor(Color.parseColor("#119dfc"))
                } else {
                    btn_submit.setTextColor(Color.parseColor("#999999"))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        tv_post_text_content.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val content = tv_post_text_content.text.toString()
                if (content.isNotEmpty()) {
                    // Same readiness colour as the channel watcher, but overridden to grey below
                    // if the text is too long.
                    btn_submit.setTextColor(Color.parseColor(if (btn_post_to.text.toString().isNotEmpty() || !postChannel.isNullOrEmpty()) "#119dfc" else "#999999"))
                    if(tv_post_text_content.text.toString().length > 200) {
                        // Builds "N/200" and reds only the count digits: for 205 characters the
                        // string "205/200" has length 7, so the span covers indices 0 to 3, which
                        // is "205".
                        val countText = SpannableString(tv_post_text_content.text.toString().length.toString() + "/200")
                        countText.setSpan(ForegroundColorSpan(android.graphics.Color.parseColor("#FB3D3D")), 0, countText.length - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tv_content_length.setText(countText)
                        btn_submit.setTextColor(Color.parseColor("#999999"))
                    }else{
                        tv_content_length.setText(tv_post_text_content.text.toString().length.toString()+"/200")
                    }
                } else {
                    btn_submit.setTextColor(Color.parseColor("#999999"))
                    // An empty field resets the counter and greys the button regardless of
                    // channel.
                    tv_content_length.setText("0/200")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Three-column grid bound to contentImageList itself, so every change to that list must be
        // followed by a notify call on this adapter.
        list_img.layoutManager = GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false)
        list_img.adapter = object : CommonAdapter<String>(this@PostingActivityActivity, R.layout.item_posting_img, postingBean.contentImageList){
            override fun convert(holder: ViewHolder?, t: String, position: Int) {
                // The "empty" entry renders as the add tile: add button and background shown,
                // close and play hidden.
                if(t == "empty"){
                    holder?.setVisible(R.id.btn_item_posting_add,true)
                    holder?.setVisible(R.id.btn_close,false)
                    holder?.setVisible(R.id.popup_posting_item_content_bg,true)
                    holder?.getView<SimpleDraweeView>(R.id.img_item_posting)?.setImageURI(t)
                    holder?.setVisible(R.id.btn_item_posting_play,false)
                }else{
                    holder?.setVisible(R.id.btn_item_posting_add,false)
                    holder?.setVisible(R.id.btn_close,true)
                    holder?.setVisible(R.id.popup_posting_item_content_bg,false)
                    // An entry with exactly three comma-separated parts is drawn as a video, with
                    // the play icon shown and the third part used as the thumbnail URI; any other
                    // entry is used directly as an image URI.
                    if(t.split(",").size == 3){
                        holder?.setVisible(R.id.btn_item_posting_play,true)
                        holder?.getView<SimpleDraweeView>(R.id.img_item_posting)?.setImageURI(t.split(",")[2])
                    }else {
                        holder?.setVisible(R.id.btn_item_posting_play,false)
                        holder?.getView<SimpleDraweeView>(R.id.img_item_posting)?.setImageURI(t)
                    }
                }
                holder?.setOnClickListener(R.id.popup_posting_item_content,View.OnClickListener {
                    // Tapping the add tile opens the source popup; tapping a media tile opens the
                    // gallery at that position.
                    if(t == "empty"){
                        showPop()
                    }else{
                        val thumbList= ArrayList<String>()
                        val contentList=ArrayList<String>()
                        // Builds parallel content and thumbnail lists, skipping the tile; for
                        // three-part entries the second part is the content and the third the
                        // thumbnail, and plain URLs serve as both. The tile is always last, so
                        // adapter positions match indices in these lists.
                        postingBean?.contentImageList?.forEach {
                            if(it =="empty") return@forEach
                            if(it.split(",").size==3){
                                thumbList.add(it.split(",")[2])
                                contentList.add(it.split(",")[1])
                            }else{
                                thumbList.add(it)
                                contentList.add(it)
                            }
                        }
                        CommentGalleryActivity.startWithElement(this@PostingActivityActivity, CommentGalleryIVBean.convertItems(contentList, thumbList), position,false)
                    }
                })
                holder?.setOnClickListener(R.id.btn_close,View.OnClickListener {
                    // The add tile's close button is hidden, but this guard still makes a press on
                    // it do nothing.
                    if(t == "empty"){
                        return@OnClickListener
                    }
                    // Removes the item, then refreshes the shifted rows after it so their bound
                    // positions stay correct for later clicks.
                    postingBean?.contentImageList?.removeAt(position)
                    list_img?.adapter?.notifyItemRemoved(position)
                    list_img?.adapter?.notifyItemRangeChanged(position,postingBean?.contentImageList?.size?.minus(position)?:0)
                    //关闭后检测最后一个为图片则添加一个待选择
                    if(postingBean?.contentImageList?.size?:0 == 8 && postingBean?.contentImageList?.get(7) !="empty"){
                        postingBean?.contentImageList?.add("empty")
                        list_img?.adapter?.notifyItemRangeInserted(postingBean?.contentImageList?.size?.minus(1)?:0,1)
                    }
                })
            }
        }
    }

    private fun submit() {
        // Disables submit until the presenter re-enables it through setBtnLock, which guards
        // against double posting.
        setBtnLock(true)
        // A fresh bean is sent so that stripping the "empty" tile below does not change the list
        // shown in the grid.
        val mPostingBean = PostingBean()
        mPostingBean.contentDesc = tv_post_text_content.text.toString()
        mPostingBean.contentImageList.addAll(postingBean.contentImageList)
        mPostingBean.channelCode = postingBean.channelCode
        // A launcher-supplied showPhoneValue wins; otherwise the checkbox maps to "1" or "0".
        mPostingBean.showPhone = showPhoneValue?:(if(box_is_call_info.isChecked)"1" else "0")
        mPostingBean.enterpInfoId = postingBean.enterpInfoId
        // A preset channel overrides the one chosen in the selector.
        if(!postChannel.isNullOrEmpty()){
            mPostingBean.channelCode = postChannel!!
        }
        // Removes the add tile so only uploaded URLs are posted; remove(Object) drops only the
        // first match, and there is at most one tile.
        if(mPostingBean.contentImageList.contains("empty")){
            mPostingBean.contentImageList.remove("empty")
        }

        mPresenter?.saveContent(mPostingBean)
    }
    /**
     * Part of the view contract so the presenter can lock and unlock the submit button.
     */
    override fun setBtnLock(lock:Boolean){
        btn_submit.isEnabled = !lock
    }

    /**
     * 添加图片弹窗
     */
    internal fun showPop(){
        // Bottom sheet offering camera photo, camera video or gallery; each choice starts its
        // picker and then dismisses the sheet.
        CommonPopupWindow.Builder(this).setView(R.layout.popup_posting_img)
                .setBackGroundLevel(0.5f)
                .setOutsideTouchable(true)
                .setViewOnClickListener(object :ViewInterface{
                    override fun getChildView(view: View?, layoutResId: Int,popupWindow:CommonPopupWindow) {
                        view?.findViewById<View>(R.id.btn_take_photo)?.setOnClick {
                            takePhoto()
                            popupWindow.dismiss()
                        }
                        view?.findViewById<View>(R.id.btn_take_video)?.setOnClick {
                            takeVideo()
                            popupWindow.dismiss()
                        }
                        view?.findViewById<View>(R.id.btn_open_selector)?.setOnClick {
                            showPicSelector()
                            popupWindow.dismiss()
                        }
                        view?.findViewById<View>(R.id.btn_cancel)?.setOnClick {
                            popupWindow.dismiss()
                        }

                    }
                })
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.bottom_pop)
                .create()
                .showAtLocation(findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
    }
    /**
     * Tag returned to the base framework for this view.
     */
    override fun getViewTag(): String = "posting"

    /**
     * Handles the three picker request codes used below (908 video, 909 photo, CHOOSE_REQUEST
     * gallery); cancelled or failed results are ignored, so no loading indicator is shown for
     * them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                // 录像返回
                908 -> {
                    // For a single video result, the duration check and the size check can each
                    // return early; both hide the loading indicator before returning.
                    showLoading()
                    if(PictureSelector.obtainMultipleResult(data) != null && PictureSelector.obtainMultipleResult(data).size == 1
                            && PictureMimeType.pictureToVideo(PictureSelector.obtainMultipleResult(data)[0].pictureType) == PictureConfig.TYPE_VIDEO){
                        try {
                            // The FileUtils duration value divided by 1000 is compared with 3, the
                            // same minimum that takeVideo sets.
                            val dur = FileUtils.getVideoFileDuration(PictureSelector.obtainMultipleResult(data)[0].path)/1000
                            if(dur < 3){
                                MessageBox.message(this,getString(R.string.x5_upload_size_small).replace("#value","3"),Toast.LENGTH_SHORT).show()
                                hideLoading()
                                return
                            }
                        }catch (e:Exception){
                            MessageBox.message(this,getString(R.string.x5_get_video_error),Toast.LENGTH_SHORT).show()
                        }
                        val filePath = PictureSelector.obtainMultipleResult(data)[0].path
                        val file = File(filePath)
                        try {
                            // 视频超过300M不上传
                            if(file.exists()){
                                // available() on a freshly opened stream is used as the file size
                                // in bytes; `use` closes the stream.
                                val available = FileInputStream(file).use { it.available() }
                                Log.d("admin",getString(R.string.x5_upload_size)+available/1024/1024+"M")
                                // 314572800 is 300 × 1024 × 1024, the 300M limit named in the
                                // comment above.
                                if(available>314572800){
                                    showToast(getString(R.string.x5_upload_size_big))
                                    hideLoading()
                                    return
                                }
                            }
                        }catch (e:Exception){
                            hideLoading()
                            showToast(getString(R.string.x5_get_video_error))
                        }
                    }
                    // Uploads every result from the iterator; each success adds the returned URL
                    // to the grid and hides the loading indicator.
                    AliOOSUtils.upload(object : UploadFileCallBack {
                        override fun uploadFailed(msg: String, code: Int) {
                            showToast(getString(R.string.x5_upload_error)+msg)
                            hideLoading()
                        }

                        override fun uploadSucceed(any: Any) {
                            //获取上传图片后的url
                            addPic2List(any as String)
                            hideLoading()
                        }

                        override fun allFinished() {

                        }

                    },PictureSelector.obtainMultipleResult(data).iterator())

                }
                // 拍照返回
                909 ->{
                    showLoading()
                    // A single photo is expected here; each success or failure hides the loading
                    // indicator.
                    val back = object : UploadFileCallBack {
                        override fun uploadFailed(msg: String, code: Int) {
                            hideLoading()
                            showToast(getString(R.string.x5_upload_error)+msg)
                        }

                        override fun uploadSucceed(any: Any) {
                            hideLoading()
                            //获取上传图片后的url
                            addPic2List(any as String)
                        }

                        override fun allFinished() {

                        }

                    }
                    PictureSelector.obtainMultipleResult(data)[0]?.run {
                        // Uploads the compressed file when the picker produced one, which
                        // takePhoto requests with compress(true), and falls back to the original
                        // path otherwise.
                        if(isCompressed){
                            AliOOSUtils.upload(back,PictureSelector.obtainMultipleResult(data)[0].compressPath)
                        }else{
                            AliOOSUtils.upload(back,PictureSelector.obtainMultipleResult(data)[0].path)
                        }
                    }
                }
                // 相册选择返回
                PictureConfig.CHOOSE_REQUEST ->{
                    // Same single-video size check as the camera branch, but with no duration
                    // check, because gallery videos can have any length.
                    showLoading()
                    if(PictureSelector.obtainMultipleResult(data) != null && PictureSelector.obtainMultipleResult(data).size == 1
                            && PictureMimeType.pictureToVideo(PictureSelector.obtainMultipleResult(data)[0].pictureType) == PictureConfig.TYPE_VIDEO){
                        val filePath = PictureSelector.obtainMultipleResult(data)[0].path
                        val file = File(filePath)
                        try {
                            // 视频超过300M不上传
                            if(file.exists()){
                                val available = FileInputStream(file).use { it.available() }
                                Log.d("admin",getString(R.string.x5_upload_size)+available/1024/1024+"M")
                                if(available>314572800){
                                    showToast(getString(R.string.x5_upload_size_big))
                                    hideLoading()
                                    return
                                }
                            }
                        }catch (e:Exception){
                            hideLoading()
                            showToast(getString(R.string.x5_get_video_error))
                        }
                    }
                    // Several files may upload in sequence here, so loading is hidden in
                    // allFinished rather than after each success; a failure also hides it.
                    AliOOSUtils.upload(object : UploadFileCallBack {
                        override fun uploadFailed(msg: String, code: Int) {
                            showToast(getString(R.string.x5_upload_error)+msg)
                            hideLoading()
                        }

                        override fun uploadSucceed(any: Any) {
                            //获取上传图片后的url
                            addPic2List(any as String)
                        }

                        override fun allFinished() {
                            hideLoading()
                        }

                    },PictureSelector.obtainMultipleResult(data).iterator())
                }
            }
        }
    }

    /**
     * 图片(视频)上传完毕后加入图片列表中
     */
    private fun addPic2List(url:String){
        //更新数据并删除多余最后一项待选择
        postingBean.contentImageList.add(postingBean.contentImageList.size -1 ,url)
        // Inserting before the last index keeps the tile at the end. With eight media plus the
        // tile, adding one makes ten entries, so index 9 (the tile) is removed, leaving nine media
        // and no add tile.
        if(postingBean.contentImageList.size == 10){
            postingBean.contentImageList.removeAt(9)
            list_img?.adapter?.notifyItemRangeChanged(postingBean.contentImageList.size -2,postingBean.contentImageList.size -1)
        }else{
            // Below the cap, the new item now sits at size − 2, just before the tile.
            list_img?.adapter?.notifyItemRangeInserted(postingBean.contentImageList.size -2,1)
        }
    }

    /**
     * 拍照
     */
    internal fun takePhoto(){
        // Camera photo capture with compression on; the result returns to onActivityResult with
        // request code 909.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .previewImage(true)
                .hideBottomControls(false)
                .enableCrop(false)          // 是否裁剪  true or false
                .compress(true)             // 是否压缩  true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽  true or false
                .circleDimmedLayer(false)   // 是否圆形裁剪  true or false
                .openClickSound(false)      // 是否开启点击声音  true or false
                .previewEggs(true)          //预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)    // 裁剪压缩质量 int
                .minimumCompressSize(100)   // 小于100kb的图片不压缩 int
                .synOrAsy(true)             //同步true或异步false 压缩
                .isDragFrame(true)
                .forResult(909)
    }
    /**
     * 录像
     */
    internal fun takeVideo(){
        // Camera video capture limited to 3–60 seconds; the result returns with request code 908.
        PictureSelector.create(this)
                .openCamera(2)// 视频
                .videoMaxSecond(60)
                .videoMinSecond(3)
                .forResult(908)
    }
    /**
     * The gallery allows images and videos, returning with CHOOSE_REQUEST.
     */
    internal fun showPicSelector(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(10 - postingBean.contentImageList.size)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩 int
                .synOrAsy(true)//同步true或异步false 压缩
                .recordVideoSecond(60)//录视频秒数 int
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }
    /**
     * 发帖板块选择弹窗
     */
    private fun showChannelSelector(){
        // With no channels loaded yet, this re-requests the list and returns without a popup; the
        // user must tap again after onRequestPostBarChannelListBack arrives.
        if(!::postBars.isInitialized || postBars.isEmpty()){
            mPresenter?.getPostBarChannelList()
            return
        }else{
            CommonPopupWindow.Builder(this).setView(R.layout.popup_posting_module)
                    .setBackGroundLevel(0.5f)
                    .setOutsideTouchable(true)
                    .setViewOnClickListener(object :ViewInterface{
                        override fun getChildView(view: View?, layoutResId: Int,popupWindow:CommonPopupWindow) {
                            view?.findViewById<View>(R.id.btn_cancel)?.setOnClick {
                                popupWindow.dismiss()
                            }

                            view?.findViewById<RecyclerView>(R.id.list_module)?.layoutManager = LinearLayoutManager(this@PostingActivityActivity,LinearLayoutManager.VERTICAL,false)
                            view?.findViewById<RecyclerView>(R.id.list_module)?.adapter = object : CommonAdapter<PostBar>(this@PostingActivityActivity, R.layout.item_posting_module, postBars){
                                override fun convert(holder: ViewHolder?, t: PostBar, position: Int) {
                                    // Picking a channel stores its code for submit and sets the
                                    // label, which fires the watcher that recolours the submit
                                    // button.
                                    holder?.setOnClickListener(R.id.item_content,View.OnClickListener {
                                        popupWindow.dismiss()
                                        postingBean.channelCode = t.channelCode
                                        btn_post_to.setText(t.channelName)
                                    })
                                    holder?.setText(R.id.item_content,t.channelName)
                                    // Hides the divider under the last row only; this runs on
                                    // every bind because recycled holders may carry the previous
                                    // state.
                                    if(position == postBars.size -1){
                                        holder?.setVisible(R.id.line,false)
                                    }else{
                                        holder?.setVisible(R.id.line,true)
                                    }

                                }
                            }

                        }
                    })
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.bottom_pop)
                    .create()
                    .showAtLocation(findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
        }
    }
}

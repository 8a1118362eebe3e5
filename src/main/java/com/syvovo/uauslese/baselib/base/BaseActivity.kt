/*
 * Common base for the app's activities, generic over the injected presenter type. onCreate builds
 * shared chrome in order: layout, light status bar, header padding, a hidden floating message card
 * and a hidden full-screen loading overlay on the decor view, then a permission request deferred
 * until the first resume. Each lifecycle callback pushes its ActivityEvent into a BehaviorSubject
 * exposed through provideLifecycleSubject. load, showMsgs and the delayed reloads form a cycle
 * that fetches broadcast messages and shows them one at a time in the floating card. The
 * duplicated-login receiver is registered only between onResume and onPause.
 */
package com.syvovo.uauslese.baselib.base

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.RouterConfig
import com.syvovo.uauslese.baselib.StaticRouter
import com.syvovo.uauslese.baselib.base.lifecycle.Lifecycleable
import com.syvovo.uauslese.baselib.entity.businessbean.BroadcastBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.security.permissions.KotlinPermission
import com.syvovo.uauslese.baselib.services.BroadcastInfoServices
import com.syvovo.uauslese.baselib.utils.AliOOSUtils
import com.syvovo.uauslese.baselib.utils.assertNotNull
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoRelativeLayout
import com.syvovo.uauslese.baselib.widget.autolayout.attr.PaddingTopAttr
import com.syvovo.uauslese.baselib.widget.autolayout.utils.AutoLayoutHelper
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.share.platforms.ImplSocial
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import com.yiguo.orderscramble.kotlinplugin.setOnClick

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Seconds to wait between broadcast polls; each message shown by showMsgs spends 5 of them.
 */
const val FREQUENCY_FLOATING: Long = 60

abstract class BaseActivity<T> : FragmentActivity(), Lifecycleable<ActivityEvent> {
    /**
     * A BehaviorSubject, so a late subscriber still receives the most recent lifecycle event.
     */
    private val mLifecycleSubject = BehaviorSubject.create<ActivityEvent>()

    //浮动消息提示
    lateinit var msgFloating: ViewGroup

    /**
     * msgId and reportMsgType are stored by load and reused by every scheduled reload; type -1
     * makes load return without a request.
     */
    var msgId: String = ""
    var reportMsgType: Int = -1
    //判断广播Dialog是否隐藏
    private var hideBroadcast: Boolean = false
    /**
     * Holds the subscription of the current broadcast request; stopFloating disposes it together
     * with disposableFloat and reloadDisposable.
     */
    var disposable: Disposable? = null

    /**
     * Field-injected by Dagger; stays null until an inject call for this activity runs.
     */
    @JvmField
    @Inject
    var mPresenter: T? = null

    var mAppComponent: AppComponent? = null

    /**
     * Interval subscription from requestPermissions; onDestroy checks isInitialized because a
     * subclass override may never assign it.
     */
    lateinit var basePerMissionDisposable: Disposable
    /**
     * Set in onResume; the permission poll waits for it so permissions are requested only after
     * the activity has been resumed.
     */
    private var isBaseFirstResumed: Boolean = false

    abstract fun getLayout(): Int
    var resultCallback: ((requestCode: Int?, resultCode: Int?, data: Intent?) -> Unit?)? = null

    open var needLogoutQuit = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLifecycleSubject.onNext(ActivityEvent.CREATE)
        // Stays in the process-wide list until onDestroy removes it.
        AppUtils.activities.add(this)
        setContentView(getLayout())
        initStatusBarDarkText()
        initPadding()
        initFloatMsg()
        initLoadingWindow()
        mAppComponent = AppUtils.component
        requestPermissions()
        PushAgent.getInstance(this).onAppStart()
        // Created here but registered only in onResume, so it exists before the first
        // registerReceiver call.
        receiver = UnloginReceiver(this)
        StaticRouter.onActivivtyStarted()
    }

    private fun initPadding() {
        // Returns early when the layout has no header; otherwise adds a top padding of 10 plus
        // DeviceUtils.getDimensionPixelSize, which requires the header's layout params to be
        // AutoLayoutParams.
        var topPaddingView = findViewById<AutoRelativeLayout>(R.id.layout_page_header_top) ?: return
        (topPaddingView.layoutParams as AutoLayoutHelper.AutoLayoutParams).autoLayoutInfo.addAttr(PaddingTopAttr(10 + DeviceUtils().getDimensionPixelSize(this), 0, 0))
    }

    open fun requestPermissions() {
        // Ticks every 500 ms on the main thread; once the first onResume has run it disposes
        // itself and requests permissions, so the request happens once. For example, an activity
        // resumed 700 ms after onCreate requests at the 1000 ms tick.
        basePerMissionDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    if (isBaseFirstResumed) {
                        basePerMissionDisposable.dispose()
                        requestMove()
                    }
                }
    }

    private fun requestMove() {
        // The callback gets a permission-to-result map; any non-zero result, that is anything but
        // granted, lands in permissionList. A null map also leads to onPermissionRequired.
        KotlinPermission(this).requestPermission {
            it?.run {
                val permissionList = ArrayList<String>()
                forEach { if (it.value != 0) permissionList.add(it.key) }
                if (permissionList.size > 0)
                    onPermissionFailed(permissionList)
                else
                    onPermissionRequired()
            } ?: onPermissionRequired()
        }

    }

    /**
     * Hook for subclasses, called when every requested permission came back granted or no result
     * map was given.
     */
    open fun onPermissionRequired() {
    }

    /**
     * Hook for subclasses, receives the names of the permissions whose result was not 0.
     */
    open fun onPermissionFailed(permissions: List<String>) {

    }

    private fun initLoadingWindow() {
        // The overlay covers the whole decor view and is found later by R.id.id_loadingdialog;
        // showLoading and hideLoading only toggle its visibility.
        val contentView: FrameLayout = window.decorView as FrameLayout
        val loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null, true)
        loadingView.visibility = View.GONE
        loadingView.id = R.id.id_loadingdialog
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        loadingView.layoutParams = params
        loadingView.setOnClick {
            //压点,防止下面的事件穿透这个遮罩
        }
        contentView.addView(loadingView)
    }

    override fun onBackPressed() {
        // Pending uploads are cleared on every back press, before the overlay check.
        AliOOSUtils.clearUploadTasks()
        // While the loading overlay is visible, back only hides it and the activity stays open.
        if (findViewById<View>(R.id.id_loadingdialog) != null && findViewById<View>(R.id.id_loadingdialog).visibility == View.VISIBLE) {
            findViewById<View>(R.id.id_loadingdialog).visibility = View.GONE
            return
        }
        super.onBackPressed()
    }

    fun showLoading() {
        // Does nothing if the overlay is absent; otherwise also starts the Lottie animation inside
        // it.
        if (findViewById<View>(R.id.id_loadingdialog) != null) {
            findViewById<View>(R.id.id_loadingdialog).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.animation_loading).playAnimation()
        }
    }

    fun hideLoading() {
        if (findViewById<View>(R.id.id_loadingdialog) != null) {
            findViewById<View>(R.id.id_loadingdialog).visibility = View.GONE
            // Resetting progress to 0 makes the next showLoading play the animation from its first
            // frame.
            findViewById<LottieAnimationView>(R.id.animation_loading).progress = 0f
            findViewById<LottieAnimationView>(R.id.animation_loading).cancelAnimation()
        }
    }

    fun isLoading(): Boolean {
        return findViewById<View>(R.id.id_loadingdialog) != null && findViewById<View>(R.id.id_loadingdialog).visibility == View.VISIBLE
    }

    override fun provideLifecycleSubject(): Subject<ActivityEvent> {
        return mLifecycleSubject
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //分享回调
        ImplSocial.handlerResult(data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Pairs each permission with its grant result by index to build the map the
        // KotlinPermission callback expects.
        var result = mutableMapOf<String, Int>()
        for (i in permissions.indices)
            result[permissions[i]] = grantResults[i]
        // The callback is removed before it runs, so a stored callback fires at most once.
        if (KotlinPermission.permissionCallbackMap.containsKey(this)) {
            val callback = KotlinPermission.permissionCallbackMap[this]
            KotlinPermission.permissionCallbackMap.remove(this)
            callback!!.invoke(result)
        }
    }

    fun <T : View> view(id: Int): T {
        return findViewById<T>(id)
    }

    override fun onStart() {
        super.onStart()
        mLifecycleSubject.onNext(ActivityEvent.START)
    }

    override fun onResume() {
        super.onResume()
        mLifecycleSubject.onNext(ActivityEvent.RESUME)
        // Registered here and unregistered in onPause, so only the foreground activity handles the
        // duplicated-login broadcast.
        val intentFilter = IntentFilter()
        intentFilter.addAction("action.syvovo.uauslese.action.duplicatedlogin")
        registerReceiver(receiver, intentFilter)
        MobclickAgent.onResume(this)
        isBaseFirstResumed = true
    }

    override fun onPause() {
        mLifecycleSubject.onNext(ActivityEvent.PAUSE)
        unregisterReceiver(receiver)
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }

    //初始化浮动提示Dialog
    private fun initFloatMsg() {
        val contentView: FrameLayout = window.decorView as FrameLayout
        val dialogView = LayoutInflater.from(this).inflate(R.layout.layout_floatinfo, null, true)
        msgFloating = dialogView as ViewGroup
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // deviceUtils is a property initialized at construction, so it is ready here during
        // onCreate.
        params.leftMargin = deviceUtils.getRealPix(34)
        params.topMargin = deviceUtils.getRealPix(240)
        msgFloating.layoutParams = params
        contentView.addView(msgFloating)
        // Starts hidden; showMsgs reveals it per message unless blockBroadCast has hidden it.
        msgFloating.visibility = View.GONE
    }

    /**
     * Cancels the pending request, the carousel and any scheduled reload; disposing does not run
     * doOnComplete, so the broadcast cycle stops until load is called again.
     */
    fun stopFloating() {
        disposable?.dispose()
        disposable = null
        disposableFloat?.dispose()
        disposableFloat = null
        reloadDisposable?.dispose()
        reloadDisposable = null
    }


    //定义用于更新UI的Dialog
    fun updateFloating(img: String, text: String) {
        // An empty image string falls back to the default avatar resource; otherwise the string is
        // loaded as a URI.
        msgFloating.findViewById<TextView>(R.id.floatinfo_text).text = text
        if (TextUtils.isEmpty(img)) {
            msgFloating.findViewById<SimpleDraweeView>(R.id.floatinfo_head).setActualImageResource(R.mipmap.user_icon)
        } else {
            msgFloating.findViewById<SimpleDraweeView>(R.id.floatinfo_head).setImageURI(img)
        }
    }

    //获取需要推送广播的List
    var countDownRest = 0L
    var disposableFloat: Disposable? = null
    private var reloadDisposable: Disposable? = null
    /**
     * Stores the type and id, then posts them as JSON; type -1 stops here. An error schedules load
     * again after 60 seconds; a 001 reply with messages starts the carousel, and one with a null
     * or empty list schedules a reload after 60 seconds. Any other code schedules nothing, which
     * ends the cycle.
     */
    fun load(type: Int, id: String) {
        reportMsgType = type
        msgId = id
        if (reportMsgType == -1) {
            return
        }
        val param = mutableMapOf<String, Any>()
        param["msgId"] = msgId
        param["reportMsgType"] = reportMsgType

        val json = AppUtils.component.gson().toJson(param)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        repositoryManager.getService(BroadcastInfoServices::class.java)
                .getInfos(requestBody)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { disposable = it }
                .compose(RxLifeCycleUtils.bindToLifecycle<ResponseBean<List<BroadcastBean>>>(this as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorConsumerObserver({ _: Int, _: String ->
                    countDownRest = FREQUENCY_FLOATING
                    // Delayed re-entry into load; reloadDisposable is captured so stopFloating can
                    // cancel the wait.
                    Observable.just(0).delay(countDownRest, TimeUnit.SECONDS)
                            .doOnSubscribe { reloadDisposable = it }
                            .compose(RxLifeCycleUtils.bindToLifecycle<Int>(this as BaseView))
                            .subscribeOn(Schedulers.computation())
                            .subscribe { load(reportMsgType, msgId) }
                }, { it: ResponseBean<List<BroadcastBean>> ->
                    if (it.code == "001") {
                        // Resets the budget to 60 seconds before showMsgs spends 5 of it per
                        // message.
                        countDownRest = FREQUENCY_FLOATING
                        val msgDataList = it.data
                        if (msgDataList != null && msgDataList.size > 0) {
                            //轮播
                            showMsgs(msgDataList)
                        } else {
                            Observable.just(0).delay(countDownRest, TimeUnit.SECONDS)
                                    .doOnSubscribe { reloadDisposable = it }
                                    .compose(RxLifeCycleUtils.bindToLifecycle<Int>(this as BaseView))
                                    .subscribeOn(Schedulers.computation())
                                    .subscribe { load(reportMsgType, msgId) }
                        }
                    }
                }))
    }

    //轮播Dialog提示
    fun showMsgs(data: List<BroadcastBean>?) {
        // An empty list returns without scheduling any reload.
        val count = data!!.size
        if (count <= 0)
            return

        // Emits at 0, 5, 10 ... seconds, mapped to count, count-1 ... 0 and limited to count+1
        // items. With 3 messages the values are 3, 2, 1, 0 at 0, 5, 10 and 15 seconds, showing
        // data[2], data[1], then data[0]; the final 0 only marks the end before completion.
        Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .compose(RxLifeCycleUtils.bindToLifecycle<Long>(this as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposableFloat = it }
                .map { (count - it).toInt() }
                .take(count + 1L)
                .doOnComplete {
                    // On completion the card hides and the remaining budget sets the wait: 3
                    // messages leave 60-15=45 seconds, while 12 or more use up all 60 and reload
                    // at once.
                    msgFloating.visibility = View.GONE
                    if (countDownRest <= 0L) {
                        load(reportMsgType, msgId)
                    } else {
                        Observable.just(0).delay(countDownRest, TimeUnit.SECONDS)
                                .doOnSubscribe { reloadDisposable = it }
                                .compose(RxLifeCycleUtils.bindToLifecycle<Int>(this as BaseView))
                                .subscribeOn(Schedulers.computation())
                                .subscribe { load(reportMsgType, msgId) }
                    }
                }
                .subscribe {
                    Log.d("jingpin", "count:" + count + "  it:" + it)
                    // Value 0 is the end marker and shows nothing; values count down to 1, so
                    // messages appear in reverse list order.
                    if (it < 1) return@subscribe
                    if (data[it - 1].reportImage != null) {
                        updateFloating(data[it - 1].reportImage!!, data[it - 1].reportText!!)
                    } else {
                        updateFloating("", data[it - 1].reportText!!)
                    }
                    // While blocked, the carousel keeps ticking and spending budget but leaves the
                    // card hidden.
                    if (hideBroadcast) {
                        msgFloating.visibility = View.GONE
                    } else {
                        msgFloating.visibility = View.VISIBLE
                        msgFloating.animation = AnimationUtils.loadAnimation(this, R.anim.anim_floatinfo)
                        msgFloating.animation.fillBefore = true
                        msgFloating.animation.start()
                    }
                    // Each shown message spends 5 seconds of the wait before the next load.
                    countDownRest -= 5L
                }
    }

    //设置开关来关闭Dialog提示轮播
    fun blockBroadCast(isBlocked: Boolean) {
        // Blocking cancels a running animation and hides the card at once; unblocking changes
        // nothing until the next carousel tick shows the card again.
        hideBroadcast = isBlocked
        if ((hideBroadcast) && (msgFloating.animation != null) && (!msgFloating.animation.hasEnded())) {
            msgFloating.animation.cancel()
        }
        if (hideBroadcast)
            msgFloating.visibility = View.GONE
    }

    /**
     * dispatchTouchEvent consumes the touch only when this returns true.
     */
    protected fun closeInput(): Boolean {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val layout = findViewById<View>(android.R.id.content)
        return imm.hideSoftInputFromWindow(layout.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A press outside the focused EditText closes the keyboard; when that succeeds the press
        // is consumed, so that first tap does not reach the view underneath.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {

            val v = currentFocus;

            if (isShouldHideKeyboard(v, ev)) {
                if (closeInput())
                    return true
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {

        if ((v != null) && (v is EditText)) {
            // Compares the touch with the EditText's rectangle in window coordinates; a touch
            // exactly on an edge counts as outside. Example: an EditText at (100, 200) sized
            // 300x80 keeps the keyboard for a tap at (150, 230) but hides it for (150, 300), since
            // 300 is past the bottom at 280.
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            //根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
            val left = l[0]
            val top = l[1]
            val bottom = top + v!!.height
            val right = left + v.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom);
        }
        // A focused view that is not an EditText, or no focus at all, never hides the keyboard.
        return false
    }

    private fun initStatusBarDarkText() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 23以上动态修改状态栏字体颜色
            val window: Window = getWindow()
            // 设置标志位
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )
            // 设置 "LIGHT" UI, 并设置状态栏亮色主题
            val decorView: View = window.getDecorView()
            // setSystemUiVisibility replaces all current system UI flags with only the
            // light-status-bar flag.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
    }

    val deviceUtils: DeviceUtils = DeviceUtils()

    /**
     * Built at construction, so AppUtils.component must already have been set by
     * BaseApplication.onCreate.
     */
    val repositoryManager = RepositoryManager(RouterConfig.getUrl("default").assertNotNull(), AppUtils.component.gson())

    /**
     * Assigned in onCreate and used by onResume and onPause.
     */
    lateinit var receiver: UnloginReceiver

    fun showToast(msg: String) {
        MessageBox.message(this, msg, Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        mLifecycleSubject.onNext(ActivityEvent.DESTROY)
        // Disposes the permission poll only if it was assigned, so an activity destroyed before
        // its first resume also stops polling.
        if (::basePerMissionDisposable.isInitialized) basePerMissionDisposable.dispose()
        super.onDestroy()
        AppUtils.activities.remove(this)
    }

    /**
     * Expects the layout to contain page_back, and page_title when this is a BaseView; the title
     * comes from getViewTag and the back view finishes the activity.
     */
    fun optionalInit() {
        if (this is BaseView)
            findViewById<TextView>(R.id.page_title).text = this.getViewTag()
        findViewById<View>(R.id.page_back).setOnClick { finish() }
    }

}

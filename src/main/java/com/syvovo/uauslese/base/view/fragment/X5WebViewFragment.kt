/*
 * Hosts a BridgeWebView page inside a fragment and links its JavaScript bridge to native screens,
 * the header bar, media pickers, uploads, sharing and payment. getInstance puts the URL and the
 * activity-mode flag into the arguments. onViewCreated validates them, builds and configures the
 * web view, registers the bridge handlers and subscribes to payment-result broadcasts, and
 * fetchData then loads the URL. Handlers that answer later keep the page's CallBackFunction in a
 * field (titleFunction, addressFunction, picFunction, payFunction), and onActivityResult, header
 * clicks or onRespHandler reply through it once the native step ends. Lifecycle callbacks push
 * show, stop and passed-back values to the page, and back presses walk web history before closing
 * the activity.
 */
package com.syvovo.uauslese.base.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerX5WebViewFragmentComponent
import com.syvovo.uauslese.base.contract.X5WebViewFragmentContract
import com.syvovo.uauslese.base.module.X5WebViewFragmentModule
import com.syvovo.uauslese.base.presenter.X5WebViewFragmentPresenter
import com.syvovo.uauslese.base.view.activity.LoginActivity
import com.syvovo.uauslese.base.view.activity.MainActivity
import com.syvovo.uauslese.base.view.activity.ShowDefaultRefundAddressActivity
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.entity.businessbean.MyAddressEntity
import com.syvovo.uauslese.baselib.entity.businessbean.RefundAddressEntity
import com.syvovo.uauslese.baselib.jsbridge.BridgeHandler
import com.syvovo.uauslese.baselib.jsbridge.BridgeWebView
import com.syvovo.uauslese.baselib.jsbridge.CallBackFunction
import com.syvovo.uauslese.baselib.jsbridge.DefaultHandler
import com.syvovo.uauslese.baselib.jsbridge.HeaderInterface
import com.syvovo.uauslese.baselib.jsbridge.MyWebClient
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.net.packagetransfer.UploadFileCallBack
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.security.WhiteList
import com.syvovo.uauslese.baselib.utils.AliOOSUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.utils.FileUtils
import com.syvovo.uauslese.baselib.utils.ShareUtils
import com.syvovo.uauslese.baselib.widget.CommentGalleryActivity
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.baselib.widget.gallery.commentgallerylib.CommentGalleryIVBean
import com.syvovo.uauslese.modulelinker.ModuleLinker
import com.syvovo.uauslese.modulelinker.interfaces.ExternalPaymentGetter
import com.syvovo.uauslese.receiver.PayResultHandler
import com.syvovo.uauslese.receiver.PAYRESULT_BROADCAST_PERMISSION
import com.syvovo.uauslese.receiver.PayResultReceiver
import com.syvovo.uauslese.share.SocialFactory
import com.syvovo.uauslese.share.platforms.ImplShareCallback
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.TbsVideo
import com.tencent.smtt.sdk.WebView
import com.yiguo.orderscramble.kotlinplugin.setOnClick

import java.io.File
import java.io.FileInputStream

import org.json.JSONObject

class X5WebViewFragment : BaseFragment<X5WebViewFragmentPresenter>(),
    X5WebViewFragmentContract.IView, View.OnClickListener, PayResultHandler {
    /**
     * PayResultReceiver calls this with a payment broadcast's outcome. The state and message are
     * wrapped as payState and payMsg and sent through the callback kept by the payOrder handler,
     * so nothing is sent unless this page started a payment.
     */
    override fun onRespHandler(payState: Int, msg: String) {
        val res = JSONObject()
        res.put("payState", payState)
        res.put("payMsg", msg)
        payFunction?.onCallBack(res)
    }


    /**
     * PAGE_URL and PAGE_URL_IS_ACTIVITY_MODEL are the argument keys that initView reads back.
     * REVERSE_PASS_VALUE is shared by every instance and holds one value waiting to be sent to a
     * page.
     */
    companion object {
        var PAGE_URL: String = "page_url"
            private set
        /**
         * Set from outside this class and consumed in onResume, which sends its toString() to the
         * page and then sets it to null. Each value therefore reaches only the first fragment that
         * resumes after it is set.
         */
        var REVERSE_PASS_VALUE: Any? = null
        var PAGE_URL_IS_ACTIVITY_MODEL: String = "is_activity_model"
            private set
        /**
         * With isActivityModel true the fragment may finish its activity on a bad URL or when web
         * history runs out, and it shows the header unless the URL contains hidenavbar=1.
         */
        fun getInstance(url: String, isActivityModel: Boolean): X5WebViewFragment {
            val x5WebViewFragment = X5WebViewFragment()
            val bundle = Bundle()
            bundle.putString(PAGE_URL, url)
            bundle.putBoolean(PAGE_URL_IS_ACTIVITY_MODEL, isActivityModel)
            x5WebViewFragment.arguments = bundle
            return x5WebViewFragment
        }

        /**
         * No activity-mode flag is stored, so initView reads it as false: the header stays hidden,
         * a bad URL only shows a restart hint, and back never finishes the activity.
         */
        fun getInstance(url: String): X5WebViewFragment {
            val x5WebViewFragment = X5WebViewFragment()
            val bundle = Bundle()
            bundle.putString(PAGE_URL, url)
            x5WebViewFragment.arguments = bundle
            return x5WebViewFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout first. Dagger then injects the presenter, with this
        // fragment passed to both modules, before the inflated view is returned.
        val inflate = super.onCreateView(inflater, container, savedInstanceState)
        DaggerX5WebViewFragmentComponent.builder().appComponent(mAppComponent)
            .x5WebViewFragmentModule(X5WebViewFragmentModule(this))
            .repositoryModule(RepositoryModule(this)).build().inject(this)
        return inflate
    }

    /**
     * Header bar control, set through setOnHeaderInterface. Every use here is null-checked, so
     * without it the page's title and right-button commands change nothing.
     */
    var headerInterface: HeaderInterface? = null
    /**
     * Starts as true, but initView overwrites it from the arguments, and the value is false when
     * the key is missing.
     */
    private var isActivityModel: Boolean = true
    /**
     * Set to an empty string when the scheme check fails, which makes fetchData skip loading.
     */
    private var url: String? = ""
    private lateinit var webView: BridgeWebView
    /**
     * Cleared when setnavbar sends fullscreenges true. While it is false, onBackPressed consumes
     * back without going back in history or finishing.
     */
    private var canBack = true
    /**
     * Callback from the latest setnavbar call. The right image and right text clicks answer
     * through it.
     */
    private var titleFunction: CallBackFunction? = null
    /**
     * Callback from an openrouter call to an address picker. It is answered in onActivityResult
     * under request codes 53 and 54.
     */
    private var addressFunction: CallBackFunction? = null
    /**
     * Last title taken from setnavbar or from the document.title alert. setnavbar sends it again
     * even when its data carries no title.
     */
    private var titleText = ""
    /**
     * Set by setpageproperty. When true, a page start shows the refresh header instead of the
     * loading dialog, and scrolling switches pull-to-refresh on and off.
     */
    private var isRefreshLayoutEnabled = false
    /**
     * Minimum length in seconds from the latest videoshoot call, checked in the 908 result branch.
     * It stays 3 until the page sends a value.
     */
    private var minVideoDuration = 3
    /**
     * Shared by imageupload, takephoto and videoshoot. The newest call replaces the older
     * callback, so only the latest request gets its upload result.
     */
    private var picFunction: CallBackFunction? = null
    private var payFunction: CallBackFunction? = null
    /**
     * Registered in onViewCreated and unregistered in onDestroy. It forwards payment results to
     * onRespHandler.
     */
    private lateinit var mReceiver: PayResultReceiver
    override fun getViewTag(): String {
        return "x5webview"
    }

    override fun getLayout(): Int {
        return R.layout.fragment_x5_web
    }

    override fun onClick(view: View) {

    }

    /**
     * The order matters: initView reads the URL that initWebView inspects, and the web view must
     * exist before injectJSNative registers handlers on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initWebView()
        injectJSNative()
        mReceiver = PayResultReceiver(this)
        val filter = IntentFilter()
        filter.addAction("com.syvovo.uauslese.action.payresult")
        // Only senders holding PAYRESULT_BROADCAST_PERMISSION can deliver the payment-result
        // action to this receiver.
        activity!!.registerReceiver(mReceiver, filter, PAYRESULT_BROADCAST_PERMISSION, null)
    }

    /**
     * Tells the page it is visible again and gives the hosting activity's index among the tracked
     * activities. Any pending passed-back value is sent next, and then the web view resumes.
     */
    override fun onResume() {
        val activities = AppUtils.enhancedActivityLifeCallback.activities
        // Position of the hosting activity in the stack, 0 when it is not found
        var stacks = 0
        for ((index, item) in activities.withIndex()) {
            if (item == activity) {
                stacks = index
                break
            }
        }

        // For example, with three tracked activities and this fragment's activity last, the page
        // receives {"stacks":2}.
        webView.callHandler(
            EBridgeFunName.ON_PAGE_SHOW,
            JSONObject().put("stacks", stacks).toString(),
            null
        )
        REVERSE_PASS_VALUE?.let {
            webView.callHandler(
                EBridgeFunName.REVERSE_PASS_VALUE,
                REVERSE_PASS_VALUE.toString(),
                null
            )
            REVERSE_PASS_VALUE = null
        }
        webView.onResume()
        super.onResume()
    }

    /**
     * Tear-down runs in a fixed order. The payment receiver is unregistered, pending uploads are
     * cleared and the web view is detached from its container. The page is then told it is
     * stopping, and the web view is destroyed last, so the stop message is sent while the view
     * still exists.
     */
    override fun onDestroy() {
        activity!!.unregisterReceiver(mReceiver)
        AliOOSUtils.clearUploadTasks()
        view?.findViewById<FrameLayout>(R.id.webView_frameLayout)?.removeAllViews()
        webView.callHandler(
            EBridgeFunName.ON_PAGE_STOP,
            getString(R.string.x5_stop_loading),
            null
        )
        webView.destroy()
        super.onDestroy()

    }

    override fun onPause() {
        webView.onPause()
        // The cache, including its disk files, is cleared on every pause, so cached resources are
        // fetched again on the next load.
        webView.clearCache(true)
        super.onPause()
    }

    /**
     * Short toast through MessageBox. It requires an attached activity.
     */
    fun showShortText(message: String) {
        MessageBox.message(activity!!, message, Toast.LENGTH_SHORT).show()
    }

    private fun initView() {
        isActivityModel = arguments!!.getBoolean(PAGE_URL_IS_ACTIVITY_MODEL, false)

        url = arguments?.getString(PAGE_URL)
        if (TextUtils.isEmpty(url)) {
            if (isActivityModel) {
                showShortText(getString(R.string.x5_error_url))
                activity?.finish()
            } else
                showShortText(getString(R.string.x5_error_url_restart))
            return
        } else {
            if (url == null || !(url!!.startsWith("https://") || url!!.startsWith("http://") || url!!.startsWith(
                    "ftp://"
                ))
            ) {
                url = ""
                if (isActivityModel) {
                    showShortText(getString(R.string.x5_error_url))
                    activity?.finish()
                } else
                    showShortText(getString(R.string.x5_error_url_restart))
                return
            }
        }
        if (isActivityModel) {
            // hidenavbar=1 anywhere in the URL, including the query string, hides the header in
            // activity mode. Embedded fragments never show it here.
            if (url!!.contains("hidenavbar=1")) {
                headerInterface?.setTitleVisibility(View.GONE)
            } else {
                headerInterface?.setTitleVisibility(View.VISIBLE)
            }
        } else {
            headerInterface?.setTitleVisibility(View.GONE)
        }

        // Tapping the error overlay hides it and reloads the page. onReceivedError and main-frame
        // HTTP errors show the overlay.
        requireView().findViewById<View>(R.id.webpage_failed_layout).setOnClick {
            requireView().findViewById<View>(R.id.webpage_failed_layout).visibility = View.GONE
            webView.reload()
        }
    }

    /**
     * Creates the BridgeWebView at runtime and adds it to the frame container. Scroll, page-load,
     * key, refresh and chrome callbacks are all wired before fetchData loads any URL.
     */
    private fun initWebView() {
        webView = BridgeWebView(activity)
        requireView().findViewById<FrameLayout>(R.id.webView_frameLayout).addView(webView)
        // Any URL that contains the text "hardware" switches the view to a hardware layer.
        if (url!!.contains("hardware"))
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.defaultHandler = DefaultHandler()
        webView.getSettings().loadsImagesAutomatically = true
        // Acts only after the page turns refresh on. Pull-to-refresh is allowed at scrollY 0 and
        // blocked once the page scrolls down, so a downward drag in mid-page scrolls the content.
        webView.setOnWebViewScrollChangedListener(object :BridgeWebView.OnWebViewScrollChanged{
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                if (isRefreshLayoutEnabled){
                    requireView().findViewById<SmartRefreshLayout>(R.id.web_view_smart_refresh_layout).setEnableRefresh(webView.view.scrollY==0)
                }
            }
        })

        webView.setOnWebViewClientListener(object :
            BridgeWebView.OnWebViewClientListener {
            // Returning true hands the link to another app or drops it, and false lets the web
            // view load it. "alipays:" also starts with "alipay", so an installed handler opens it
            // in the first branch, and without one the second branch shows the install hint.
            // Another alipay-prefixed link with no handler falls through to false.
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {

                if (url!!.startsWith("alipay")) {
                    if (checkAliPayInstalled(activity!!)) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        activity?.startActivity(intent)
                        return true
                    }
                }
                if (url!!.startsWith("alipays:")) {
                    if (!checkAliPayInstalled(activity!!)) {
                        showShortText(getString(R.string.x5_installation_alipay))
                        return true
                    }
                }
                if (url.startsWith("tel:")) {
                    // Everything after the first colon is taken as the number, so tel:12345 opens
                    // the dialer with 12345.
                    val mobile = url.substring(url.indexOf(":") + 1)
                    val telUrl = Uri.parse("tel:" + mobile)
                    val intent = Intent(Intent.ACTION_DIAL, telUrl)
                    startActivity(intent)
                    return true
                }
                // mbspay: links are always consumed. They are launched only when the named package
                // has a launch intent; otherwise nothing happens.
                if (url!!.startsWith("mbspay:")) {
                    if (activity?.packageManager?.getLaunchIntentForPackage("com.chinamworld.main") != null) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    }
                    return true
                }
                return false
            }

            // For a non-empty URL, the loading dialog is hidden only when the URL contains no
            // WhiteList.webWhiteList entry; a whitelisted page keeps it until something like
            // hideloading hides it. The refresh animation stops in both cases.
            override fun onPageFinished(webView: WebView?, url: String?) {
                if (!TextUtils.isEmpty(url)) {
                    var flag = false
                    for (urlPatterns in WhiteList.webWhiteList) {
                        if (url!!.contains(urlPatterns)) {
                            flag = true
                            break
                        }
                    }
                    if (!flag) {
                        if (activity != null && activity is BaseActivity<*>) {
                            (activity as BaseActivity<*>).hideLoading()
                        }
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.web_view_smart_refresh_layout).finishRefresh()
                }
                // Runs even for an empty URL. The page alerts its document.title with the marker
                // prefix, and onJsAlert catches that alert to set the header title instead of
                // showing it.
                this@X5WebViewFragment.webView.loadUrl("javascript:alert(\"app_yiguotransform:\"+document.title);")
                // initWebView already turns automatic image loading on; this turns it back on if
                // it was switched off meanwhile.
                if (!this@X5WebViewFragment.webView.getSettings().loadsImagesAutomatically) {
                    this@X5WebViewFragment.webView.getSettings().loadsImagesAutomatically = true //设置图片自动加载
                }
            }

            // Shows one progress indicator: the refresh header's auto-refresh when the page
            // enabled refreshing, otherwise the host's loading dialog when the host is a
            // BaseActivity.
            override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
                if (isRefreshLayoutEnabled)
                    requireView().findViewById<SmartRefreshLayout>(R.id.web_view_smart_refresh_layout).autoRefresh()
                else if (activity != null && activity is BaseActivity<*>) {
                    (activity as BaseActivity<*>).showLoading()
                }
            }

            // Reacts to any error reported here without checking the frame. It ends the dialog and
            // the refresh and shows the retry overlay.
            override fun onReceivedError(
                webView: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                if (activity != null && activity is BaseActivity<*>) {
                    (activity as BaseActivity<*>).hideLoading()
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.web_view_smart_refresh_layout).finishRefresh()
                requireView().findViewById<View>(R.id.webpage_failed_layout).visibility = View.VISIBLE
            }

            // Only main-frame HTTP errors show the overlay, so a failing image or script does not
            // cover the page.
            override fun onReceiveHttpError(
                webView: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                if (request != null && request.isForMainFrame) {
                    if (activity != null && activity is BaseActivity<*>) {
                        (activity as BaseActivity<*>).hideLoading()
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.web_view_smart_refresh_layout).finishRefresh()
                    requireView().findViewById<View>(R.id.webpage_failed_layout).visibility =
                        View.VISIBLE
                }
            }
        })
        val webSettings = webView.getSettings()
        // Compatibility mode lets an https page load some http subresources on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets media play without a user tap on API 17 and later.
            webSettings.mediaPlaybackRequiresUserGesture = false
        }
        webSettings.databaseEnabled = true
        // Geolocation data is stored in the app's private "database" directory. A detached
        // activity gives a null path.
        webSettings.setGeolocationDatabasePath(activity?.applicationContext?.getDir("database",Context.MODE_PRIVATE)?.path)
        val cacheDirPath = AppUtils.getApp().cacheDir.absolutePath
        webSettings.setAppCachePath(cacheDirPath)
        webSettings.allowFileAccess = true
        webSettings.setAppCacheEnabled(true)
        webSettings.setGeolocationEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        // The user agent keeps the engine default and appends " JingPin/" plus the app's
        // versionName, so the page can recognise the app.
        val config = StringBuilder(webView.getSettings().userAgentString)
        config.append(" JingPin/").append(DeviceUtils().versionName)
        webView.getSettings().userAgentString = config.toString()
        // Back on key down goes to onBackPressed, which returns true, so this listener consumes
        // it. Key up and every other key return false.
        webView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return onBackPressed()
                    }
                }
                return false
            }
        })
        // A pull reloads the page. Load-more stays off, and refresh starts off until
        // setpageproperty enables it.
        requireView().findViewById<SmartRefreshLayout>(R.id.web_view_smart_refresh_layout)
            .setOnRefreshListener {
                webView.reload()
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.web_view_smart_refresh_layout)
            .setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.web_view_smart_refresh_layout)
            .setEnableRefresh(false)
        // Only end() acts: it sends onpageloaded to tell the page that loading has finished.
        webView.setPageState(object :BridgeWebView.IPageState{
            override fun start(url: String?) {

            }

            override fun end() {
                webView.callHandler(EBridgeFunName.ON_PAGE_LOADED, getString(R.string.x5_loaded_page), null)
            }
        })
        webView.setWebChromeClient(object : MyWebClient(activity) {

            // Alerts that contain the marker prefix (19 characters including its colon) are
            // swallowed. The text after the first colon becomes the title only if something
            // follows the prefix. The alert is confirmed so the script carries on, for example the
            // prefix plus "Cart" sets the title to "Cart". Other alerts go to MyWebClient.
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                if (message != null) {
                    if (message.contains("app_yiguotransform:")) {
                        if (message.length > 19) {
                            titleText = message.substring(message.indexOf(":") + 1)
                            headerInterface?.changeTitleText(titleText)
                        }
                        result?.confirm()
                        return true
                    }

                }
                return super.onJsAlert(view, url, message, result)
            }

            // Every origin gets geolocation without a prompt. The third argument, false, means the
            // grant is not retained; the parent handler still runs afterwards.
            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissionsCallback?
            ) {
                callback?.invoke(origin, true, false)
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }
        })
    }

    /**
     * Loads the URL that initView validated. An empty URL, left by a failed check, loads nothing.
     */
    override fun fetchData() {
        super.fetchData()
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url)
    }

    /**
     * Registers each bridge command the page can call by name. Handlers that answer later keep the
     * page's callback in a field instead of replying at once.
     */
    private fun injectJSNative() {

        webView.registerHandler(
            EBridgeFunName.SHOW_KEY_BOARD,
            JsInputDialogHandler(this@X5WebViewFragment)
        )
        // Keys are found by searching the JSON text, and a missing key leaves that part of the
        // header as it is. A right text wins over a right image, and each one shows its own right
        // control and hides the other. The callback is kept for header clicks.
        webView.registerHandler(EBridgeFunName.SET_NAV_BAR, object : BridgeHandler {
            override fun handler(data: JSONObject, function: CallBackFunction) {
                if (data.toString().contains("navbartitle")) {
                    titleText = data.optString("navbartitle")
                }
                // The title is sent on every call, reusing the earlier title when none is given.
                headerInterface?.changeTitleText(titleText)
                if (data.toString().contains("navbarhidden")) {
                    headerInterface?.setTitleVisibility(if (data.optBoolean("navbarhidden")) View.GONE else View.VISIBLE)
                }
                if (data.toString().contains("fullscreenges")) {
                    // fullscreenges true turns off back handling in onBackPressed; false turns it
                    // back on.
                    canBack = !data.optBoolean("fullscreenges")
                }
                if (data.toString().contains("rightbuttontext")) {
                    headerInterface?.changeRightText(data.optString("rightbuttontext"))
                    headerInterface?.setRightTvVisibility(View.VISIBLE)
                    headerInterface?.setRightBtnVisibility(View.GONE)
                } else if (data.toString().contains("rightbuttonimgurl")) {
                    headerInterface?.setRightImgRes(data.optString("rightbuttonimgurl"))
                    headerInterface?.setRightBtnVisibility(View.VISIBLE)
                    headerInterface?.setRightTvVisibility(View.GONE)
                }
                titleFunction = function
            }
        })
        // An empty routerurl is ignored. Address-picker routes get bsType appended (-1 when
        // missing) and start for a result so that onActivityResult can answer. Other routes just
        // open, and a login or refund-address route hands the callback to the opened screen's
        // static field.
        webView.registerHandler(EBridgeFunName.OPEN_ROUTER, object : BridgeHandler {
            override fun handler(data: JSONObject, function: CallBackFunction) {
                if (data.optString("routerurl").isEmpty()) return
                val routerUrl = data.optString("routerurl")
                val bsType = data.optInt("bsType", -1)
                if (routerUrl.contains("yplpjingpin://" + "selectdeliveryarea") || routerUrl.contains(
                        "yplpjingpin://" + "selectreturnarea"
                    )
                ) {
                    addressFunction = function
                    val tempUrl = Uri.parse(routerUrl)
                    val uri = tempUrl.buildUpon()
                    // For example, …selectreturnarea with bsType 2 becomes
                    // …selectreturnarea?bsType=2 and starts with request code 53.
                    uri.appendQueryParameter("bsType", bsType.toString())
                    val tempRouterUrl = uri.toString()
                    if (tempRouterUrl.contains("yplpjingpin://" + "selectreturnarea")) {
                        // 53: return address
                        RouterUtils.execUrlforResult(
                            activity!!,
                            tempRouterUrl,
                            53
                        )
                    } else {
                        // 54: delivery address
                        RouterUtils.execUrlforResult(
                            activity!!,
                            tempRouterUrl,
                            54
                        )
                    }

                    return
                }

                // A non-address route opens first, and then the callback is stored. The login and
                // postshoprefundaddress matches are plain substring tests on the URL, so one URL
                // can match both.
                RouterUtils.execUrl(activity!!, data.optString("routerurl"))
                if (data.optString("routerurl").contains("login")) {
                    LoginActivity.funcation = function
                }

                if (data.optString("routerurl").contains("postshoprefundaddress")) {
                    ShowDefaultRefundAddressActivity.functionCallBack = function
                }
            }
        })
        // An index of 0, or a missing one, goes home and replies at once. Any other index acts
        // only in activity mode. An index at least the tracked-activity count finishes this
        // activity and replies; a smaller one finishes that many activities from the top without
        // replying. Exceptions are swallowed silently.
        webView.registerHandler(EBridgeFunName.CLOSE_WINDOW, object : BridgeHandler {
            override fun handler(data: JSONObject, function: CallBackFunction) {
                try {
                    var index = data.optInt("index")
                    if (index == 0) {
                        RouterUtils.goHome(activity!!)
                        function.onCallBack(getString(R.string.x5_back_home))
                    } else {
                        if (!isActivityModel) return
                        val activities = AppUtils.enhancedActivityLifeCallback.activities
                        if (index >= activities.size) {
                            activity?.finish()
                            function.onCallBack(getString(R.string.x5_back))
                        } else {
                            // --index makes the range 0..index-1, so index 2 runs two passes. Each
                            // pass removes and finishes the top activity unless it is
                            // MainActivity; then the pass does nothing and later passes find the
                            // same MainActivity.
                            for (i in 0..--index) {
                                if (activities[activities.size - 1] !is MainActivity) {
                                    val lastActivity = activities[activities.size - 1]
                                    activities.removeAt(activities.size - 1)
                                    lastActivity.finish()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
        // GetDeviceInfoHandler, defined below, adds device and app fields to the reply.
        webView.registerHandler(EBridgeFunName.GET_DEVICE_INFO, GetDeviceInfoHandler)
        // canrefresh controls the scroll listener and turns refresh on or off at once. A missing
        // key reads as false and turns refresh off.
        webView.registerHandler(EBridgeFunName.SET_PAGEP_ROPERTY, object : BridgeHandler {
            override fun handler(data: JSONObject, function: CallBackFunction) {
                isRefreshLayoutEnabled = data.optBoolean("canrefresh")
                requireView().findViewById<SmartRefreshLayout>(R.id.web_view_smart_refresh_layout).setEnableRefresh(data.optBoolean("canrefresh"))
            }
        })
        // Opens the share menu with fields from the page. The last text argument reads a key named
        // by the app's display name from data, so it is empty unless the page sends that key.
        // ShareCallback reports the outcome with linkurl.
        webView.registerHandler(EBridgeFunName.SHOW_SHARE_MENU, object : BridgeHandler {
            override fun handler(data: JSONObject, function: CallBackFunction) {
                ShareUtils.getInstance().startShare(
                    activity!!, data.optString("title"), data.optString("content"),
                    data.optString("linkurl"), data.optString("imgurl"), data.optString(
                        getString(R.string.app_name)
                    ),
                    data.optBoolean("showcomplaint"),
                    ShareCallback(function,data)
                )
            }
        })
        // Shares straight to the platform named by type through SocialFactory, without the menu.
        // The arguments and the reply match showsharemenu, but there is no complaint flag.
        webView.registerHandler(EBridgeFunName.SHARED_TO, object : BridgeHandler {
            override fun handler(data: JSONObject, function: CallBackFunction) {
                val social = SocialFactory.createInstance(data.optString("type"))
                social.share(
                    activity!!,
                    data.optString("title"),
                    data.optString("content"),
                    data.optString("linkurl"),
                    data.optString("imgurl"),
                    data.optString(getString(R.string.app_name)),
                    ShareCallback(function,data)
                )
            }
        })
        // Keeps the callback and opens the gallery. The answer comes from the
        // PictureConfig.CHOOSE_REQUEST branch of onActivityResult after the uploads.
        webView.registerHandler(EBridgeFunName.IMAGE_UPLOAD, object : BridgeHandler {
            override fun handler(data: JSONObject, function: CallBackFunction) {
                picFunction = function
                showPicSelector(
                    data.optInt("maxselect"),
                    data.optInt("croptype"),
                    data.optBoolean("allowvideo"),
                    data.optBoolean("allowimage")
                )
            }
        })
        // Plays the given URL through play(). No reply is sent to the page.
        webView.registerHandler(EBridgeFunName.PLAY, object : BridgeHandler {
            override fun handler(data: JSONObject, function: CallBackFunction) {
                play(data.optString("url"))
            }
        })
        // Starts payment through the module registered under that name and keeps the callback. The
        // result arrives later by broadcast, through onRespHandler.
        webView.registerHandler(EBridgeFunName.PAY_ORDER, object : BridgeHandler {
            override fun handler(data: JSONObject, function: CallBackFunction) {
                (ModuleLinker.getApi("PaymentNetUtils") as ExternalPaymentGetter).pay(
                    activity!!,
                    data.optString("orderId"),
                    data.optInt("payType"),
                    0
                )
                this@X5WebViewFragment.payFunction = function
            }
        })

        // Records video with the camera, with limits that default to 60 and 3 seconds. The minimum
        // is also stored for the 908 branch, which checks duration and the 300 MB size cap again.
        webView.registerHandler(EBridgeFunName.RECORED_VIDEO, object : BridgeHandler {
            override fun handler(data: JSONObject, function: CallBackFunction) {
                picFunction = function
                val max = data.optInt("maxtime", 60)
                val min = data.optInt("mintime", 3)
                minVideoDuration = min
                PictureSelector.create(this@X5WebViewFragment)
                    .openCamera(PictureMimeType.ofVideo())
                    .videoMaxSecond(max)
                    .videoMinSecond(min)
                    .forResult(908)
            }
        })

        // croptype 1 turns on a square crop with a circular dimmed layer. Request code 909 uploads
        // the compressed file when compression produced one.
        webView.registerHandler(EBridgeFunName.TAKE_PHOTO, object : BridgeHandler {
            override fun handler(data: JSONObject, function: CallBackFunction) {
                val crop = data.optInt("croptype") == 1
                picFunction = function
                val selector = PictureSelector.create(this@X5WebViewFragment)
                    .openCamera(PictureMimeType.ofImage())
                    .previewImage(true)// 是否可预览图片 true or false
                    .hideBottomControls(false)
                    .enableCrop(crop)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(crop)// 是否圆形裁剪 true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .cropCompressQuality(90)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于xxkb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .isDragFrame(true)
                if (crop) selector.withAspectRatio(1, 1)
                selector.forResult(909)
            }
        })

        // images is required and thumbnails is optional. When thumbnails is missing or empty it
        // copies the image list. An index past the last image falls back to 0, so with three
        // images index 5 opens the first.
        webView.registerHandler(EBridgeFunName.IMAGE_BROWSER, object : BridgeHandler {
            override fun handler(data: JSONObject, function: CallBackFunction) {
                val showSaveButton = data.optBoolean("showsavebutton")
                val imgList = ArrayList<String>()
                val thumbnails = ArrayList<String>()
                if (data.opt("thumbnails") != null) {
                    val jsonArray = data.optJSONArray("thumbnails")
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        thumbnails.add(jsonArray.get(i).toString())
                    }
                }
                if (data.opt("images") == null) return
                val jsonArray = data.optJSONArray("images")
                if (thumbnails.size == 0) {
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        thumbnails.add(jsonArray.get(i).toString())
                    }
                }
                val length = jsonArray.length()
                for (i in 0 until length) {
                    imgList.add(jsonArray.get(i).toString())
                }
                CommentGalleryActivity.startWithElement(
                    activity,
                    CommentGalleryIVBean.convertItems(imgList, thumbnails),
                    (if (data.optInt("index") <= imgList.size - 1) data.optInt("index") else 0),
                    showSaveButton
                )
            }
        })

        // Shows the host's loading dialog when the host is a BaseActivity. No reply is sent.
        webView.registerHandler(EBridgeFunName.SHOW_LOADING,object:BridgeHandler{
            override fun handler(data: JSONObject?, function: CallBackFunction?) {
                if (activity is BaseActivity<*>){
                    (activity as BaseActivity<*>).showLoading()
                }

            }
        })

        // Also stops the refresh animation when refresh is on. This lets a whitelisted page end
        // the dialog that onPageFinished left showing.
        webView.registerHandler(EBridgeFunName.HIDE_LOADING,object:BridgeHandler{
            override fun handler(data: JSONObject?, function: CallBackFunction?) {
                if (activity is BaseActivity<*>){
                    (activity as BaseActivity<*>).hideLoading()
                }
                if (isRefreshLayoutEnabled){
                    requireView().findViewById<SmartRefreshLayout>(R.id.web_view_smart_refresh_layout).finishRefresh()
                }
            }
        })
        // The page calls this under "pagepassvalue", which is a different name from the
        // reversepassvalue message that onResume sends.
        webView.registerHandler(EBridgeFunName.reversePassValue,ReversePassValueHandler)
    }

    /**
     * Handler names shared with the page's JavaScript. They must match exactly, including case, as
     * in payOrder.
     */
    object EBridgeFunName {
        val ON_PAGE_SHOW = "onpageshow"
        val ON_PAGE_STOP = "onpagestop"
        val ON_PAGE_LOADED = "onpageloaded"
        val SHOW_KEY_BOARD = "showkeyboard"
        val SET_NAV_BAR = "setnavbar"
        val OPEN_ROUTER = "openrouter"
        val CLOSE_WINDOW = "closewindow"
        val GET_DEVICE_INFO = "getdeviceinfo"
        val SET_PAGEP_ROPERTY = "setpageproperty"
        val SHOW_SHARE_MENU = "showsharemenu"
        val SHARED_TO = "sharedto"
        val IMAGE_UPLOAD = "imageupload"
        val TAKE_PHOTO = "takephoto"
        val RECORED_VIDEO = "videoshoot"
        val PLAY = "play"
        val PAY_ORDER = "payOrder"
        val IMAGE_BROWSER = "imagebrowser"
        val SHOW_LOADING = "showloading"
        val HIDE_LOADING = "hideloading"
        val FOR_WARD_PASS_VALUE = "forwardPassValue"
        val REVERSE_PASS_VALUE = "reversepassvalue"
        val reversePassValue = "pagepassvalue"
        /**
         * Builds the reply used by header clicks and sharing, with code stored as a string. For
         * example, getCallBack(1, "success", link) gives {"code":"1","msg":"success","data":link}.
         */
        fun getCallBack(code: Int, msg: String, data: String): JSONObject {
            return JSONObject().put("code", code.toString()).put("msg", msg).put("data", data)
        }
    }

    /**
     * Always returns true, so back is always consumed. A showing loading dialog is dismissed
     * first. Otherwise, if the page allows back, one history entry is popped, and with no history
     * only activity mode finishes.
     */
    fun onBackPressed(): Boolean {
        if (getActivity() is BaseActivity<*>) {
            if ((getActivity() as BaseActivity<*>).isLoading()) {
                (getActivity() as BaseActivity<*>).hideLoading()
                return true
            }
        }
        if (canBack) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                if (isActivityModel)
                    activity?.finish()
            }
        }
        return true
    }

    /**
     * Checks whether any activity resolves the alipays platform URI. It does not check a package
     * name.
     */
    private fun checkAliPayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the stored callback unanswered. Each
     * picker branch shows the loading dialog, and each exit path in it has to hide the dialog
     * again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    if (activity is BaseActivity<*>){
                        (activity as BaseActivity<*>).showLoading()
                    }
                    // A single picked video is size-checked first; if it is over 300 MB, the
                    // method stops here. Any other selection goes straight to upload.
                    if (PictureSelector.obtainMultipleResult(data)!=null&&PictureSelector.obtainMultipleResult(data).size == 1
                        && PictureMimeType.pictureToVideo(PictureSelector.obtainMultipleResult(data)[0].pictureType) == PictureConfig.TYPE_VIDEO
                    ) {
                        val fileInputStream: FileInputStream
                        val path = PictureSelector.obtainMultipleResult(data)[0].path
                        val file = File(path)
                        try {
                            if (file.exists()) {
                                fileInputStream = FileInputStream(file)
                                // available() on the fresh stream is taken as the file size, and
                                // use closes the stream.
                                val size = fileInputStream.use { it.available().toLong() }
                                Log.d("admin", getString(R.string.x5_upload_size) + size / 1024 / 1024 + "M")
                                // 300 * 1024 * 1024 is 314,572,800 bytes. The log shows whole
                                // megabytes, so 314,572,801 bytes logs as 300M and is still
                                // rejected.
                                if (size > 300 * 1024 * 1024) {
                                    MessageBox.message(
                                        activity!!,
                                        getString(R.string.x5_upload_size_big),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    if (activity is BaseActivity<*>){
                                        (activity as BaseActivity<*>).hideLoading()
                                    }
                                    return
                                }
                            }
                        } catch (e: Exception) {
                            // A read failure only shows a toast, and the upload below still runs.
                            MessageBox.message(
                                activity!!,
                                getString(R.string.x5_get_video_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }



                    // Collects one reply per successful upload and sends them together in
                    // allFinished. Failed files get only a toast.
                    val filesJson = ArrayList<JSONObject>()
                    AliOOSUtils.upload(object : UploadFileCallBack {
                        // The picked files answer one after another, in the order they were picked.
                        var index = 0

                        override fun uploadFailed(message: String, resultCode: Int) {
                            // A failure still advances index, so the next success reads the type
                            // of its own file.
                            index++
                            MessageBox.message(
                                activity!!,
                                getString(R.string.x5_upload_error) + message,
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        override fun uploadSucceed(url: Any) {
                            url as String
                            val imgJsonObject = JSONObject()

                            val dataJsonObject = JSONObject()
                            // type is "0" for video and "1" for anything else. index++ pairs this
                            // URL with the picked file at the same position.
                            dataJsonObject.put(
                                "type", (if (PictureMimeType.pictureToVideo(
                                        PictureSelector.obtainMultipleResult(
                                            data
                                        )[index++].pictureType
                                    ) == PictureConfig.TYPE_VIDEO
                                ) 0 else 1).toString()
                            )
                            dataJsonObject.put("url", url)

                            imgJsonObject.put("data", dataJsonObject)
                            imgJsonObject.put(
                                "info",
                                AppUtils.getApp().getString(R.string.upload_success)
                            )
                            // Every upload reply here uses code "001" for success.
                            imgJsonObject.put("code", "001")
                            filesJson.add(imgJsonObject)

                        }

                        override fun allFinished() {
                            if (activity is BaseActivity<*>){
                                (activity as BaseActivity<*>).hideLoading()
                            }
                            // The page receives all collected replies at once as a list.
                            picFunction?.onCallBack(filesJson)

                        }
                    }, PictureSelector.obtainMultipleResult(data).iterator())
                }
                909 -> {
                    if (activity is BaseActivity<*>){
                        (activity as BaseActivity<*>).showLoading()
                    }

                    // Uses the compressed path when compression ran, otherwise the original path.
                    // This branch answers with one object of type "1", not a list.
                    if (PictureSelector.obtainMultipleResult(data).get(0) != null) {
                        val filePath = if (PictureSelector.obtainMultipleResult(data)[0].isCompressed) {
                            PictureSelector.obtainMultipleResult(data)[0].compressPath
                        } else
                            PictureSelector.obtainMultipleResult(data)[0].path

                        val imgCallBack = object : UploadFileCallBack {
                            override fun uploadFailed(message: String, resultCode: Int) {
                                if (activity is BaseActivity<*>){
                                    (activity as BaseActivity<*>).hideLoading()
                                }
                                MessageBox.message(
                                    activity!!,
                                    getString(R.string.x5_upload_error) + message,
                                    Toast.LENGTH_LONG
                                ).show()
                            }

                            override fun uploadSucceed(url: Any) {
                                url as String

                                val imgJsonObject = JSONObject()
                                val dataJsonObject = JSONObject()
                                dataJsonObject.put("type", "1")
                                dataJsonObject.put("url", url)
                                imgJsonObject.put("data", dataJsonObject)
                                imgJsonObject.put(
                                    "info",
                                    AppUtils.getApp().getString(R.string.upload_success)
                                )
                                imgJsonObject.put("code", "001")

                                picFunction?.onCallBack(imgJsonObject)
                                if (activity is BaseActivity<*>){
                                    (activity as BaseActivity<*>).hideLoading()
                                }
                            }

                            override fun allFinished() {

                            }
                        }
                        // Single-file upload. Success and failure each hide the dialog in their
                        // own callback.
                        AliOOSUtils.upload(imgCallBack, filePath)
                    }


                }
                // Recorded video is first checked against minVideoDuration and then against the
                // 300 MB cap. Either failure hides the dialog and returns before the upload.
                908 -> {
                    if (activity is BaseActivity<*>){
                        (activity as BaseActivity<*>).showLoading()
                    }
                    if (PictureSelector.obtainMultipleResult(data)!=null&&PictureSelector.obtainMultipleResult(data).size == 1
                        && PictureMimeType.pictureToVideo(PictureSelector.obtainMultipleResult(data)[0].pictureType) == PictureConfig.TYPE_VIDEO
                    ) {
                        try {
                            // Integer division gives whole seconds, so 2,999 ms counts as 2 and
                            // fails a 3-second minimum.
                            val duration =
                                FileUtils.getVideoFileDuration(PictureSelector.obtainMultipleResult(data)[0].path) / 1000
                            if (duration < minVideoDuration) {
                                // #value in the message is replaced with the minimum, for example
                                // 3.
                                MessageBox.message(
                                    activity!!,
                                    getString(R.string.x5_upload_size_small).replace(
                                        "#value",
                                        minVideoDuration.toString()
                                    ),
                                    Toast.LENGTH_SHORT
                                ).show()
                                if (activity is BaseActivity<*>){
                                    (activity as BaseActivity<*>).hideLoading()
                                }

                                return
                            }
                        } catch (e: Exception) {
                            // A failed duration read only shows a toast, and the size check and
                            // upload still run.
                            MessageBox.message(
                                activity!!,
                                getString(R.string.x5_get_video_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        val fileInputStream: FileInputStream
                        val path = PictureSelector.obtainMultipleResult(data)[0].path
                        val file = File(path)
                        try {
                            if (file.exists()) {
                                fileInputStream = FileInputStream(file)
                                val size = fileInputStream.use { it.available().toLong() }
                                Log.d("admin", getString(R.string.x5_upload_size) + size / 1024 / 1024 + "M")
                                if (size > 300 * 1024 * 1024) {
                                    MessageBox.message(
                                        activity!!,
                                        getString(R.string.x5_upload_size_big),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    if (getActivity() is BaseActivity<*>){
                                        (getActivity() as BaseActivity<*>).hideLoading()
                                    }
                                    return
                                }
                            }
                        } catch (e: Exception) {
                            MessageBox.message(
                                activity!!,
                                getString(R.string.x5_get_video_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }


                    // Uses the iterator upload like the gallery branch, but every success answers
                    // at once with one object of type "0".
                    AliOOSUtils.upload(object : UploadFileCallBack {
                        override fun uploadFailed(message: String, resultCode: Int) {
                            if (activity is BaseActivity<*>){
                                (activity as BaseActivity<*>).hideLoading()
                            }
                            MessageBox.message(activity!!, "上传失败$message", Toast.LENGTH_LONG).show()
                        }

                        override fun uploadSucceed(url: Any) {
                            url as String
                            val imgJsonObject = JSONObject()
                            val dataJsonObject = JSONObject()
                            dataJsonObject.put("type", "0")
                            dataJsonObject.put("url", url)
                            imgJsonObject.put("data", dataJsonObject)
                            imgJsonObject.put(
                                "info",
                                AppUtils.getApp().getString(R.string.upload_success)
                            )
                            imgJsonObject.put("code", "001")

                            picFunction?.onCallBack(imgJsonObject)
                            if (activity is BaseActivity<*>){
                                (activity as BaseActivity<*>).hideLoading()
                            }
                        }

                        override fun allFinished() {

                        }

                    }, PictureSelector.obtainMultipleResult(data).iterator())
                }
                // The return-address picker sends a Serializable extra named address. It is turned
                // into JSON with Gson and sent through the callback kept by openrouter.
                53 -> {
                    val address = data?.getSerializableExtra("address") as RefundAddressEntity
                    addressFunction?.onCallBack(AppUtils.component.gson().toJson(address))

                }
                // Delivery-address result, handled the same way as 53 but with MyAddressEntity.
                54 -> {
                    val address = data?.getSerializableExtra("address") as MyAddressEntity
                    addressFunction?.onCallBack(AppUtils.component.gson().toJson(address))
                }
            }
        }
    }

    /**
     * Clears the picker's cache directory, then opens the gallery for
     * PictureConfig.CHOOSE_REQUEST. Both flags give all media, video only gives video, and image
     * only or neither gives images. maxSelect 0 becomes 1, and croptype 1 adds a square crop.
     */
    private fun showPicSelector(
        maxSelect: Int,
        croptype: Int,
        allowvideo: Boolean,
        allowimage: Boolean
    ) {
        //清除缓存 包括裁剪、压缩后的图片
        PictureFileUtils.deleteCacheDirFile(activity)
        val type = if (allowvideo && allowimage) {
            PictureMimeType.ofAll()
        } else if (allowvideo && !allowimage) {
            PictureMimeType.ofVideo()
        } else if (!allowvideo && allowimage) {
            PictureMimeType.ofImage()
        } else {
            PictureMimeType.ofImage()
        }
        val selector = PictureSelector.create(this@X5WebViewFragment)
            .openGallery(type)
            .maxSelectNum(if (maxSelect == 0) 1 else maxSelect)// 最大图片选择数量 int
            .minSelectNum(1)// 最小选择数量 int
            .imageSpanCount(4)// 每行显示个数 int
            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
            .previewImage(true)// 是否可预览图片 true or false
            .previewVideo(true)// 是否可预览视频 true or false
            .isCamera(true)// 是否显示拍照按钮 true or false
            .hideBottomControls(false)
            .enableCrop(croptype == 1)// 是否裁剪 true or false
            .compress(true)// 是否压缩 true or false
            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
            .circleDimmedLayer(croptype == 1)// 是否圆形裁剪 true or false
            .openClickSound(false)// 是否开启点击声音 true or false
            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
            .cropCompressQuality(90)// 裁剪压缩质量
            .minimumCompressSize(100)// 小于xxkb的图片不压缩
            .synOrAsy(true)//同步true或异步false 压缩
            .recordVideoSecond(60)//录制视频秒数 多少秒
            .isDragFrame(false)
        if (croptype == 1) selector.withAspectRatio(1, 1)
        selector.forResult(PictureConfig.CHOOSE_REQUEST)
    }


    /**
     * Header left button. Unlike onBackPressed, it ignores canBack and the loading dialog.
     */
    fun onLeftBtnClick(view: View) {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            if (isActivityModel)
                activity?.finish()
        }
    }

    /**
     * Answers the latest setnavbar callback with code 1 and the image-click message. Before the
     * page calls setnavbar, nothing happens.
     */
    fun onRightBtnClick(view: View) {
        titleFunction?.onCallBack(
            EBridgeFunName.getCallBack(
                1,
                getString(R.string.x5_right_img_click),
                ""
            )
        )
    }

    /**
     * Must be called before onViewCreated for initView to set the header's visibility.
     */
    fun setOnHeaderInterface(headerInterface: HeaderInterface) {
        this.headerInterface = headerInterface
    }

    /**
     * Same as onRightBtnClick but with the text-click message, so the page tells the two clicks
     * apart by msg.
     */
    fun onRightTvClick(view: View) {
        titleFunction?.onCallBack(
            EBridgeFunName.getCallBack(
                1,
                getString(R.string.x5_right_tv_click),
                ""
            )
        )
    }

    /**
     * Opens the URL in the TBS video player with the options in the bundle when that player can be
     * used. Otherwise it shows a toast.
     */
    fun play(url: String) {
        if (TbsVideo.canUseTbsPlayer(activity)) {
            val bundle = Bundle()
            bundle.putBoolean("standardFullScreen", false)
            bundle.putBoolean("supportLiteWnd", false)
            bundle.putInt("DefaultVideoScreen", 1)
            TbsVideo.openVideo(activity, url, bundle)
        } else {
            MessageBox.message(activity!!, getString(R.string.x5_video_cant_use), Toast.LENGTH_SHORT).show()
        }
    }

}

// Brings up the soft keyboard for the page
private class ShowKeyboardHandler(private val fragment: X5WebViewFragment) : BridgeHandler {
    /**
     * toggleSoftInput is called with a forced show. If there is no activity or service, the as?
     * cast gives null and nothing happens.
     */
    override fun handler(data: JSONObject?, function: CallBackFunction?) {
        val inputMethodManager =
            fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}

// Reports basic device and app information to the page
private object GetDeviceInfoHandler : BridgeHandler {
    /**
     * Passes data, or an empty object when data is null, to DeviceInfoHandler. The value it calls
     * back with must be a JSONObject; model, OS release and app version are added to it before the
     * reply goes to the page.
     */
    override fun handler(data: JSONObject?, function: CallBackFunction?) {
        DeviceInfoHandler.handler(data ?: JSONObject(), CallBackFunction { info ->
        info as JSONObject
        info.put("model", Build.MODEL)
        info.put("osversion", Build.VERSION.RELEASE)
        info.put("appversion", DeviceUtils().versionName)
        function?.onCallBack(info)
        })
    }
}

// Reports the share result back to the page
private class ShareCallback(
    private val function: CallBackFunction,
    private val data: JSONObject
) : ImplShareCallback {
    /**
     * Code 1 means success, 0 means failure with the platform's message, and 2 means cancel. Each
     * reply echoes linkurl so the page knows which share ended.
     */
    override fun shareSucceed(msg: String) {
        function.onCallBack(X5WebViewFragment.EBridgeFunName.getCallBack(1, "success", data.optString("linkurl")))
    }

    override fun shareFailed(msg: String) {
        function.onCallBack(X5WebViewFragment.EBridgeFunName.getCallBack(0, msg ?: "", data.optString("linkurl")))
    }

    override fun shareCanceled(msg: String) {
        function.onCallBack(X5WebViewFragment.EBridgeFunName.getCallBack(2, "cancel", data.optString("linkurl")))
    }
}

/*
 * Hosts a web payment page in a WebView and connects it to native payment apps. pay() starts the
 * activity with an encoded URL and a transit id, and onCreate decodes and loads that URL. The page
 * then calls walletEvents through the JavaScript bridge to exit, start WeChat pay or open an
 * Alipay intent. Results come back either as a broadcast, which PayResultReceiver hands to
 * onRespHandler while the activity is resumed, or through callJSPayResult, which passes them to
 * the page. Both paths end in jump2Result or jumpOrderListActivity, which route onward and finish
 * this activity, and the companion keeps the current activity and its WebView so static callers
 * can reach them.
 */
package com.syvovo.uauslese.baselib.net.pay

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.StaticRouter
import com.syvovo.uauslese.baselib.StaticRouterCallback
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.plugins.getTag
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoRelativeLayout
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.receiver.PAYRESULT_BROADCAST_PERMISSION
import com.syvovo.uauslese.receiver.PayResultHandler
import com.syvovo.uauslese.receiver.PayResultReceiver
import com.syvovo.uauslese.share.platforms.wx.Wxpayment

import java.net.URLDecoder
import java.net.URLEncoder

import org.json.JSONException
import org.json.JSONObject

class PayH5Activity : Activity(), PayResultHandler {
    lateinit var mReceiver: PayResultReceiver;
    /**
     * Set to true after the page asks for a WeChat or Alipay payment; nothing in this class resets
     * it.
     */
    var paid: Boolean = false;

    /**
     * PayResultReceiver calls this with the broadcast result. A state of 1 opens the payment
     * status page, 0 or 2 opens the order list, and any other value leaves this page open.
     */
    override fun onRespHandler(payState: Int, msg: String) {
        if (payState == 1) {
            //支付成功
            jump2Result()
        } else if (payState == 0 || payState == 2) {
            jumpOrderListActivity()
        }
    }

    /**
     * Comes from the launching intent and is appended as orderIds to the status page URL in
     * jump2Result.
     */
    var transitId: String = ""
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Published in the companion so that callJSPayResult can route through this activity;
        // onDestroy clears it.
        instance = this
        // This must run before setContentView, because requesting a window feature after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // On Android 6.0 and later, the window draws the status bar background and switches the
        // status bar icons to the dark style used on light backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        }
        setContentView(R.layout.activity_payh5)
        val layout1 = findViewById<AutoRelativeLayout>(R.id.layout_page_header_top)
        // INVISIBLE hides the shared page header but keeps its space in the layout.
        layout1?.visibility = View.INVISIBLE

        // Undoes the URLEncoder.encode in pay(); for example, a space that was encoded as + comes
        // back as a space.
        var json = URLDecoder.decode(intent.getStringExtra("url"), "UTF-8");
        transitId = intent.getStringExtra("transitId");

        // Stored in the companion field, so callJSPayResult talks to the WebView of the most
        // recently created activity.
        webView = findViewById(R.id.webcontainer)

        webView?.requestFocus()

        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.useWideViewPort = true
        webView?.settings?.loadWithOverviewMode = true
        webView?.settings?.builtInZoomControls = false
        webView?.settings?.setSupportZoom(false)
        webView?.settings?.displayZoomControls = false

        webView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView?.settings?.supportMultipleWindows()
        webView?.settings?.javaScriptCanOpenWindowsAutomatically = true

        // Both shouldOverrideUrlLoading versions behave the same way: the string form serves
        // devices before Lollipop, and the request form serves API 21 and later.
        webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, urlRequest: String?): Boolean {
                // Links in the app's own yplpjingpin scheme are handed to the system as a view
                // intent, and this page closes.
                if (urlRequest!!.startsWith("yplpjingpin://")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlRequest))
                    startActivity(intent)
                    finish()
                    return true
                }
                // The wallet bridge is there only on pages of the payment page's own host.
                if (Uri.parse(urlRequest).host == Uri.parse(json).host) webView?.addJavascriptInterface(this@PayH5Activity, "walletEvents")
                else webView?.removeJavascriptInterface("walletEvents")
                // Loading here and returning true keeps every navigation inside this WebView, so
                // the bridge check above runs on each link.
                webView?.loadUrl(urlRequest)
                return true
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request!!.url.toString()
                if (url.startsWith("yplpjingpin://")) {
                    val intent = Intent(Intent.ACTION_VIEW, request.url)
                    startActivity(intent)
                    finish()
                    return true
                }
                // The wallet bridge is there only on pages of the payment page's own host.
                if (Uri.parse(url).host == Uri.parse(json).host) webView?.addJavascriptInterface(this@PayH5Activity, "walletEvents")
                else webView?.removeJavascriptInterface("walletEvents")
                webView?.loadUrl(request.url.toString())
                return true
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler,
                                            error: SslError) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel()
            }
        }

        // Registered before the first load so that the initial page can call walletEvents right
        // away.
        webView?.addJavascriptInterface(this, "walletEvents")
        webView?.loadUrl(json)
    }

    /**
     * The page's JavaScript calls this. event selects the action, payJson carries its parameters,
     * and an unknown event does nothing.
     */
    @android.webkit.JavascriptInterface
    fun walletEvents(event: String, payJson: String) {
        if ("EXIT".equals(event)) {
            //退出当前页面
            finish()
        } else if ("WEIXINAPPPAY".equals(event)) {
            try {
                // All seven fields are required: getString throws JSONException for any missing
                // one, and then no WeChat request is made.
                val wxPayParams = JSONObject(payJson)
                val wxpayment = Wxpayment()
                val appId: String = wxPayParams.getString("appId")
                val nonceStr = wxPayParams.getString("nonceStr")
                val partnerId = wxPayParams.getString("partnerId")
                val prepayId = wxPayParams.getString("prepayId")
                val sign = wxPayParams.getString("sign")
                val timeStamp = wxPayParams.getString("timeStamp")
                val packageValue = wxPayParams.getString("packageValue")

                wxpayment.wxpay(appId, nonceStr, partnerId, prepayId, sign, timeStamp, packageValue)
            } catch (ex: JSONException){
                ex.printStackTrace()
            }
            paid = true;
        } else if ("ALIWAPPAY".equals(event)) {
            try {
                val aliPayParams = JSONObject(payJson)
                val payInfo = aliPayParams.getString("payUrl")

                try {
                    // payUrl is parsed as an intent: URI, so the intent's action, data and extras
                    // come from the page.
                    val intent = Intent.parseUri(
                            payInfo,
                            Intent.URI_INTENT_SCHEME
                    )
                    // With BROWSABLE added and the component cleared, the intent resolves only
                    // through the intent filters of browsable activities, not a component named in
                    // the URI. Any launch failure, such as no app to handle it, is printed and
                    // ignored.
                    intent.addCategory("android.intent.category.BROWSABLE")
                    intent.component = null;
                    startActivity(intent);
                } catch (e: Exception) {
                    e.printStackTrace();
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
                    paid = true;
        }
    }


    override fun onResume() {
        super.onResume()

        // A new receiver is registered on every resume and unregistered in onPause, so results
        // arrive only while this page is in the foreground. The permission limits senders to those
        // that hold PAYRESULT_BROADCAST_PERMISSION.
        mReceiver = PayResultReceiver(this);

        val filter = IntentFilter();

        filter.addAction("com.syvovo.uauslese.action.payresult")

        registerReceiver(mReceiver, filter, PAYRESULT_BROADCAST_PERMISSION, null);

        webView?.onResume()
    }

    override fun onDestroy() {
        // instance is cleared only while it still points to this activity, so a newer activity's
        // reference is kept.
        webView?.destroy()
        webView = null
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun onPause() {
        webView?.onPause()

        // Pairs with the registration in onResume; onPause always follows onResume, so mReceiver
        // is initialized by this point.
        unregisterReceiver(mReceiver);

        super.onPause()
    }


    /**
     * Asks StaticRouter for the PAYMENT_STATUS address and, on success, opens it with the order
     * ids and closes this page. For example, data "X" and transitId "42" give "X?orderIds=42". On
     * failure it shows the error and falls back to the order list.
     */
    internal fun jump2Result() {
        StaticRouter.loadConfig(StaticRouter.PAYMENT_STATUS, null, object : StaticRouterCallback {
            override fun onData(success: Boolean, errorMsg: String, key: String, data: String) {
                if (!success) {
                    MessageBox.failedMessage(this@PayH5Activity, errorMsg, Toast.LENGTH_SHORT).show()

                    jumpOrderListActivity();
                } else {
                    RouterUtils.execUrl(this@PayH5Activity, "${data}?orderIds=${transitId}");
                    finish()
                }
            }
        })

    }

    /**
     * Finishes the first open activity whose tag contains OrderListPageActivity, so the route
     * below opens a fresh order list instead of stacking a second one. It then closes this page.
     */
    private fun jumpOrderListActivity() {
        for (act in AppUtils.enhancedActivityLifeCallback.activities) {
            if (getTag(act).contains("OrderListPageActivity")) {
                act.finish()
                break;
            }
        }

        RouterUtils()
                .activity(this)
                .scheme("yplpjingpin")
                .host("myorderlist").exec()
        finish()
    }

    companion object {
        var webView: WebView? = null
        var instance: PayH5Activity? = null
        fun pay(activity: Activity, url: String, transitId: String, requestCode: Int) {
            val intent = Intent(activity, PayH5Activity::class.java);

            // Encoded here and decoded in onCreate, so the URL passes through the extra unchanged.
            intent.putExtra("url", URLEncoder.encode(url, "UTF-8"));
            intent.putExtra("transitId", transitId);

            activity.startActivityForResult(intent, requestCode);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        fun callJSPayResult(payResult: String) {
            if (webView != null) {
                if(Build.VERSION.SDK_INT < 18) {
                    webView?.loadUrl("javascript:recvAppMsg('" + payResult + "')")

                } else {
                    webView?.evaluateJavascript("javascript:recvAppMsg('" + payResult + "')", object: ValueCallback<String> {
                        override fun onReceiveValue(value: String) {
                            if (instance != null)
                                instance!!.jump2Result()
                        }

                    })

                }
            }


        }
    }
}

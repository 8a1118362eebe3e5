/*
 * Login screen with two modes: an SMS code and a password. The type field selects the mode; it is
 * read from the launching intent's "type" query parameter and flipped by a toggle button. On
 * creation it injects the presenter, ends any open chat login, fills in the last account and icon,
 * and wires the click handlers. Login and SMS requests go to the presenter, which calls back
 * onSMSendSuccess and onLogin. A successful login stores the account, passes "1" to the shared
 * callback and finishes, which then clears that callback.
 */
package com.syvovo.uauslese.base.view.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerLoginComponent
import com.syvovo.uauslese.base.contract.LoginContract
import com.syvovo.uauslese.base.module.LoginModule
import com.syvovo.uauslese.base.presenter.LoginPresenter
import com.syvovo.uauslese.baselib.StaticRouter
import com.syvovo.uauslese.baselib.StaticRouterCallback
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.chat.ChatFactory
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.LoginResultBean
import com.syvovo.uauslese.baselib.jsbridge.CallBackFunction
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.HtmlUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder
import com.yiguo.orderscramble.kotlinplugin.isEmptyE
import com.yiguo.orderscramble.kotlinplugin.setOnClick

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_login.*

import java.util.concurrent.TimeUnit

class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract.IView {
    override fun onSMSendSuccess() {
        // 获取验证码成功以后主动进行倒计时
        countdown(60)
    }

    override fun getLayout(): Int {
        return R.layout.activity_login
    }

    override fun getViewTag(): String {
        return "login"
    }

    //0 is code 1 is password
    var type = "0"

    /**
     * Kept so that onDestroy can stop the running countdown and its text updates to get_code.
     */
    private var countdownDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_popup, R.anim.activity_blur)
        // Passes this activity as the view to LoginModule and injects fields, including the
        // mPresenter that the click handlers in initView call.
        DaggerLoginComponent.builder().appComponent(mAppComponent).loginModule(LoginModule(this))
            .repositoryModule(RepositoryModule(this)).build().inject(this)
        // A chat session from an earlier user is ended before anyone new signs in.
        if (ChatFactory.loginInfo != null) {
            ChatFactory.logout()
        }
        if (intent.data != null) {
            // A missing parameter keeps code mode. Any value other than "0", for example
            // "?type=1", shows password mode in initLoginStyle.
            type = intent.data.getQueryParameter("type") ?: "0"
        }
        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1DLY",context = this))
        initLastAccount()
        initLoginStyle(type)
        initView()
    }

    private fun initLastAccount() {
        if (!TextUtils.isEmpty(ApplicationRuntime.lastAccount)) {
            input_phonenumber.setText(ApplicationRuntime.lastAccount!!)
        }
        if (!TextUtils.isEmpty(ApplicationRuntime.lastIcon)) {
            login_icon.setImageURI((ApplicationRuntime.lastIcon))
        }

    }

    /**
     * Both branches set the same hint. Only the visible input layout changes, and the toggle label
     * names the other mode.
     */
    private fun initLoginStyle(type: String) {
        if (type == "0") {
            input_phonenumber.setHint(getString(R.string.phone_hint))
            layout_code.visibility = View.VISIBLE
            layout_password.visibility = View.GONE
            isuse_password_login.setText(getString(R.string.use_password_login))

        } else {
            input_phonenumber.setHint(getString(R.string.phone_hint))
            layout_code.visibility = View.GONE
            layout_password.visibility = View.VISIBLE
            isuse_password_login.setText(getString(R.string.use_code_login))
        }
    }

    private fun initView() {
        page_back.setBackgroundResource(R.mipmap.ic_close)
        page_back.setOnClick {
            finish()
        }
        page_title.visibility = View.GONE
        plus_icon.visibility = View.GONE
        // The request is sent only when the phone field and the field for the current mode are
        // both filled. Otherwise a tap does nothing. Password mode sends an empty verifyCode.
        login_bt.setOnClick {
            if ("0" == type) {
                if (!input_phonenumber.isEmptyE() && !input_code.isEmptyE()) {
                    mPresenter?.login(type, input_phonenumber.text.toString(), input_code.text.toString())
                }
            } else {
                if (!input_phonenumber.isEmptyE() && !input_password.isEmptyE()) {
                    mPresenter?.login(type, input_phonenumber.text.toString(), verifyCode = "", password = input_password.text.toString())
                }
            }
        }
        // With no phone number, the hint text is shown as a failure toast and no SMS is requested.
        get_code.setOnClick {
            if (input_phonenumber.isEmptyE()) {
                MessageBox.failedMessage(this, getString(R.string.phone_hint), Toast.LENGTH_SHORT).show()
            } else {
                mPresenter?.getSms(input_phonenumber.text.toString())
            }
        }

        // After the privacy config loads, the privacy and service-agreement URLs are read from it.
        // {p1} in the description becomes a service link and {p2} a privacy link.
        // LinkMovementMethod makes those HTML anchors clickable.
        StaticRouter.loadConfig(StaticRouter.LOGINPRIVACY, this, callback = object : StaticRouterCallback {
            override fun onData(success: Boolean, errorMsg: String, key: String, data: String) {
                if (!success) {
                    MessageBox.failedMessage(this@LoginActivity, errorMsg, Toast.LENGTH_SHORT).show()
                    return
                }
                val privacyUrl = StaticRouter.loadConfigDirectly(StaticRouter.LOGINPRIVACY)
                val serviceUrl = StaticRouter.loadConfigDirectly(StaticRouter.SERVICE_AGGREEMENT)
                val describeStr = getString(R.string.login_describe).replace("{p1}",
                        "<a href=\"" + serviceUrl + "\">" + getString(R.string.login_describepara1) + "</a>").replace("{p2}",
                        "<a href=\"" + privacyUrl + "\">" + getString(R.string.login_describepara2) + "</a>")

                login_des.text = HtmlUtils.fromHtml(describeStr)
                login_des.setLinkTextColor(Color.parseColor("#119dfc"))
                login_des.linksClickable = true
                login_des.movementMethod = LinkMovementMethod.getInstance()

            }
        })

        // Flips between "0" and "1". An unexpected type from the intent becomes "0" on the first
        // tap.
        isuse_password_login.setOnClick {
            if ("0" == type) {
                type = "1"
            } else type = "0"
            initLoginStyle(type)
        }
        forget_password.setOnClick {

            // Fetches the forget-password config and routes to the URL it returns as data. A
            // failure shows errorMsg instead.
            StaticRouter.loadConfig(StaticRouter.FORGETPASS, this, callback = object : StaticRouterCallback {
                override fun onData(success: Boolean, errorMsg: String, key: String, data: String) {
                    if (!success) {
                        MessageBox.failedMessage(this@LoginActivity, errorMsg, Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (success) {
                        RouterUtils.execUrl(this@LoginActivity, data)
                    }
                }
            })

        }

    }

    /**
     * registerImage replaces lastIcon only when present. If interestUrl is set, the app routes
     * there, and the account is neither saved nor RESULT_OK set. Otherwise both values are
     * persisted and RESULT_OK is returned. Either way the callback gets "1" and the screen closes.
     */
    override fun onLogin(result: LoginResultBean) {
        if (result.registerImage != null) ApplicationRuntime.lastIcon = result.registerImage!!
        ApplicationRuntime.lastAccount = input_phonenumber.text.toString()
        if (!TextUtils.isEmpty(result.interestUrl)) {
            RouterUtils.execUrl(this, result.interestUrl)
        } else {
            ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.LAST_ICON, ApplicationRuntime.lastIcon!!)
            ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.LAST_ACCOUNT, ApplicationRuntime.lastAccount!!)
            setResult(Activity.RESULT_OK)
        }
        funcation?.onCallBack("1")
        finish()
    }

    /**
     * interval emits 0, 1, 2 and so on each second, and each value is mapped to time minus it. For
     * 60 that gives 60 down to 0, and take(61) completes after 0, which restores the button.
     * doOnSubscribe shows the starting value at once and keeps the button unclickable.
     */
    private fun countdown(time: Int) {
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map { time - it.toInt() }.take((time + 1).toLong()).doOnSubscribe {
            get_code.text = time.toString() + getString(R.string.login_sms_time)
            get_code.isClickable = false

        }.doOnComplete {
            get_code.text = getString(R.string.get_code)
            get_code.isClickable = true
        }.subscribe {
            get_code.text = it.toString() + getString(R.string.login_sms_time)
            get_code.isClickable = false
        }
    }

    /**
     * Disposing stops the interval so it no longer updates get_code after the views are gone.
     */
    override fun onDestroy() {
        countdownDisposable?.dispose()
        countdownDisposable = null
        super.onDestroy()
    }

    /**
     * Clearing funcation here, after every close, stops a later login from calling a callback that
     * belongs to an earlier caller.
     */
    override fun finish() {
        super.finish()
        funcation = null
        overridePendingTransition(0, R.anim.activity_exitbottom)
    }

    companion object {
        /**
         * Set by code outside this class before the screen opens. It receives "1" on login and is
         * nulled in finish.
         */
        var funcation: CallBackFunction? = null
    }
}

/*
 * Settings screen that shows the app version and cache size. From here the user can clear the
 * cache through a bottom popup, or open the about and feedback pages, whose URLs come from
 * StaticRouter. A user with no id set is sent to the login route for feedback and profile, and a
 * confirmed logout is handed to the presenter. onCreate injects dependencies through Dagger and,
 * in "dev" builds only, shows a scan icon; onActivityResult turns the scanned URL into a weex or
 * web route. onResume reattaches every click handler and refreshes the version, cache size and
 * logout visibility.
 */
package com.syvovo.uauslese.base.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.zxing.client.android.CaptureActivity
import com.syvovo.uauslese.base.BuildConfig
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerSettingComponent
import com.syvovo.uauslese.base.contract.SettingContract
import com.syvovo.uauslese.base.module.SettingModule
import com.syvovo.uauslese.base.presenter.SettingPresenter
import com.syvovo.uauslese.baselib.StaticRouter
import com.syvovo.uauslese.baselib.StaticRouterCallback
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.PackageUtils
import com.syvovo.uauslese.baselib.utils.clearCache
import com.syvovo.uauslese.baselib.utils.getCacheSize
import com.syvovo.uauslese.baselib.widget.CommonPopupWindow
import com.syvovo.uauslese.baselib.widget.ViewInterface
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.baselib.widget.dialog.NormalDialog
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.activity_setting.*

import java.net.URLEncoder

class SettingActivity : BaseActivity<SettingPresenter>(), SettingContract.IView {
    /**
     * Starts the login route before finishing, so the login screen opens and this settings screen
     * is removed from the stack.
     */
    override fun closePage() {
        RouterUtils().activity(this)
                .scheme("yplpjingpin")
                .host("login")
                .exec()
        this.finish()
    }

    override fun getLayout(): Int {
        return R.layout.activity_setting
    }

    override fun getViewTag(): String {
        return "setting"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the component with this activity passed to both SettingModule and
        // RepositoryModule, then injects this activity's fields.
        DaggerSettingComponent.builder()
                .appComponent(mAppComponent)
                .settingModule(SettingModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)

        // Only the "dev" build type gets the scan icon and its click handler; other builds leave
        // plus_icon as the layout defines it.
        if (BuildConfig.BUILD_TYPE == "dev") {
            findViewById<View>(R.id.plus_icon).visibility = View.VISIBLE
            (findViewById<View>(R.id.plus_icon) as ImageView).setImageResource(R.mipmap.ic_search_black)
            plus_icon.setOnClick {
                val intent = Intent(this, CaptureActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE_SCAN)
            }
        }
    }

    /**
     * Matched in onActivityResult to recognise results coming back from CaptureActivity.
     */
    val REQUEST_CODE_SCAN = 344
    /**
     * Holds the most recent clear-cache popup; each tap on clear_cache replaces it with a new one.
     */
    var popupWindow: CommonPopupWindow? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_SCAN -> {
                if (resultCode == Activity.RESULT_OK && data != null) {

                    // The scan text arrives under the "RESULT_DATA" extra. Results that are null
                    // or don't start with "http" are ignored.
                    var bundle: String? = data.getStringExtra("RESULT_DATA");
                    if (bundle != null && bundle.startsWith("http")) {
                        Log.d("admin", bundle);

                        val fileName = bundle.substring(bundle.lastIndexOf(".") + 1)

                        if (fileName.equals("js")) {
                            // Fixed query parameters are appended before the whole URL is
                            // URL-encoded into the route's "url" parameter.
                            var url: String = bundle + "?orderId=46&version=1.2";

                            RouterUtils().activity(this).scheme("yplpjingpin").host("weex").put("url", URLEncoder.encode(url, "utf-8")).exec()
                        } else {
                            // Any other suffix opens the scanned URL unchanged through the web
                            // route, also URL-encoded.
                            RouterUtils().activity(this).scheme("yplpjingpin").host("web").put("url", URLEncoder.encode(bundle, "utf-8")).exec()

                        }


                    }
                }
            }
        }
    }

    /**
     * Runs on every resume, so each listener below is set again and the labels show current
     * values.
     */
    override fun onResume() {
        super.onResume()

        (view(R.id.setting_version) as TextView).text = PackageUtils.version

        // Recomputed on each resume, so the size reflects clearing done by any earlier popup.
        cache_size.text = getCacheSize(this@SettingActivity)

        clear_cache.setOnClick {
            val contentView: View = LayoutInflater.from(this).inflate(R.layout.popup_clearcache, null)

            popupWindow = CommonPopupWindow.Builder(this)
                    .setView(contentView)
                    //设置弹窗的背景透明度,0~1的范围
                    .setBackGroundLevel(0.5f)
                    //点击弹窗外部时弹窗消失
                    .setOutsideTouchable(true)
                    //设置弹窗出场动画
                    .setAnimationStyle(R.style.bottom_pop)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, contentView.measuredHeight)
                    .setViewOnClickListener(object : ViewInterface {
                        override fun getChildView(view: View?, layoutResId: Int, popupWindow: CommonPopupWindow) {

                            view!!.findViewById<TextView>(R.id.confirm_clear).setOnClick {
                                // Clearing runs on a background thread. The label is set to "0KB"
                                // at once, without waiting for that thread to finish.
                                Thread {
                                    clearCache(this@SettingActivity)
                                }.start()
                                cache_size.text = "0KB"
                                popupWindow.dismiss()
                            }
                            view.findViewById<TextView>(R.id.cancel_clear).setOnClick {
                                popupWindow.dismiss()
                            }

                        }
                    })
                    .create()
            // Anchored to the bottom of the activity's root content view.
            popupWindow?.showAtLocation(findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
        }
        // StaticRouter resolves the about-us URL for this key. On failure its error message is
        // shown in a short message box; on success the returned data is opened with
        // RouterUtils.execUrl.
        view<View>(R.id.setting_aboutus).setOnClick {
            var route: String = StaticRouter.SETTING_ABOUTUS
            StaticRouter.loadConfig(route, this@SettingActivity, object : StaticRouterCallback {
                override fun onData(success: Boolean, errorMsg: String, key: String, data: String) {
                    if (!success) {
                        MessageBox.failedMessage(this@SettingActivity, errorMsg, Toast.LENGTH_SHORT).show()
                    } else {

                        RouterUtils.execUrl(this@SettingActivity, data)
                    }
                }
            })
        }
        view<View>(R.id.setting_feedback).setOnClick {
            // A null or empty userId counts as logged out, so the login route with type "0" opens
            // instead of the feedback page.
            if (ApplicationRuntime.userId.isNullOrEmpty()) {
                RouterUtils().activity(this@SettingActivity)
                        .host("login")
                        .scheme("yplpjingpin")
                        .put("type", "0")
                        .exec()
            } else {
                // Same lookup pattern as about-us, but with the suggestion URL key.
                var route: String = StaticRouter.SETTING_SUGGESTURL
                StaticRouter.loadConfig(route, this@SettingActivity, object : StaticRouterCallback {
                    override fun onData(success: Boolean, errorMsg: String, key: String, data: String) {
                        if (!success) {
                            MessageBox.failedMessage(this@SettingActivity, errorMsg, Toast.LENGTH_SHORT).show()
                        } else {
                            RouterUtils.execUrl(this@SettingActivity, data)
                        }
                    }
                })
            }
        }
        // Uses the same login check as feedback: logged-out users go to login, others to the user
        // info settings route.
        view<View>(R.id.setting_myinfo).setOnClick {
            if (ApplicationRuntime.userId.isNullOrEmpty()) {
                RouterUtils().activity(this@SettingActivity)
                        .host("login")
                        .scheme("yplpjingpin")
                        .put("type", "0")
                        .exec()
            } else {
                RouterUtils().activity(this@SettingActivity)
                        .host("userinfosetting")
                        .scheme("yplpjingpin")
                        .exec()
            }
        }
        view<View>(R.id.page_back).setOnClick {
            finish()
        }

        // The logout entry appears only when a user id is set, and this is re-evaluated on each
        // resume.
        if (ApplicationRuntime.userId.isNullOrEmpty()) {
            view<View>(R.id.setting_logout).visibility = View.GONE
        } else {
            view<View>(R.id.setting_logout).visibility = View.VISIBLE
        }
        view<View>(R.id.setting_logout).setOnClick {

            // Only the confirm button gets a listener here, and it calls the presenter's logout.
            NormalDialog.normalChoiceDialog(this, getString(R.string.setting_logout_qst),
                    getString(R.string.normal_ok),
                    getString(R.string.normal_cancel),
                    View.OnClickListener {
                        (mPresenter!! as SettingPresenter).logout()
                    }
            )
        }
        (view(R.id.page_title) as TextView).text = getString(R.string.setting_title)
    }
}

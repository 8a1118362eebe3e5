/*
 * Hosts a web page fragment under a custom header bar. The page address comes from the `url` query
 * parameter of the launching intent's data URI. It is decoded and handed to an X5WebViewFragment
 * added to the content container. With no address, a message is shown and the screen finishes
 * after two seconds. Header clicks, the back key and activity results are passed down to the
 * fragment, while the fragment drives the header back through the HeaderInterface setters below,
 * after this activity registers itself with it.
 */
package com.syvovo.uauslese.base.view.activity

import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerX5WebViewComponent
import com.syvovo.uauslese.base.contract.X5WebViewContract
import com.syvovo.uauslese.base.module.X5WebViewModule
import com.syvovo.uauslese.base.presenter.X5WebViewPresenter
import com.syvovo.uauslese.base.view.fragment.X5WebViewFragment
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.jsbridge.HeaderInterface
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import kotlinx.android.synthetic.main.activity_x5_webview.*

import java.net.URLDecoder

class X5WebViewActivity : BaseActivity<X5WebViewPresenter>(), X5WebViewContract.IView, HeaderInterface {
    /**
     * Stays null when the url is missing, which is why every forward to it below uses a safe call.
     */
    private var x5WebViewFragment: X5WebViewFragment? = null
    override fun getLayout(): Int = R.layout.activity_x5_webview
    override fun getViewTag(): String = "X5WebViewActivity"

    /**
     * 组件注入
     *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the Dagger component with this activity as the view for X5WebViewModule and as
        // the context for RepositoryModule, then injects into this activity.
        DaggerX5WebViewComponent
            .builder()
            .appComponent(mAppComponent)
            .x5WebViewModule(X5WebViewModule(this))
            .repositoryModule(
                RepositoryModule(
                    this
                )
            ).build().inject(this)
        window.setFormat(PixelFormat.TRANSLUCENT)
        val uri = intent.data
        val url = uri?.getQueryParameter("url")

        // isEmpty is true both for a null value (no data URI or no `url` parameter) and for an
        // empty one.
        if (TextUtils.isEmpty(url)){
            MessageBox.message(this, getString(R.string.url_error), Toast.LENGTH_SHORT).show()
            // Finishing is posted on a view 2000 ms later so the message stays readable, and the
            // return skips fragment setup and header wiring.
            x5_web_content.postDelayed( {
                finish()
            }, 2000)
            return
        }

        // Uri.getQueryParameter has already decoded once, so URLDecoder removes a second layer,
        // for example %253A becomes %3A and then a colon, and any plus sign becomes a space.
        val webUrl = URLDecoder.decode(intent.data.getQueryParameter("url"), "utf-8")
        x5WebViewFragment = X5WebViewFragment.getInstance(webUrl, true)
        x5WebViewFragment?.let {
            // After this, the fragment can set the header title, right text, right image and
            // visibilities through the overrides below.
            it.setOnHeaderInterface(this)
        }
        // commitAllowingStateLoss lets the add run even after state was saved, accepting that the
        // transaction may be missing after a restore.
        supportFragmentManager.beginTransaction().add(R.id.x5_web_content, x5WebViewFragment!!).commitAllowingStateLoss()
        initX5PaddingTop()
        //头部的右边文字点击处理
        header_right_tv.setOnClickListener { view ->
            x5WebViewFragment?.let {
                it.onRightTvClick(view)
            }
        }
        //头部的右边图片点击处理
        header_right_img.setOnClickListener { view ->
            x5WebViewFragment?.let {
                it.onRightBtnClick(view)
            }
        }
        //头部的左边图片点击处理
        header_left_img.setOnClickListener { view ->
            x5WebViewFragment?.let {
                it.onLeftBtnClick(view)
            }
        }

    }

    /**
     * 初始化X5头部的顶部内边距
     *
     */
    private fun initX5PaddingTop() {
        // Only the top padding changes, to the pixel size DeviceUtils returns, and the other three
        // paddings are kept as they are.
        x5_web_header.setPadding(x5_web_header.paddingLeft, DeviceUtils().getDimensionPixelSize(this), x5_web_header.paddingRight, x5_web_header.paddingBottom)
    }

    /**
     *  对back物理键处理
     *
     */
    override fun onBackPressed() {
        // super is not called, so the back key only reaches the fragment, which decides whether
        // anything closes, and with no fragment it does nothing.
        x5WebViewFragment?.onBackPressed()
    }

    // The page's address picks are started from this activity; their results belong to the page.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        x5WebViewFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun changeTitleText(char: CharSequence) {
        header_title_tv.text = char
    }

    override fun setTitleVisibility(visibility: Int) {
        x5_web_header.visibility = visibility
    }

    override fun setRightTvVisibility(visibility: Int) {
        header_right_tv.visibility = visibility
    }

    override fun setLeftBtnVisibility(visibility: Int) {
        header_left_img.visibility = visibility
    }


    override fun setRightBtnVisibility(visibility: Int) {
        header_right_img.visibility = visibility
    }

    override fun setRightImgRes(url: String) {
        header_right_img.setImageURI(url)
    }


    override fun changeRightText(char: CharSequence) {
        header_right_tv.text = char
    }
}

/*
 * Opens the post list for a channel, using the channelCode and optional channelName query
 * parameters of the launch link. If the code is missing, it shows a short message and closes after
 * one second. Otherwise it titles the header, puts PostBarTabListFragment into the content
 * container and sets the header's top padding.
 */
package com.syvovo.uauslese.base.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.view.fragment.PostBarTabListFragment
import com.syvovo.uauslese.baselib.base.BaseStatusBarActivity
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.activity_x5_webview.*

/**
 * @Description: 选项卡列表
 */
class PostBarTabListActivity: BaseStatusBarActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_x5_webview)
        val channelCode = intent.data.getQueryParameter("channelCode")
        if (TextUtils.isEmpty(channelCode)){
            MessageBox.message(this,getString(R.string.postbar_toast), Toast.LENGTH_SHORT).show()
            x5_web_content.postDelayed(object : Runnable{
                override fun run() {
                    finish()
                }
            },1000)
            // The early return leaves the fragment, back button and padding unset, since the
            // screen closes a second later.
            return
        }

        if (!TextUtils.isEmpty(intent.data.getQueryParameter("channelName"))){
            header_title_tv.text = intent.data.getQueryParameter("channelName")
        }

        // commitAllowingStateLoss lets the fragment be added even after the activity state has
        // been saved, without throwing.
        supportFragmentManager.beginTransaction()
                              .add(R.id.x5_web_content, PostBarTabListFragment.getInstance(intent.data.getQueryParameter("channelCode")))
                              .commitAllowingStateLoss()

        header_left_img.setOnClick { finish() }
        initX5PaddingTop()
    }

    private fun initX5PaddingTop(){
        // Replaces only the top padding, using the DeviceUtils value; the left, right and bottom
        // paddings stay as they are.
        x5_web_header.setPadding(x5_web_header.paddingLeft, DeviceUtils().getDimensionPixelSize(context = this), x5_web_header.paddingRight,x5_web_header.paddingBottom)
    }
}

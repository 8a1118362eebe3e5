/*
 * Shows a popup of share targets at the bottom of an activity's content view and sends each tap to
 * a social platform, the complaint route or dismissal. One lazily built instance, reached through
 * getInstance, keeps the last popup in popupWindow. A repeat call for the same activity therefore
 * does nothing while that popup is showing. Each call that gets past this check builds a fresh
 * popup, and its click handlers capture that call's share fields and callback.
 */
package com.syvovo.uauslese.baselib.utils

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.StaticRouter
import com.syvovo.uauslese.baselib.StaticRouterCallback
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.widget.CommonPopupWindow
import com.syvovo.uauslese.baselib.widget.ViewInterface
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.share.SocialFactory
import com.syvovo.uauslese.share.platforms.ImplShareCallback
import com.yiguo.orderscramble.kotlinplugin.setOnClick

/**
 * 分享Util
 */
class ShareUtils private constructor(){
    /**
     * Holds the most recently created popup. Every startShare call that passes the first check
     * replaces it, and the shown code never resets it to null.
     */
    var popupWindow: CommonPopupWindow? = null

    /**
     * 分享相关参数
     * @param context 上下文对象
     * @param title 标题
     * @param abstract 描述/摘要
     * @param url 分享跳转链接
     * @param imgUrl 分享图片地址
     * @param appName 客户端名称
     * @param showComplaint 是否显示投诉建议
     */
    fun startShare(context: Activity, title: String, abstract: String, url :String, imgUrl: String, appName: String, showComplaint: Boolean = false,
                   shareCallback: ImplShareCallback) {
        // Returns early only when the current popup is showing and its content view's context is
        // this same activity instance, compared by identity. A popup from a different activity
        // does not stop a new one from being built.
        if (popupWindow?.isShowing == true && popupWindow?.contentView?.context === context) {
            return
        }
        // 测量分享布局
        val upView = LayoutInflater.from(context).inflate(R.layout.share_layout, null)
        DeviceUtils().measureWidthAndHeight(upView)
        popupWindow = CommonPopupWindow.Builder(context).setView(R.layout.share_layout)
                .setBackGroundLevel(0.5f)
                .setOutsideTouchable(true)
                .setViewOnClickListener(object: ViewInterface {
                    // Called with the inflated popup view to wire its children. Each share button
                    // creates a platform instance by its key string and passes it the title,
                    // abstract, url, imgUrl, appName and callback given to startShare.
                    override fun getChildView(view: View?, layoutResId: Int, popupWindow: CommonPopupWindow) {
                        // The complaint row shows only when showComplaint is true, and
                        // showComplaint defaults to false.
                        view?.findViewById<View>(com.syvovo.uauslese.baselib.R.id.share_complaint_layout)?.visibility = if (showComplaint) View.VISIBLE else View.GONE

                        // Share taps leave the popup open. Only cancel and a successful complaint
                        // lookup dismiss it.
                        view!!.findViewById<View>(com.syvovo.uauslese.baselib.R.id.share_wechat).setOnClick {
                            SocialFactory.createInstance("wechat").share(context,
                                    title, abstract, url,imgUrl, appName, shareCallback)
                        }
                        view.findViewById<View>(com.syvovo.uauslese.baselib.R.id.share_qq).setOnClick {
                            SocialFactory.createInstance("qq").share(context,
                                    title, abstract, url,imgUrl, appName, shareCallback)
                        }
                        view.findViewById<View>(com.syvovo.uauslese.baselib.R.id.share_moment).setOnClick {
                            SocialFactory.createInstance("wechat_moment").share(context,
                                    title, abstract, url,imgUrl, appName,shareCallback)
                        }

                        view.findViewById<View>(com.syvovo.uauslese.baselib.R.id.share_weibo).setOnClick {
                            SocialFactory.createInstance("weibo").share(context,
                                    title, abstract, url,imgUrl, appName, shareCallback)
                        }

                        view.findViewById<View>(com.syvovo.uauslese.baselib.R.id.share_dingtalk).setOnClick {
                            SocialFactory.createInstance("dingtalk").share(context,
                                    title, abstract, url,imgUrl, appName, shareCallback)
                        }

                        view.findViewById<View>(com.syvovo.uauslese.baselib.R.id.share_cancel).setOnClick {
                            popupWindow.dismiss()
                        }

                        view.findViewById<View>(com.syvovo.uauslese.baselib.R.id.share_complaint).setOnClick {
                            // Loads the suggestion URL config through StaticRouter, which reports
                            // back through onData. The activity must also be a BaseView, or this
                            // cast throws.
                            StaticRouter.loadConfig(StaticRouter.SETTING_SUGGESTURL, context as BaseView, object : StaticRouterCallback {

                                override fun onData(success: Boolean, errorMsg: String, key: String, data: String) {
                                    if (!success) {
                                        // On failure the error text is shown as a short message
                                        // and the popup stays open.
                                        MessageBox.failedMessage(context, errorMsg,Toast.LENGTH_SHORT).show()
                                    } else {
                                        // On success the popup closes first, then the returned
                                        // data string is opened through the router.
                                        popupWindow.dismiss()
                                        RouterUtils.execUrl(context, data)
                                    }
                                }
                            })
                        }
                    }
                })
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.bottom_pop)
                .create()
        // 如果已经显示
        if (popupWindow!!.isShowing) {
            return
        }
        // 如果尚未显示 进行show显示
        popupWindow!!.showAtLocation(context.findViewById<View>(android.R.id.content),
                Gravity.BOTTOM, 0, 0)
    }

    companion object {
        /**
         * The lock makes concurrent first calls to getInstance still create exactly one instance.
         */
        private val shared: ShareUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            ShareUtils()
        }

        fun getInstance(): ShareUtils = shared
    }
}

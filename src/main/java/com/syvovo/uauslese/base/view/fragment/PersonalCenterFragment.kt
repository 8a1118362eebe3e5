/*
 * Shows the personal-center screen, with a profile header on top and a list of icon modules below.
 * In onCreateView a Dagger component is built and injects this fragment. Each resume or un-hide
 * asks the presenter for the icon list, and for the profile when a user id exists; with no user id
 * the header is reset to the logged-out look. The presenter answers through bandingList,
 * bandingUserInfo, onError and reSetRefreshLayoutState. headerImgUrl is shared by bandingUserInfo
 * and resetUserInfo, so the blurred background is only rebuilt when the avatar URL changes.
 */
package com.syvovo.uauslese.base.view.fragment

import android.net.Uri
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerPersonalCenterComponent
import com.syvovo.uauslese.base.contract.PersonalCenterContract
import com.syvovo.uauslese.base.module.PersonalCenterModule
import com.syvovo.uauslese.base.presenter.PersonalCenterPresenter
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.CommonAdapter
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.AppIconInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.IconBean
import com.syvovo.uauslese.baselib.entity.businessbean.PersonalHeaderInfoBean
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.fragment_personalcenter.*

class PersonalCenterFragment : BaseFragment<PersonalCenterPresenter>(), PersonalCenterContract.IView {

    //记住图片url,用于判断背景模糊化处理
    var headerImgUrl = ""

    // Hides the list and shows the failure panel with the message. Tapping the panel asks for the
    // icon list again and hides the panel. The list only becomes visible again when bandingList
    // runs. Each call sets a new click listener, which replaces the previous one.
    public override fun onError(msg: String) {
        tv_error.text = msg
        fragment_personal_recycler.setVisibility(View.GONE)
        fragment_home_failed.setVisibility(View.VISIBLE)
        fragment_home_failed.setOnClickListener {
            mPresenter?.getAppIconInfoList("")
            fragment_home_failed.setVisibility(View.GONE)
        }
    }

    override fun bandingUserInfo(userInfo: PersonalHeaderInfoBean) {
        // The blur request runs only for a new, non-null URL. A refresh that returns the same
        // avatar skips it. Because resetUserInfo clears headerImgUrl to "", logging out and back
        // in with the same image blurs again.
        if (userInfo.registerImage != null && headerImgUrl != userInfo.registerImage) {
            showUrlBlur(fragment_personal_img_big, userInfo.registerImage!!, 5, 5)
            headerImgUrl = userInfo.registerImage!!
        }
        // The sharp avatar is set on every bind, even when the URL is unchanged or null.
        fragment_personal_img.setImageURI(userInfo.registerImage)


        // authState==1认证  hasVip==1会员
        fragment_personal_img_v.setVisibility(if (userInfo.authState == 1) View.VISIBLE else View.GONE)
        fragment_personal_img_vip.setVisibility(if (userInfo.hasVip == 1) View.VISIBLE else View.GONE)
        fragment_personal_user_name.text = userInfo.nickName
        pagetitle.text = userInfo.nickName

        // The level badge is shown only for a non-null, non-empty level and is hidden otherwise,
        // so a stale level never stays on screen.
        if (!userInfo.userLevel.isNullOrEmpty()) {
            fragment_personal_user_lv.text = userInfo.userLevel
            fragment_personal_user_lv.setVisibility(View.VISIBLE)
        } else {
            fragment_personal_user_lv.setVisibility(View.GONE)
        }
        fragment_personal_user_u.text = getString(R.string.uValue) + userInfo.uValue
        fragment_personal_tags.removeAllViews()//清除所有子View

        // A missing signature is replaced on the bean itself with the localized placeholder before
        // it is shown.
        if (userInfo.signature == null) {
            userInfo.signature = getString(R.string.no_signature)
        }
        fragment_personal_hint.text = userInfo.signature
        // Both reminder rows are hidden first, so a shorter list than the one from the previous
        // bind leaves no stale row. A null list keeps both hidden.
        hasIdentity.visibility = View.GONE
        hasInterest.visibility = View.GONE
        userInfo.remindTagList?.let {
            // One entry fills only the first row. No entries shows nothing. Two or more fill both
            // rows, and entries after the second are ignored.
            when (it.size) {
                1 -> {
                    hasIdentity.visibility = View.VISIBLE
                    not_set1.text = it[0]
                }
                0 -> {

                }
                else -> {
                    hasIdentity.visibility = View.VISIBLE
                    hasInterest.visibility = View.VISIBLE
                    not_set1.text = it[0]
                    not_set2.text = it[1]
                }
            }
        }

    }

    // Type codes: 0 ends load-more, 1 ends the pull-to-refresh spinner, 2 disables load-more, 3
    // enables it. Any other value is ignored.
    override fun reSetRefreshLayoutState(type: Int) {
        when (type) {
            0 -> {
                fragment_personal_refresh_layout.finishLoadMore()
            }
            1 -> {
                fragment_personal_refresh_layout.finishRefresh()
            }
            2 -> {
                fragment_personal_refresh_layout.setEnableLoadMore(false)
            }

            3 -> {
                fragment_personal_refresh_layout.setEnableLoadMore(true)
            }
            else -> {
                //do nothing
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_personalcenter
    }

    override fun getViewTag(): String {
        return "me"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Injection runs after super.onCreateView has produced the view. Every presenter call in
        // this class uses ?., so if mPresenter is unset the request is simply skipped.
        DaggerPersonalCenterComponent.builder()
                .appComponent(mAppComponent)
                .personalCenterModule(PersonalCenterModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Wires the listeners once per view creation, before onResume triggers the first load.
        initView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment through hide/show does not call onResume, so the entry log and the
        // reload are repeated here whenever it becomes visible.
        if (!hidden) {
            BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1WD", context = activity!!))
        }
        if (!hidden) {
            mPresenter?.getAppIconInfoList("")
            if (ApplicationRuntime.userId.isNullOrEmpty()) {
                resetUserInfo()
            } else {
                mPresenter?.getUserInfo()
            }
        }
    }

    // Same load path as onHiddenChanged: the icon list is always requested, and the profile only
    // when a user id exists, otherwise the header is reset.
    override fun onResume() {
        super.onResume()
        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1WD", context = activity!!))
        mPresenter?.getAppIconInfoList("")
        if (ApplicationRuntime.userId.isNullOrEmpty()) {
            resetUserInfo()
        } else {
            mPresenter?.getUserInfo()
        }
    }

    fun resetUserInfo() {
        // Clearing the remembered URL makes the next bandingUserInfo rebuild the blur. Setting an
        // empty URI empties the blurred background.
        headerImgUrl = ""
        fragment_personal_hint.visibility = View.VISIBLE
        //头像设为默认图标, 毛玻璃背景清空
        fragment_personal_img.setActualImageResource(R.mipmap.user_icon)
        fragment_personal_img_big.setImageURI("")
        fragment_personal_img_v.visibility = View.GONE
        fragment_personal_img_vip.visibility = View.GONE
        fragment_personal_user_name.text = getString(R.string.usercenter_login)
        pagetitle.text = getString(R.string.usercenter_login)
        fragment_personal_user_lv.visibility = View.GONE
        fragment_personal_user_u.text = ""
        fragment_personal_tags.removeAllViews()//清除所有子View
        fragment_personal_hint.text = ""
        hasIdentity.visibility = View.GONE
        hasInterest.visibility = View.GONE
    }

    private fun initView() {
        // Before the profile arrives, a logged-in user sees the last account name in the header
        // and title.
        if (!ApplicationRuntime.userId.isNullOrEmpty()) {
            fragment_personal_user_name.text = ApplicationRuntime.lastAccount
            pagetitle.text = ApplicationRuntime.lastAccount
        }
        // 刷新
        fragment_personal_refresh_layout.setOnRefreshListener {
            // Pull-to-refresh reloads the icons, and the profile only when logged in. The spinner
            // is stopped only through reSetRefreshLayoutState with type 1.
            mPresenter?.getAppIconInfoList("")
            if (!ApplicationRuntime.userId.isNullOrEmpty()) {
                mPresenter?.getUserInfo()
            }
        }

        //初始化标题透明度
        fragment_personal_title_tv.alpha = 0f

        // Title opacity ramps linearly over the first 255 px of scroll. For example, scrollY 0
        // gives 0, 51 gives 0.2, and 255 or more gives 1.
        fragment_personal_scroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            fragment_personal_title_tv.alpha = if (scrollY > 255) 1f else (scrollY / 255f)
        })


        // 点击后未登录跳转到登录页面, 已登录跳转到用户设置页面
        fragment_personal_header.setOnClick {
            // Login state is read at click time: with no user id it routes to login with type "0",
            // otherwise to the user settings route.
            if (ApplicationRuntime.userId.isNullOrEmpty()) {
                RouterUtils().activity(activity!!)
                        .scheme("yplpjingpin")
                        .host("login")
                        .put("type", "0").exec()
            } else {
                RouterUtils().activity(activity!!)
                        .scheme("yplpjingpin")
                        .host("userinfosetting").exec()
            }
        }
        // The area below the header uses the same routing as the header itself.
        fragment_personal_header_below.setOnClick {
            if (ApplicationRuntime.userId.isNullOrEmpty()) {
                RouterUtils().activity(activity!!)
                        .scheme("yplpjingpin")
                        .host("login")
                        .put("type", "0").exec()
            } else {
                RouterUtils().activity(activity!!)
                        .scheme("yplpjingpin")
                        .host("userinfosetting").exec()
            }
        }
    }

    // Each call installs a new layout manager and adapter, so the whole list is rebuilt from
    // icons. It also hides the failure panel shown by onError.
    public override fun bandingList(icons: ArrayList<AppIconInfoBean>) {
        fragment_home_failed.setVisibility(View.GONE)
        fragment_personal_recycler.setVisibility(View.VISIBLE)
        fragment_personal_recycler.setLayoutManager(LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false))
        fragment_personal_recycler.adapter = object : CommonAdapter<AppIconInfoBean>(getActivity(), R.layout.fragment_item_personal, icons) {
            // The item is asserted non-null. Title bar, text and line are shown or hidden
            // together.
            override fun convert(holder: ViewHolder?, t: AppIconInfoBean?, position: Int) {
                // 设置标题
                if (t!!.hasTitle()) {
                    holder?.setVisible(R.id.fragment_personal_recycler_title_bar, true)
                    holder?.setVisible(R.id.fragment_personal_recycler_title_tv, true)
                    holder?.setText(R.id.fragment_personal_recycler_title_tv, t.moduleName)
                    holder?.setVisible(R.id.fragment_personal_recycler_title_line, true)
                } else {
                    holder?.setVisible(R.id.fragment_personal_recycler_title_bar, false)
                    holder?.setVisible(R.id.fragment_personal_recycler_title_tv, false)
                    holder?.setVisible(R.id.fragment_personal_recycler_title_line, false)
                }
                // 副标题
                if (t.hasSubTitle()) {
                    holder?.setVisible(R.id.fragment_personal_recycler_subtitle_tv, true)
                    holder?.setText(R.id.fragment_personal_recycler_subtitle_tv, t.linkName)
                } else {
                    holder?.setVisible(R.id.fragment_personal_recycler_subtitle_tv, false)
                }
                // 标题部分的点击事件
                if (t.hasArrow()) {
                    holder?.setVisible(R.id.fragment_personal_recycler_title_arrow, true)
                    holder?.setOnClickListener(R.id.fragment_personal_recycler_title_bar) {
                        RouterUtils.execUrl(activity!!, t.linkUrl)
                    }
                } else {
                    holder?.setVisible(R.id.fragment_personal_recycler_title_arrow, false)
                    holder?.setOnClickListener(R.id.fragment_personal_recycler_title_bar) { }
                }

                // ICON
                holder?.getView<RecyclerView>(R.id.fragment_personal_recycler)?.setLayoutManager(GridLayoutManager(activity, 4, LinearLayoutManager.VERTICAL, false))
                if (t.hasTitle()) {
                    holder?.getView<RecyclerView>(R.id.fragment_personal_recycler)?.setLayoutManager(GridLayoutManager(activity, 5, LinearLayoutManager.VERTICAL, false))
                }
                holder?.getView<RecyclerView>(R.id.fragment_personal_recycler)?.adapter = object : CommonAdapter<IconBean>(getActivity(), R.layout.fragment_personal_item_item, (t.iconList)) {
                    override fun convert(holder: ViewHolder?, icon: IconBean?, position: Int) {
                        holder?.getView<SimpleDraweeView>(R.id.fragment_personal_recycler_item_item_img)?.setImageURI(icon?.imageUrl)
                        holder?.setText(R.id.fragment_personal_recycler_item_item_tv, icon?.iconName)
                        //pointStyle的取值有------1红点 2new 3text
                        if (icon?.pointStyle == 1) {
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_point, true)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_new, false)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_point_value, false)
                        } else if (icon?.pointStyle == 2) {
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_point, false)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_new, true)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_point_value, false)
                        } else if (icon?.pointStyle == 3) {
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_point, false)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_new, false)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_point_value, true)
                            holder?.setText(R.id.fragment_personal_recycler_item_point_value, icon?.pointValue)
                        } else {
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_point, false)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_new, false)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_point_value, false)
                        }
                        // The dot view's text is set apart from pointStyle, and cleared when there
                        // is no point value, so a recycled holder does not keep an old number.
                        if (icon!!.hasPointValue()) {
                            holder?.setText(R.id.fragment_personal_recycler_item_item_point, icon?.pointValue)
                        } else {
                            holder?.setText(R.id.fragment_personal_recycler_item_item_point, "")
                        }
                        // Tapping anywhere on the icon opens its iconLink through the router.
                        holder?.setOnClickListener(R.id.fragment_personal_recycler_item_item) {
                            RouterUtils.execUrl(activity!!, icon?.iconLink)
                        }
                    }
                }
            }
        }
    }

    /**
     *url地址设置模糊背景
     */
    fun showUrlBlur(draweeView: SimpleDraweeView, url: String, iterations: Int, blurRadius: Int) {
        // Builds a Fresco request that blurs the image with IterativeBoxBlurPostProcessor using
        // the given iterations and radius; bandingUserInfo passes 5 and 5. The old controller is
        // handed over so Fresco can reuse it. Any exception while building is caught and ignored,
        // leaving the view's current image.
        try {
            val imgRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setPostprocessor(IterativeBoxBlurPostProcessor(iterations, blurRadius)).build()
            val controller = Fresco.newDraweeControllerBuilder().setOldController(draweeView.controller).setImageRequest(imgRequest).build()
            draweeView.controller = controller
        } catch (e: Exception) {
        }

    }
}

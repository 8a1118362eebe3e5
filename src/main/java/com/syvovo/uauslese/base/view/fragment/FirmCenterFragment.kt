/*
 * Displays a company's center page: a header with logo, a blurred copy of the logo, badges, name
 * and tags; four statistic tabs that switch a row of counters; and a pull-to-refresh list of icon
 * modules, each with its own grid. onCreateView injects the presenter through Dagger, and
 * onViewCreated wires the refresh and back controls. Each onResume reads typeId and asks the
 * presenter for the icon list and the company info. The contract methods below then fill the
 * views. The statistic tabs share state through view tags: each tab TextView holds its Statistic,
 * and a tap passes it to bandingNums, which writes the counters and highlights that tab.
 */
package com.syvovo.uauslese.base.view.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerFirmCenterComponent
import com.syvovo.uauslese.base.contract.FirmCenterContract
import com.syvovo.uauslese.base.module.FirmCenterModule
import com.syvovo.uauslese.base.presenter.FirmCenterPresenter
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.CommonAdapter
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.entity.businessbean.AppIconInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.EnterpInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.IconBean
import com.syvovo.uauslese.baselib.entity.businessbean.Statistic
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout
import com.syvovo.uauslese.baselib.widget.dialog.NormalDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yiguo.orderscramble.kotlinplugin.setOnClick

/**
 * Every view lookup goes through view!!, so each method here may run only while the fragment's
 * view exists. That means after onCreateView and before the view is destroyed; at any other time
 * the lookup throws.
 */
class FirmCenterFragment : BaseFragment<FirmCenterPresenter>(), FirmCenterContract.IView {
    private val REQUEST_TYPE_ID = "203"
    // taken from the launching intent's "iconId" query parameter when still empty
    var typeId = ""

    /**
     * The hosting activity must implement BaseView, or this cast throws a ClassCastException.
     */
    override fun findActivity(): BaseView {
        return activity as BaseView



    }

    /**
     * Confirming the dialog finishes the whole host activity, not just the dialog. activity!!
     * throws if the fragment is detached when this is called.
     */
    override fun showDialog(text: String) {
        NormalDialog.normalChoiceDialog(activity!!, text, getString(R.string.oktext), View.OnClickListener {

            activity?.finish()
        })
    }

    override fun finish() {
        activity?.finish()
    }

    /**
     * Fills the header from one company bean, and runs again on every refresh. Because of that,
     * the tag container is emptied before it is filled, and the click handlers are replaced rather
     * than stacked.
     */
    override fun bandingCompanyInfo(enterpInfoBean: EnterpInfoBean) {

        //设置图片标签内容 用户名 标签 访问量


        view!!.findViewById<TextView>(R.id.fragment_personal_hint)?.setVisibility(View.GONE)
        view!!.findViewById<SimpleDraweeView>(R.id.fragment_personal_img)?.setImageURI(enterpInfoBean.enterpLogo)
        if (!enterpInfoBean.enterpLogo.isNullOrEmpty()) {
            // The blurred copy is requested only for a non-empty logo, so showUrlBlur never parses
            // a null or empty URL. It uses 5 iterations at radius 5.
            showUrlBlur(view!!.findViewById<SimpleDraweeView>(R.id.fragment_personal_img_big), enterpInfoBean.enterpLogo!!, 5, 5)
        }
        // A badge shows only when its flag is exactly "1". For example, "1" gives VISIBLE, while
        // "0", any other text, or null gives GONE.
        view!!.findViewById<ImageView>(R.id.fragment_personal_img_v)?.setVisibility(if ("1" == enterpInfoBean.isVerify) View.VISIBLE else View.GONE)
        view!!.findViewById<ImageView>(R.id.fragment_personal_img_vip)?.setVisibility(if ("1" == enterpInfoBean.isVip) View.VISIBLE else View.GONE)
        view!!.findViewById<TextView>(R.id.fragment_personal_user_name)?.setText(enterpInfoBean.enterpName)
        view!!.findViewById<TextView>(R.id.fragment_personal_user_lv)?.setVisibility(View.GONE)
        view!!.findViewById<TextView>(R.id.fragment_personal_user_u)?.setVisibility(View.GONE)
        // Without this clearing, each refresh would append another copy of every tag.
        view!!.findViewById<AutoLinearLayout>(R.id.fragment_personal_tags)?.removeAllViews()
        if (null != enterpInfoBean.enterpSignList) {
            for (s in enterpInfoBean.enterpSignList!!) {

                // Each tag string gets its own inflated item_firm_tag row. The row is inflated
                // without a parent and then added to the container.
                val layout = LayoutInflater.from(activity).inflate(R.layout.item_firm_tag, null) as LinearLayout
                (layout.findViewById<View>(R.id.item_firm_tag_tv) as TextView).setText(s)
                view!!.findViewById<AutoLinearLayout>(R.id.fragment_personal_tags)?.addView(layout)

            }
        }
        // The handler captures this bean's linkUrl, so after a refresh the button routes to the
        // latest link.
        view!!.findViewById<AutoLinearLayout>(R.id.fragment_firm_right_btn)?.setOnClick {
            RouterUtils.execUrl(activity!!, enterpInfoBean.linkUrl)

        }

        //数字统计
        if (null != enterpInfoBean.statisticList) {
            // Each non-null statistic is stored as the tag of the tab that matches its
            // statisticType. Types other than "0" to "3" are ignored. Only type "1" also fills the
            // counters right away, which makes the today tab the initial selection. If no "1"
            // entry arrives, the counters and the highlight keep whatever they showed before.
            if (enterpInfoBean.statisticList!!.size > 0) {
                for (statistic in enterpInfoBean.statisticList!!.filterNotNull()) {
                    when (statistic.statisticType) {
                        "0" -> {
                            view!!.findViewById<TextView>(R.id.fragment_firm_last_grand_total_tv)?.setTag(statistic)
                        }

                        "1" -> {
                            view!!.findViewById<TextView>(R.id.fragment_firm_today_tv)?.setTag(statistic)
                            bandingNums(statistic)
                        }

                        "2" -> {
                            view!!.findViewById<TextView>(R.id.fragment_firm_yesterday_tv)?.setTag(statistic)
                        }

                        "3" -> {
                            view!!.findViewById<TextView>(R.id.fragment_firm_last_week_tv)?.setTag(statistic)
                        }
                    }
                }
                // The four handlers read the tag at tap time. A tab that never received a
                // Statistic does nothing when tapped. Tags are never cleared here, so a tab keeps
                // the Statistic from an earlier call if a later list lacks its type.
                view!!.findViewById<TextView>(R.id.fragment_firm_last_grand_total_tv)?.setOnClick {
                    if (null != it.tag) {
                        bandingNums(it.tag as Statistic)
                    }
                }
                view!!.findViewById<TextView>(R.id.fragment_firm_today_tv)?.setOnClick {
                    if (null != it.tag) {
                        bandingNums(it.tag as Statistic)
                    }
                }
                view!!.findViewById<TextView>(R.id.fragment_firm_yesterday_tv)?.setOnClick {
                    if (null != it.tag) {
                        bandingNums(it.tag as Statistic)
                    }
                }
                view!!.findViewById<TextView>(R.id.fragment_firm_last_week_tv)?.setOnClick {
                    if (null != it.tag) {
                        bandingNums(it.tag as Statistic)
                    }
                }
            }
        }
    }

    /**
     * Resets all four tabs to the normal colour, normal weight and hidden underline, then
     * highlights only the tab that matches type. For example, "2" makes the yesterday tab bold,
     * gives it the highlight colour and shows its underline. A type outside "0" to "3" leaves
     * every tab unselected.
     */
    fun setectedStatisticTab(type: String) {
        view!!.findViewById<TextView>(R.id.fragment_firm_today_tv)?.setTextColor(Color.parseColor("#333333"))
        view!!.findViewById<TextView>(R.id.fragment_firm_yesterday_tv)?.setTextColor(Color.parseColor("#333333"))
        view!!.findViewById<TextView>(R.id.fragment_firm_last_week_tv)?.setTextColor(Color.parseColor("#333333"))
        view!!.findViewById<TextView>(R.id.fragment_firm_last_grand_total_tv)?.setTextColor(Color.parseColor("#333333"))

        view!!.findViewById<TextView>(R.id.fragment_firm_today_tv)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        view!!.findViewById<TextView>(R.id.fragment_firm_yesterday_tv)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        view!!.findViewById<TextView>(R.id.fragment_firm_last_week_tv)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        view!!.findViewById<TextView>(R.id.fragment_firm_last_grand_total_tv)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // INVISIBLE rather than GONE keeps each underline's space in the layout, so the tabs do
        // not shift when the selection moves.
        view!!.findViewById<View>(R.id.fragment_firm_today_line)?.setVisibility(View.INVISIBLE)
        view!!.findViewById<View>(R.id.fragment_firm_yesterday_line)?.setVisibility(View.INVISIBLE)
        view!!.findViewById<View>(R.id.fragment_firm_last_week_line)?.setVisibility(View.INVISIBLE)
        view!!.findViewById<View>(R.id.fragment_firm_last_grand_total_line)?.setVisibility(View.INVISIBLE)
        // The codes match the statisticType values used in bandingCompanyInfo: "0" grand total,
        // "1" today, "2" yesterday, "3" last week.
        when (type) {

            "0" -> {
                view!!.findViewById<TextView>(R.id.fragment_firm_last_grand_total_tv)?.setTextColor(Color.parseColor("#119dfc"))
                view!!.findViewById<View>(R.id.fragment_firm_last_grand_total_line)?.setVisibility(View.VISIBLE)
                view!!.findViewById<TextView>(R.id.fragment_firm_last_grand_total_tv)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            "1" -> {
                view!!.findViewById<TextView>(R.id.fragment_firm_today_tv)?.setTextColor(Color.parseColor("#119dfc"))
                view!!.findViewById<View>(R.id.fragment_firm_today_line)?.setVisibility(View.VISIBLE)
                view!!.findViewById<TextView>(R.id.fragment_firm_today_tv)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }


            "2" -> {
                view!!.findViewById<TextView>(R.id.fragment_firm_yesterday_tv)?.setTextColor(Color.parseColor("#119dfc"))
                view!!.findViewById<View>(R.id.fragment_firm_yesterday_line)?.setVisibility(View.VISIBLE)
                view!!.findViewById<TextView>(R.id.fragment_firm_yesterday_tv)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }


            "3" -> {
                view!!.findViewById<TextView>(R.id.fragment_firm_last_week_tv)?.setTextColor(Color.parseColor("#119dfc"))
                view!!.findViewById<View>(R.id.fragment_firm_last_week_line)?.setVisibility(View.VISIBLE)
                view!!.findViewById<TextView>(R.id.fragment_firm_last_week_tv)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }


        }

    }

    /**
     * Writes the four counters of the chosen statistic, then moves the tab highlight to match it.
     * statisticType!! throws if a Statistic arrives without a type.
     */
    fun bandingNums(statistic: Statistic) {

        view!!.findViewById<TextView>(R.id.fragment_firm_browseNum_tv)?.setText(statistic.browseNum)
        view!!.findViewById<TextView>(R.id.fragment_firm_followNum_tv)?.setText(statistic.followNum)
        view!!.findViewById<TextView>(R.id.fragment_firm_shareNum_tv)?.setText(statistic.shareNum)
        view!!.findViewById<TextView>(R.id.fragment_firm_collectNum_tv)?.setText(statistic.collectNum)

        setectedStatisticTab(statistic.statisticType!!)
    }

    /**
     * Maps a numeric code onto the refresh layout. 0 ends a load-more, 1 ends a pull-to-refresh, 2
     * disables load-more and 3 enables it. Any other value does nothing.
     */
    override fun reSetRefreshLayoutState(type: Int) {
        when (type) {
            0 -> {
                view!!.findViewById<SmartRefreshLayout>(R.id.fragment_personal_refresh_layout)?.finishLoadMore()
            }
            1 -> {
                view!!.findViewById<SmartRefreshLayout>(R.id.fragment_personal_refresh_layout)?.finishRefresh()
            }

            2 -> {
                view!!.findViewById<SmartRefreshLayout>(R.id.fragment_personal_refresh_layout)?.setEnableLoadMore(false)
            }
            3 -> {
                view!!.findViewById<SmartRefreshLayout>(R.id.fragment_personal_refresh_layout)?.setEnableLoadMore(true)

            }


        }

    }

    override fun getLayout(): Int {
        return R.layout.fragment_firm_center
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)

        // Injection runs after the base view is created. It builds the component from the app
        // component and two modules that both receive this fragment. Until inject(this) returns,
        // mPresenter is not set, and the mPresenter?. calls elsewhere are skipped rather than
        // failing.
        DaggerFirmCenterComponent.builder()
                .appComponent(mAppComponent)
                .firmCenterModule(FirmCenterModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)
        return onCreateView
    }

    /**
     * init needs the fragment's view, which is available here. The same view!! lookups would throw
     * if init ran before onCreateView returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init()
    }

    override fun onResume() {
        super.onResume()

        // typeId is read from the intent only while it is empty, so later resumes and refreshes
        // reuse it. For example, a data URI carrying iconId=12 yields "12". A missing data URI or
        // parameter throws through the !! operators.
        if (typeId.length == 0) {
            typeId = this.activity!!.intent.data!!.getQueryParameter("iconId")!!
        }

        // Both requests repeat on every resume, so the page reloads whenever the fragment returns
        // to the foreground.
        mPresenter?.getAppIconInfoList(typeId);


        mPresenter?.getCompanyInfo()
    }

    private fun init() {
        // A pull-to-refresh sends the same two requests as onResume, with the typeId already
        // resolved there.
        view!!.findViewById<SmartRefreshLayout>(R.id.fragment_personal_refresh_layout)?.setOnRefreshListener {
            mPresenter?.getAppIconInfoList(typeId);
            mPresenter?.getCompanyInfo()
        }
        view!!.findViewById<ImageView>(R.id.fragment_firm_back_btn)
                ?.setOnClick { activity?.finish() }
    }

    /**
     * Builds a vertical list in which each row is one module: an optional title bar, subtitle and
     * arrow, plus an inner grid of icons. The layout manager and adapter are replaced on each
     * call, so every delivery redraws the list from the new data.
     */
    override fun bandingList(icons: java.util.ArrayList<AppIconInfoBean>) {
        view!!.findViewById<RecyclerView>(R.id.fragment_personal_recycler)?.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))

        view!!.findViewById<RecyclerView>(R.id.fragment_personal_recycler)?.setAdapter(object : CommonAdapter<AppIconInfoBean>(activity, R.layout.fragment_item_personal, icons) {
            override fun convert(holder: ViewHolder?, t: AppIconInfoBean?, position: Int) {
                // Row styling is applied on every bind because recycled rows may come from other
                // layouts' state. The elevation is set to 0 so the drawable background alone
                // frames the row.
                holder?.getView<View>(R.id.fragment_personal_total_item)?.setBackground(ContextCompat.getDrawable(activity!!,R.drawable.bg_fragment_firm));
                holder?.getView<View>(R.id.fragment_personal_total_item)?.setElevation(0f)
                holder?.getView<View>(R.id.fragment_personal_recycler_title_line)?.setBackgroundColor(Color.parseColor("#e2e2e2"))

                // The title bar, text and divider are shown together or hidden together. t!!
                // throws on a null entry in icons.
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
                if (t.hasSubTitle()) {
                    holder?.setVisible(R.id.fragment_personal_recycler_subtitle_tv, true)
                    holder?.setText(R.id.fragment_personal_recycler_subtitle_tv, t.linkName)
                } else {
                    holder?.setVisible(R.id.fragment_personal_recycler_subtitle_tv, false)
                }
                if (t.hasArrow()) {
                    holder?.setVisible(R.id.fragment_personal_recycler_title_arrow, true)
                    // A click listener is set in both branches. Without the empty listener, a
                    // recycled row without an arrow would keep the previous row's link handler.
                    holder?.setOnClickListener(R.id.fragment_personal_recycler_title_bar, View.OnClickListener {
                        RouterUtils.execUrl(activity!!, t.linkUrl)
                    })
                } else {
                    holder?.setVisible(R.id.fragment_personal_recycler_title_arrow, false)
                    holder?.setOnClickListener(R.id.fragment_personal_recycler_title_bar, View.OnClickListener {

                    })
                }
                // The inner grid gets a fresh 4-column layout manager and adapter on every bind.
                // For example, 8 icons make 2 rows and 9 icons make 3 rows.
                holder?.getView<RecyclerView>(R.id.fragment_personal_recycler)?.setLayoutManager(GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false))
                holder?.getView<RecyclerView>(R.id.fragment_personal_recycler)?.setAdapter(object : CommonAdapter<IconBean>(activity, R.layout.fragment_personal_item_item, t.iconList) {
                    override fun convert(holder: ViewHolder?, icon: IconBean?, position: Int) {
                        // The image is set only when this cell layout actually contains the image
                        // view.
                        if (null != holder?.getView<SimpleDraweeView>(R.id.fragment_personal_recycler_item_item_img)) {
                            holder?.getView<SimpleDraweeView>(R.id.fragment_personal_recycler_item_item_img)?.setImageURI(icon?.imageUrl)
                        }

                        holder?.setText(R.id.fragment_personal_recycler_item_item_tv, icon?.iconName)
                        holder?.setOnClickListener(R.id.fragment_personal_recycler_item_item, View.OnClickListener {
                            RouterUtils.execUrl(activity!!, icon?.iconLink)
                        })
                        // The point text is always rewritten, with "" when there is no value. This
                        // keeps a recycled cell from showing the previous icon's value.
                        if (icon!!.hasPointValue()) {
                            holder?.setText(R.id.fragment_personal_recycler_item_item_point, icon?.pointValue)
                        } else {
                            holder?.setText(R.id.fragment_personal_recycler_item_item_point, "")

                        }
                        // pointStyle picks one of three badges. 1 shows the point text, 2 shows
                        // the "new" marker, and 3 shows the separate value view holding
                        // pointValue. For example, pointStyle 3 with pointValue "5" leaves only
                        // the value view visible, showing "5". Any other style hides all three.
                        if (1 == icon.pointStyle) {
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_point, true)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_new, false)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_point_value, false)
                        } else if (2 == icon.pointStyle) {
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_point, false)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_new, true)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_point_value, false)
                        } else if (3 == icon.pointStyle) {
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_point, false)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_new, false)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_point_value, true)
                            holder?.setText(R.id.fragment_personal_recycler_item_point_value, icon?.pointValue)
                        } else {
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_point, false)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_item_new, false)
                            holder?.setVisible(R.id.fragment_personal_recycler_item_point_value, false)

                        }


                    }
                })
            }

        })
    }

    /**
     * Builds a Fresco request whose IterativeBoxBlurPostProcessor blurs the decoded image; more
     * iterations or a larger radius give a stronger blur. setOldController lets Fresco reuse the
     * view's existing controller. Any exception, such as a failure while building the request, is
     * caught silently, and the view keeps its current image.
     */
    fun showUrlBlur(draweeView: SimpleDraweeView, url: String, iterations: Int, blurRadius: Int) {
        try {
            val imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(IterativeBoxBlurPostProcessor(iterations, blurRadius))
                    .build()
            draweeView.controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(draweeView.controller)
                    .setImageRequest(imageRequest)
                    .build()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the fixed tag "firm" for this view.
     */
    override fun getViewTag(): String {
        return "firm"
    }
}

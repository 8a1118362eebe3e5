/*
 * Shows the detail screen for one listing, picked by the "suppliesid" query parameter of the
 * launching Uri, with an optional "preview" flag. onCreate injects the presenter and asks for the
 * item; the presenter answers through bandingInfoDetail, which stores the bean, fills the views,
 * wires the buttons and starts the recommendation, store and comment requests that come back
 * through the other banding methods. Like, collect and comment results return through
 * onRefreshNumListener, which also updates the stored bean's flags so later taps choose the right
 * action. A scroll listener fades in the title bar and highlights one of four tabs, and errors or
 * taken-down items replace the content with an overlay.
 */
package com.syvovo.uauslese.base.view.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerInfoDetailComponent
import com.syvovo.uauslese.base.contract.InfoDetailContract
import com.syvovo.uauslese.base.module.InfoDetailModule
import com.syvovo.uauslese.base.presenter.InfoDetailPresenter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.CommentBean
import com.syvovo.uauslese.baselib.entity.businessbean.InfoDetailBean
import com.syvovo.uauslese.baselib.entity.businessbean.InfoNumResponsBean
import com.syvovo.uauslese.baselib.entity.businessbean.MediaBean
import com.syvovo.uauslese.baselib.entity.businessbean.RecommendBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShareBean
import com.syvovo.uauslese.baselib.entity.businessbean.StoreInfoBean
import com.syvovo.uauslese.baselib.net.ExternalNetUtils
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.OnScroll
import com.syvovo.uauslese.baselib.utils.ShareUtils
import com.syvovo.uauslese.baselib.widget.CommentGalleryActivity
import com.syvovo.uauslese.baselib.widget.autolayout.AutoRelativeLayout as AutoConstraintLayout
import com.syvovo.uauslese.baselib.widget.autolayout.AutoFlexboxLayout
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout
import com.syvovo.uauslese.baselib.widget.autolayout.AutoRelativeLayout
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.baselib.widget.gallery.commentgallerylib.CommentGalleryIVBean
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder
import com.syvovo.uauslese.share.platforms.ImplShareCallback
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import com.yiguo.orderscramble.kotlinplugin.setTextColor

class InfoDetailActivity : BaseActivity<InfoDetailPresenter>(), InfoDetailContract.IView {

    override fun getLayout(): Int {
        return R.layout.activity_infodetail
    }

    /**
     * Dagger injection has to finish before init(), because init() calls mPresenter and the safe
     * call would skip the request while the presenter is still null. The entry log then records
     * the same suppliesid that init() requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerInfoDetailComponent
                .builder()
                .appComponent(mAppComponent)
                .infoDetailModule(InfoDetailModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)
        init()
        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1XXXQ", intent.data.getQueryParameter("suppliesid"), context = this))
    }

    override fun getViewTag(): String = "info_detail"

    /**
     * Requests the item and wires the title bar. All four tab layouts share one TabClickListener
     * instance. The three back buttons all just finish the activity: one per title-bar variant,
     * since normal, scrolled and sale-out headers are shown at different times.
     */
    private fun init() {
        mPresenter?.getGoodInfo(intent.data.getQueryParameter("suppliesid"), intent.data.getBooleanQueryParameter("preview", false))
        val mTabClickListener = TabClickListener(this)
        findViewById<RelativeLayout>(R.id.activity_good_detail_title_layout1).setOnClickListener(mTabClickListener)
        findViewById<RelativeLayout>(R.id.activity_good_detail_title_layout2).setOnClickListener(mTabClickListener)
        findViewById<RelativeLayout>(R.id.activity_good_detail_title_layout3).setOnClickListener(mTabClickListener)
        findViewById<RelativeLayout>(R.id.activity_good_detail_title_layout4).setOnClickListener(mTabClickListener)
        findViewById<ImageView>(R.id.activity_good_detail_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.activity_good_detail_title_layout_sale_out_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.activity_good_detail_title_layout_back).setOnClickListener { finish() }
    }

    /**
     * value is the id of the chosen tab layout, not an index. The matching tab gets 17sp blue text
     * and a visible underline, and the other three get 15sp grey text with the underline GONE. An
     * id that matches no tab resets all four to the unselected look. Scrolling and tab clicks both
     * go through here, so these three properties always change together.
     */
    fun initTabView(value: Int) {
        findViewById<TextView>(R.id.bg_good_detail_title1).setTextSize((TypedValue.COMPLEX_UNIT_SP), if (value == R.id.activity_good_detail_title_layout1) 17f else 15f)
        findViewById<TextView>(R.id.bg_good_detail_title2).setTextSize((TypedValue.COMPLEX_UNIT_SP), if (value == R.id.activity_good_detail_title_layout2) 17f else 15f)
        findViewById<TextView>(R.id.bg_good_detail_title3).setTextSize((TypedValue.COMPLEX_UNIT_SP), if (value == R.id.activity_good_detail_title_layout3) 17f else 15f)
        findViewById<TextView>(R.id.bg_good_detail_title4).setTextSize((TypedValue.COMPLEX_UNIT_SP), if (value == R.id.activity_good_detail_title_layout4) 17f else 15f)
        setTextColor(findViewById<TextView>(R.id.bg_good_detail_title1), Color.parseColor(if (value == R.id.activity_good_detail_title_layout1) "#119dfc" else "#333333"))
        setTextColor(findViewById<TextView>(R.id.bg_good_detail_title2), Color.parseColor(if (value == R.id.activity_good_detail_title_layout2) "#119dfc" else "#333333"))
        setTextColor(findViewById<TextView>(R.id.bg_good_detail_title3), Color.parseColor(if (value == R.id.activity_good_detail_title_layout3) "#119dfc" else "#333333"))
        setTextColor(findViewById<TextView>(R.id.bg_good_detail_title4), Color.parseColor(if (value == R.id.activity_good_detail_title_layout4) "#119dfc" else "#333333"))
        findViewById<View>(R.id.bg_good_detail_title1_line).visibility = if (value == R.id.activity_good_detail_title_layout1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.bg_good_detail_title2_line).visibility = if (value == R.id.activity_good_detail_title_layout2) View.VISIBLE else View.GONE
        findViewById<View>(R.id.bg_good_detail_title3_line).visibility = if (value == R.id.activity_good_detail_title_layout3) View.VISIBLE else View.GONE
        findViewById<View>(R.id.bg_good_detail_title4_line).visibility = if (value == R.id.activity_good_detail_title_layout4) View.VISIBLE else View.GONE
    }

    /**
     * Swaps the content for the error overlay with msg as its text, and hides the normal title bar
     * and bottom bar in favour of the sale-out title bar. Tapping the overlay repeats the original
     * request with the same suppliesid and preview flag. If that retry succeeds, bandingInfoDetail
     * hides the overlay again.
     */
    override fun onError(msg: String) {
        findViewById<AutoRelativeLayout>(R.id.good_detail_sale_out).visibility = View.VISIBLE
        findViewById<AutoRelativeLayout>(R.id.good_detail_sale_out).setOnClickListener {
            mPresenter?.getGoodInfo(intent.data.getQueryParameter("suppliesid"), intent.data.getBooleanQueryParameter("preview", false))
        }
        findViewById<TextView>(R.id.info_detail_error_tv).text = msg
        findViewById<AutoLinearLayout>(R.id.info_detail_content_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.activity_good_detail_title_layout).visibility = View.GONE
        findViewById<AutoLinearLayout>(R.id.info_detail_bottom_bar).visibility = View.GONE
        findViewById<LinearLayout>(R.id.activity_good_detail_title_layout_sale_out).visibility = View.VISIBLE
    }

    /**
     * Optional outside listener that gets the raw scrollY on every scroll of the detail
     * NestedScrollView; when it is null, nothing is forwarded.
     */
    var onScroll: OnScroll? = null
    /**
     * Set only by bandingInfoDetail and read later by click handlers and onRefreshNumListener.
     * Reading it before the first successful bind throws, because it is lateinit.
     */
    lateinit var bean: InfoDetailBean
    /**
     * Recommendations are requested before the status check, so they are fetched even for an item
     * that has been taken down. The !! on informationClassId and suppliesId means both must be
     * present in the response.
     */
    override fun bandingInfoDetail(bean: InfoDetailBean) {
        this.bean = bean
        mPresenter?.getRecommendedList(bean.informationClassId!!, bean.suppliesId!!)
        // Status "2" shows the overlay with the taken-down message and the item title in the
        // sale-out bar, then returns early. On that path no store or comment request is made, and
        // no banner, tags or buttons are bound.
        if (bean.status == "2") {
            //下架
            findViewById<AutoRelativeLayout>(R.id.good_detail_sale_out).visibility = View.VISIBLE
            findViewById<TextView>(R.id.info_detail_error_tv).text = getString(R.string.info_detail_sale_out)
            findViewById<AutoLinearLayout>(R.id.info_detail_content_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.activity_good_detail_title_layout).visibility = View.GONE
            findViewById<AutoLinearLayout>(R.id.info_detail_bottom_bar).visibility = View.GONE
            findViewById<LinearLayout>(R.id.activity_good_detail_title_layout_sale_out).visibility = View.VISIBLE
            findViewById<TextView>(R.id.activity_good_detail_title_layout_sale_out_title).text = bean.informationTitle
            // Replaces the retry listener that onError may have set, so tapping the overlay for a
            // taken-down item does nothing.
            findViewById<AutoRelativeLayout>(R.id.good_detail_sale_out).setOnClickListener(NoOpClickListener)
            return
        } else {
            findViewById<LinearLayout>(R.id.activity_good_detail_title_layout_sale_out).visibility = View.GONE
            findViewById<AutoLinearLayout>(R.id.info_detail_bottom_bar).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.activity_good_detail_title_layout).visibility = View.VISIBLE
            // The normal title bar starts fully transparent and is faded in by the scroll listener
            // below.
            findViewById<LinearLayout>(R.id.activity_good_detail_title_layout).alpha = 0f
            findViewById<NestedScrollView>(R.id.activity_good_detail_scrollView).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    onScroll?.onScroll(scrollY)
                    // Alpha grows linearly over the first 255 pixels of scroll and then stays at
                    // 1; for example, scrollY 51 gives 0.2 and scrollY 300 gives 1.
                    findViewById<LinearLayout>(R.id.activity_good_detail_title_layout).alpha = (if (scrollY > 255) 1f else scrollY * 1.0f / 255);
                    val mScrollY = scrollY
                    // The active tab is the first section whose header top, minus a 170-pixel
                    // offset, is still below the scroll position. Example: if the image-text
                    // header top is 1000, scrollY 829 keeps tab 1 and scrollY 830 moves on to tab
                    // 2. The tops are read on every scroll event, so they follow layout changes
                    // such as lists loading later.
                    val r_id = if (mScrollY < findViewById<View>(R.id.activity_good_detail_img_title).top - 170) {
                        R.id.activity_good_detail_title_layout1
                    } else if (mScrollY < findViewById<TextView>(R.id.activity_good_detail_img_list_title).top - 170) {
                        R.id.activity_good_detail_title_layout2
                    } else if (mScrollY < findViewById<View>(R.id.activity_good_detail_recommended_list_title).top - 170) {
                        R.id.activity_good_detail_title_layout3
                    } else {
                        R.id.activity_good_detail_title_layout4;
                    }
                    initTabView(r_id)
                }
            })
            findViewById<AutoLinearLayout>(R.id.info_detail_content_layout).visibility = View.VISIBLE
            findViewById<AutoRelativeLayout>(R.id.good_detail_sale_out).visibility = View.GONE
        }
        // Store and comment requests are only made for items that are not taken down; their
        // results come back through bandingStoreInfo and bandingCommentsList.
        mPresenter?.getStoreInfo(bean.enterpinfoId!!)
        mPresenter?.getCommentList(bean.suppliesId!!)
        //轮播图片
        if (null != bean.mainInforMediaList && bean.mainInforMediaList!!.size > 0){
            findViewById<TextView>(R.id.info_detail_convenientBanner_indicator).text = "1/${bean.mainInforMediaList!!.size}"
            val convenientBanner = findViewById<ConvenientBanner<MediaBean>>(R.id.info_detail_convenientBanner)
            convenientBanner
                    .setPages(BannerHolderCreator, bean.mainInforMediaList)
                    .setPointViewVisible(true).setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                        override fun onPageScrollStateChanged(state: Int) {}
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                        override fun onPageSelected(position: Int) {
                            findViewById<TextView>(R.id.info_detail_convenientBanner_indicator).text = "${position+1}/${bean.mainInforMediaList!!.size}"
                        }

                    })
            findViewById<ConvenientBanner<MediaBean>>(R.id.info_detail_convenientBanner).setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Opens the gallery with every main media item, starting at the tapped
                    // position.
                    CommentGalleryActivity.startWithElement(this@InfoDetailActivity, CommentGalleryIVBean.convertItems(bean.mainInforMediaList), position, true)
                }
            })
        }

        findViewById<TextView>(R.id.info_detail_title).text = bean.informationTitle
        //标签
        findViewById<AutoFlexboxLayout>(R.id.info_detail_tags).removeAllViews()
        val labels = bean.labels
        if (labels != null) {
            if (labels!!.size > 0) {
                findViewById<AutoFlexboxLayout>(R.id.info_detail_tags).visibility = View.VISIBLE
                for (label in labels!!) {
                    // Inflated with a null parent so the chip keeps no layout params from a root;
                    // addView then places it in the flexbox.
                    var ll = LayoutInflater.from(this).inflate(R.layout.layout_good_detail, null) as LinearLayout
                    ll.findViewById<TextView>(R.id.fragment_home_guess_tag_tv).text = label.operationLabelName
                    findViewById<AutoFlexboxLayout>(R.id.info_detail_tags).addView(ll)
                }
            } else {
                findViewById<AutoFlexboxLayout>(R.id.info_detail_tags).visibility = View.GONE
            }
        } else {
            findViewById<AutoFlexboxLayout>(R.id.info_detail_tags).visibility = View.GONE
        }

        //自定义标签
        findViewById<AutoFlexboxLayout>(R.id.info_detail_tags2).removeAllViews()
        val customLabels = bean.customLabelList
        if (customLabels != null) {
            if (customLabels!!.size > 0) {
                findViewById<AutoFlexboxLayout>(R.id.info_detail_tags2).visibility = View.VISIBLE
                for (label in customLabels!!) {
                    var ll = LayoutInflater.from(this).inflate(R.layout.layout_good_detail2, null) as LinearLayout
                    ll.findViewById<TextView>(R.id.fragment_home_guess_tag_tv).text = label
                    findViewById<AutoFlexboxLayout>(R.id.info_detail_tags2).addView(ll)
                }
            } else {
                findViewById<AutoFlexboxLayout>(R.id.info_detail_tags2).visibility = View.GONE
            }
        } else {
            findViewById<AutoFlexboxLayout>(R.id.info_detail_tags2).visibility = View.GONE
        }

        //价格
        findViewById<TextView>(R.id.activity_good_detail_price).text = bean.price
        findViewById<TextView>(R.id.info_detail_time_tv).text = bean.createTime
        findViewById<TextView>(R.id.info_detail_desc).text = bean.informationContent

        //规格参数
        if (null != bean.goodFilterVMList && bean.goodFilterVMList!!.size > 0) {
            findViewById<AutoLinearLayout>(R.id.infoFilterVMList).removeAllViews()
            findViewById<View>(R.id.infoFilterVMList_line).visibility = View.VISIBLE
            findViewById<AutoLinearLayout>(R.id.infoFilterVMList).visibility = View.VISIBLE
            for (bean in bean.goodFilterVMList!!) {
                var ll = LayoutInflater.from(this).inflate(R.layout.layout_activity_good_detail, null) as LinearLayout
                ll.findViewById<TextView>(R.id.item_key_tv).text = bean.filterItemName
                ll.findViewById<TextView>(R.id.item_value_tv).text = bean.filterItemValue
                findViewById<AutoLinearLayout>(R.id.infoFilterVMList).addView(ll)
            }
        } else {
            findViewById<AutoLinearLayout>(R.id.infoFilterVMList).visibility = View.GONE
            findViewById<View>(R.id.infoFilterVMList_line).visibility = View.GONE
        }

        //图文详情
        if (bean.detailInforMediaList != null && bean.detailInforMediaList!!.size > 0) {
            findViewById<AutoLinearLayout>(R.id.activity_good_detail_img_liner).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.activity_good_detail_title_layout2).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.activity_good_detail_img_list).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // The bean is passed to the adapter along with its detail media list.
            findViewById<RecyclerView>(R.id.activity_good_detail_img_list).adapter = DetailMediaAdapter(this, bean, this, R.layout.item_activity_good_detail_img, bean.detailInforMediaList)
        } else {
            findViewById<AutoLinearLayout>(R.id.activity_good_detail_img_liner).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.activity_good_detail_title_layout2).visibility = View.GONE
        }


        findViewById<TextView>(R.id.info_detail_comments_num_tv).text = bean.commentNumber
        findViewById<TextView>(R.id.info_detail_like_num_tv).text = bean.clickNumber
        findViewById<TextView>(R.id.info_detail_star_num_tv).text = bean.collectNumber

        // Only the exact string "1" counts as liked or collected; any other value, null included,
        // shows the empty icon.
        if ("1" == bean.isClick) {
            findViewById<ImageView>(R.id.info_detail_like_num_btn).setImageResource(R.mipmap.ic_like_yellow)
        } else {
            findViewById<ImageView>(R.id.info_detail_like_num_btn).setImageResource(R.mipmap.ic_like_none)
        }

        if ("1" == bean.isCollect) {
            findViewById<ImageView>(R.id.info_detail_star_num_btn).setImageResource(R.mipmap.ic_favorites)
        } else {
            findViewById<ImageView>(R.id.info_detail_star_num_btn).setImageResource(R.mipmap.ic_favorite)
        }
        // Not logged in opens LoginActivity. If the item is already liked, the user gets a toast
        // and no request is made, so this button never un-likes. A successful like comes back as
        // type 1 in onRefreshNumListener.
        findViewById<AutoLinearLayout>(R.id.activity_info_detail_start_btn).setOnClick {
            if (isNotLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                if ("1" == bean.isClick) {
                    MessageBox.message(this, getString(R.string.info_toast_like), Toast.LENGTH_SHORT).show()
                } else {
                    mPresenter?.clickInfo(bean.suppliesId!!)
                }
            }
        }

        // Toggles the collection: "1" sends an uncollect and "0" sends a collect, while any other
        // value does nothing. The result arrives as type 2 or 6 in onRefreshNumListener, which
        // flips bean.isCollect so the next tap sends the opposite request.
        findViewById<AutoLinearLayout>(R.id.activity_info_detail_collect_btn).setOnClick {
            if (isNotLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                if ("1" == bean.isCollect) {
                    mPresenter?.unCollectInfo(bean.suppliesId!!)
                } else if ("0" == bean.isCollect) {
                    mPresenter?.collectInfo(bean.suppliesId!!)
                }
            }
        }

        findViewById<AutoLinearLayout>(R.id.activity_info_detail_chat_btn).setOnClick(InputReplyClickHandler(this, bean))

        // Only runs for a logged-in user and a non-empty suppliesId. It sends the notify call,
        // then opens the dialer prefilled with the phone number; ACTION_DIAL shows the number
        // without placing the call.
        findViewById<AutoLinearLayout>(R.id.info_detail_call_btn).setOnClick {
            if (isNotLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                if (!TextUtils.isEmpty(bean.suppliesId)) {
                    val externalNetUtils = ExternalNetUtils()
                    externalNetUtils.notifyCallBackMessage(bean.suppliesId, 4, 10)
                    var intentDail = Intent(Intent.ACTION_DIAL)
                    intentDail.data = Uri.parse("tel:" + bean.phonenumber)
                    startActivity(intentDail)
                }
            }
        }
        findViewById<AutoLinearLayout>(R.id.info_detail_chat_btn).setOnClick(ImTalkClickHandler(this, bean))

        // Both share buttons behave the same: a notify call, then a request for share data, which
        // the presenter delivers to share().
        findViewById<ImageView>(R.id.activity_good_detail_share).setOnClickListener {
            val externalNetUtils = ExternalNetUtils()
            externalNetUtils.notifyCallBackMessage(bean.suppliesId, 4, 5)
            mPresenter?.getShareInfo(bean.suppliesId!!, 4)
        }

        findViewById<ImageView>(R.id.info_detail_share2).setOnClick {
            val externalNetUtils = ExternalNetUtils()
            externalNetUtils.notifyCallBackMessage(bean.suppliesId, 4, 5)
            mPresenter?.getShareInfo(bean.suppliesId!!, 4)
        }

        findViewById<TextView>(R.id.info_detail_comments_list_more).setOnClickListener {
            RouterUtils.execUrl(this, bean.commentListUrl)
        }

        // Called with the suppliesId as the last step of every bind that is not taken down.
        load(7, bean.suppliesId!!)
    }

    /**
     * TextUtils.isEmpty treats both a null and an empty userId as not logged in.
     */
    fun isNotLogin(): Boolean {
        return TextUtils.isEmpty(ApplicationRuntime.userId)
    }

    /**
     * A null store hides the card and its divider and returns; otherwise both are shown and
     * filled. isVerify and isVip each control their own badge, and each badge shows only for "1".
     */
    override fun bandingStoreInfo(bean: StoreInfoBean?) {
        if (bean == null) {
            findViewById<AutoConstraintLayout>(R.id.activity_good_detail_store).visibility = View.GONE
            findViewById<View>(R.id.activity_good_detail_store_line).visibility = View.GONE
            return
        }

        findViewById<AutoConstraintLayout>(R.id.activity_good_detail_store).visibility = View.VISIBLE
        findViewById<View>(R.id.activity_good_detail_store_line).visibility = View.VISIBLE

        findViewById<SimpleDraweeView>(R.id.activity_good_detail_store_icon).setImageURI(bean.enterpLogo)
        findViewById<ImageView>(R.id.activity_good_detail_store_vip).visibility = if ("1" == bean.isVerify) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.detail_store_vip).visibility = if ("1" == bean.isVip) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.activity_good_detail_store_name_tv).text = bean.enterpName
        findViewById<TextView>(R.id.activity_good_detail_store_area_name_tv).text = bean.cityName
        findViewById<TextView>(R.id.activity_good_detail_store_sub_title).text = bean.signature

        findViewById<TextView>(R.id.activity_good_detail_store_creditLevel_tv).text = bean.creditLevel
        findViewById<TextView>(R.id.activity_good_detail_store_grade_tv).text = bean.grade

        // Cleared before refilling so repeated calls don't pile up chips; both null and empty tag
        // lists hide the row.
        findViewById<AutoFlexboxLayout>(R.id.activity_good_detail_store_enterp_signLis).removeAllViews()
        val operatingTags = bean.operatingTagList
        if (operatingTags != null) {
            if (operatingTags!!.size > 0) {
                findViewById<AutoFlexboxLayout>(R.id.activity_good_detail_store_enterp_signLis).visibility = View.VISIBLE
                for (tag in operatingTags!!) {
                    var ll = LayoutInflater.from(this).inflate(R.layout.layout_good_detail, null) as LinearLayout
                    ll.findViewById<TextView>(R.id.fragment_home_guess_tag_tv).text = tag
                    findViewById<AutoFlexboxLayout>(R.id.activity_good_detail_store_enterp_signLis).addView(ll)
                }
            } else {
                findViewById<AutoFlexboxLayout>(R.id.activity_good_detail_store_enterp_signLis).visibility = View.GONE
            }
        } else {
            findViewById<AutoFlexboxLayout>(R.id.activity_good_detail_store_enterp_signLis).visibility = View.GONE
        }

        // Tapping the store card routes to the store's linkUrl.
        findViewById<AutoConstraintLayout>(R.id.activity_good_detail_store).setOnClick {
            RouterUtils.execUrl(this, bean.linkUrl)
        }


        // Custom tags use the second chip layout, and null or empty lists hide the row, as with
        // the operating tags above.
        findViewById<AutoFlexboxLayout>(R.id.activity_good_detail_store_enterp_signLis2).removeAllViews()
        val customTags = bean.customTagList
        if (customTags != null && customTags!!.size > 0) {
            findViewById<AutoFlexboxLayout>(R.id.activity_good_detail_store_enterp_signLis2).visibility = View.VISIBLE
            for (tag in customTags!!) {
                var ll = LayoutInflater.from(this).inflate(R.layout.layout_good_detail2, null) as LinearLayout
                ll.findViewById<TextView>(R.id.fragment_home_guess_tag_tv).text = tag
                findViewById<AutoFlexboxLayout>(R.id.activity_good_detail_store_enterp_signLis2).addView(ll)
            }
        } else {
            findViewById<AutoFlexboxLayout>(R.id.activity_good_detail_store_enterp_signLis2).visibility = View.GONE
        }

    }

    /**
     * Called on first load and again after comment changes from onRefreshNumListener, so each call
     * sets a new layout manager and adapter. The "more" link shows only when there are more than
     * two comments: 3 shows it, 2 hides it. A null or empty list shows the placeholder instead.
     */
    override fun bandingCommentsList(list: ArrayList<CommentBean>?) {
        if (list != null && list!!.size > 0) {
            findViewById<TextView>(R.id.info_detail_comment_none_tv).visibility = View.GONE
            findViewById<RecyclerView>(R.id.info_detail_comments_list).visibility = View.VISIBLE
            if (list!!.size > 2) {
                findViewById<TextView>(R.id.info_detail_comments_list_more).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.info_detail_comments_list_more).visibility = View.GONE
            }

            findViewById<RecyclerView>(R.id.info_detail_comments_list).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.info_detail_comments_list).adapter = CommentsListAdapter(this, list!!, this, R.layout.item_activity_info_comment, list!!)
        } else {
            findViewById<TextView>(R.id.info_detail_comments_list_more).visibility = View.GONE
            findViewById<TextView>(R.id.info_detail_comment_none_tv).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.info_detail_comments_list).visibility = View.GONE
        }
    }

    /**
     * type selects the change. 1 and 2 mark the item liked or collected, and 6 marks it
     * uncollected, each also updating the icon, count and bean flag. 3 and 5 show a toast, update
     * the comment count and reload comments, while 4 only reloads. Any other type is ignored. The
     * bean must already be bound, since most branches read or write it.
     */
    override fun onRefreshNumListener(type: Int, messageBean: InfoNumResponsBean?) {
        when (type) {
            // liked
            1 -> {
                findViewById<ImageView>(R.id.info_detail_like_num_btn).setImageResource(R.mipmap.ic_like_yellow)
                findViewById<TextView>(R.id.info_detail_like_num_tv).text = messageBean?.clickNumber
                bean.isClick = "1"
            }
            // collected
            2 -> {
                findViewById<ImageView>(R.id.info_detail_star_num_btn).setImageResource(R.mipmap.ic_favorites)
                findViewById<TextView>(R.id.info_detail_star_num_tv).text = messageBean?.collectNumber
                bean.isCollect = "1"
            }
            // comment posted
            3 -> {
                MessageBox.message(this, getString(R.string.info_comment_success), Toast.LENGTH_SHORT).show()
                mPresenter?.getCommentList(bean.suppliesId!!)
                findViewById<TextView>(R.id.info_detail_comments_num_tv).text = messageBean?.commentNumber
            }
            // comments changed
            4 -> {
                mPresenter?.getCommentList(bean.suppliesId!!)
            }
            // comment deleted
            5 -> {
                findViewById<TextView>(R.id.info_detail_comments_num_tv).text = messageBean?.commentNumber
                MessageBox.message(this, getString(R.string.info_detele_success), Toast.LENGTH_SHORT).show()
                mPresenter?.getCommentList(bean.suppliesId!!)
            }
            // collection removed
            6 -> {
                findViewById<ImageView>(R.id.info_detail_star_num_btn).setImageResource(R.mipmap.ic_favorite)
                findViewById<TextView>(R.id.info_detail_star_num_tv).text = messageBean?.collectNumber
                bean.isCollect = "0"
            }
        }
    }

    /**
     * The comments container is made visible on every call, whether or not there are
     * recommendations. A null or empty list shows the placeholder instead of the list.
     */
    override fun bandingRecommendedList(recommendList: ArrayList<RecommendBean>?) {
        findViewById<AutoLinearLayout>(R.id.info_detail_comments_layout).visibility = View.VISIBLE
        if (recommendList != null && recommendList!!.size > 0) {
            findViewById<TextView>(R.id.activity_good_detail_recommended_none_tv).visibility = View.GONE
            findViewById<RecyclerView>(R.id.activity_good_detail_recommended_list).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.activity_good_detail_recommended_list).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.activity_good_detail_recommended_list).adapter = RecommendedListAdapter(this, recommendList!!, this, R.layout.fragment_home_item_guess, recommendList)
        } else {
            findViewById<TextView>(R.id.activity_good_detail_recommended_none_tv).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.activity_good_detail_recommended_list).visibility = View.GONE
        }

    }

    /**
     * A null shareBean is ignored. Otherwise title, description, url and thumbImg must all be
     * non-null, because each is read with !!. The callback shows one toast each for success,
     * failure and cancel.
     */
    override fun share(shareBean: ShareBean?) {
        if (shareBean != null) {
            ShareUtils.getInstance().startShare(this,
                    shareBean!!.title!!,
                    shareBean!!.description!!,
                    shareBean!!.url!!,
                    shareBean!!.thumbImg!!,
                    getString(R.string.detail_share_appname),
                    false,
                    object : ImplShareCallback {
                        override fun shareSucceed(id: String) {
                            MessageBox.message(this@InfoDetailActivity, getString(R.string.detail_share_succsess), Toast.LENGTH_SHORT).show()
                        }

                        override fun shareFailed(throwable: String) {
                            MessageBox.message(this@InfoDetailActivity, getString(R.string.detail_share_fail), Toast.LENGTH_SHORT).show()
                        }

                        override fun shareCanceled(id: String) {
                            MessageBox.message(this@InfoDetailActivity, getString(R.string.detail_share_cancel), Toast.LENGTH_SHORT).show()
                        }
                    })
        }
    }
}

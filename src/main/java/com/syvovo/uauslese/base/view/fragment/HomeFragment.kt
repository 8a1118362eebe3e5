/*
 * Shows a home screen: a pull-to-refresh list of page components loaded through an injected
 * presenter, under a title bar that fades in as the list scrolls. Injection in onCreateView
 * supplies mPresenter, and onViewCreated wires the listeners and then starts a refresh whose
 * listener asks the presenter for home info. The presenter answers through the HomeContract.IView
 * callbacks below, which fill the list, show errors, settle the refresh layout and offer region
 * switches. The region comes either from CitysActivity's result or from a one-shot location
 * broadcast, and its id and name are kept in ApplicationRuntime.
 */
package com.syvovo.uauslese.base.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerHomeComponent
import com.syvovo.uauslese.base.contract.HomeContract
import com.syvovo.uauslese.base.module.HomeModule
import com.syvovo.uauslese.base.presenter.HomePresenter
import com.syvovo.uauslese.base.tools.NotificationTools
import com.syvovo.uauslese.base.view.activity.CitysActivity
import com.syvovo.uauslese.base.view.activity.LoginActivity
import com.syvovo.uauslese.base.view.adapter.BannerPartItemViewDelegate
import com.syvovo.uauslese.base.view.adapter.EntryPartItemViewDelegate
import com.syvovo.uauslese.base.view.adapter.GuessYouLikePartItemViewDelegate
import com.syvovo.uauslese.base.view.adapter.RecomBlendPartItemViewDelegate
import com.syvovo.uauslese.base.view.adapter.RecomClassPartItemViewDelegate
import com.syvovo.uauslese.base.view.adapter.RecomEntrerisePartItemViewDelegate
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.MultiItemTypeAdapter
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.HomeInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.HomePageComponentVMS
import com.syvovo.uauslese.baselib.location.UasleseLocations
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.widget.dialog.NormalDialog
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import com.yiguo.orderscramble.kotlinplugin.textColor
import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : BaseFragment<HomePresenter>(), HomeContract.IView {

    // Running sum of every dy since the last refresh, so scrolling up lowers it; the refresh
    // listener resets it to 0 because a reloaded list starts at the top.
    var scrollHeight: Int = 0
    // Assigned only in initData when the component list is non-empty, so refreshGuessList before
    // that throws UninitializedPropertyAccessException.
    lateinit var adapter: MultiItemTypeAdapter<HomePageComponentVMS>

    override fun getViewTag(): String {
        return "home"
    }

    override fun getLayout(): Int {
        return R.layout.fragment_home
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Injection runs here, before onViewCreated, so the refresh listener set up in init
        // already has a presenter to call.
        DaggerHomeComponent.builder().appComponent(mAppComponent).homeModule(HomeModule(this))
                .repositoryModule(RepositoryModule(this)).build().inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // Starts a refresh on its own, which fires the refresh listener set in init, so init must
        // run first.
        fragment_home_refreshLayout.autoRefresh(500)
    }

    private fun init() {
        // mutate() gives these views their own drawable state, so setting alpha does not change
        // other users of the same drawable; both start fully transparent at the top of the list.
        fragment_home_title_layout_line.background.mutate().alpha = 0
        fragment_home_title_layout.background.mutate().alpha = 0

        // Fade the title bar in (and the round buttons out) over the first 638 design pixels of scrolling
        fragment_home_recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollHeight +=dy
                // With T = getRealPix(638) and scrollHeight = T/2, the round buttons get 255 -
                // 127.5 = 127 and the title bar below gets 127; past T, the buttons are 0 and the
                // title bar and line are 255.
                fragment_home_search.background.alpha = if(scrollHeight>DeviceUtils().getRealPix(638)) 0 else (255-scrollHeight*255f/DeviceUtils().getRealPix(638)).toInt()
                fragment_home_cart.background.alpha = if(scrollHeight>DeviceUtils().getRealPix(638)) 0 else (255-scrollHeight*255f/DeviceUtils().getRealPix(638)).toInt()
                fragment_home_location_background.background.alpha = if(scrollHeight>DeviceUtils().getRealPix(638)) 0 else (255-scrollHeight*255f/DeviceUtils().getRealPix(638)).toInt()
                fragment_home_title_layout.background.mutate().alpha = if(scrollHeight>DeviceUtils().getRealPix(638)) 255 else (scrollHeight*255f/DeviceUtils().getRealPix(638)).toInt()
                fragment_home_title_layout_line.background.mutate().alpha = if(scrollHeight>DeviceUtils().getRealPix(638)) 255 else (scrollHeight*255f/DeviceUtils().getRealPix(638)).toInt()
                
                // Past the same threshold the label turns black and the icons and circle
                // backgrounds switch to the dark set; scrolling back below it restores the white
                // set.
                if(scrollHeight>DeviceUtils().getRealPix(638)){
                    fragment_home_location.textColor = Color.BLACK
                    fragment_home_location_right_pull.setImageResource(R.mipmap.ic_arrow_pull_black)
                    fragment_home_search_icon.setImageResource(R.mipmap.ic_search_darkblack)
                    fragment_home_cart_icon.setImageResource(R.mipmap.ic_productorder2)
                    fragment_home_cart.setBackgroundResource(R.drawable.bg_gooddetail_topbarcircle)
                    fragment_home_search.setBackgroundResource(R.drawable.bg_gooddetail_topbarcircle)
                }else{
                    fragment_home_location.textColor = Color.WHITE
                    fragment_home_location_right_pull.setImageResource(R.mipmap.home_pull)
                    fragment_home_search_icon.setImageResource(R.mipmap.ic_search_shinningwhite)
                    fragment_home_cart_icon.setImageResource(R.mipmap.ic_productorder)
                    fragment_home_cart.setBackgroundResource(R.drawable.bg_fragment_home_location)
                    fragment_home_search.setBackgroundResource(R.drawable.bg_fragment_home_location)
                }
            }
        })

        fragment_home_refreshLayout.setOnRefreshListener {
            scrollHeight = 0
            mPresenter?.getHomeInfo()
        }
        // Load more stays off until the presenter calls reSetRefreshLayoutState(3).
        fragment_home_refreshLayout.setEnableLoadMore(false)
        fragment_home_refreshLayout.setOnLoadMoreListener {
            // Same guess-list request that initData makes after a successful load.
            mPresenter?.getGuessList("")
        }
        fragment_home_location.setOnClickListener {
            // Request code 1101 is the one onActivityResult checks for.
            startActivityForResult(Intent(activity, CitysActivity::class.java), 1101)
        }
        fragment_home_cart.setOnClick {
            // A user counts as logged out when ApplicationRuntime.userId is empty; only logged-in
            // users are routed to the shopping cart.
            if (isNotLogin()) {
                startActivity(Intent(activity, LoginActivity::class.java))
            } else {
                RouterUtils()
                        .activity(activity!!)
                        .scheme("yplpjingpin")
                        .host("shoppingcart")
                        .exec()
            }
        }
        fragment_home_search.setOnClickListener {
            RouterUtils()
                    .activity(activity!!)
                    .scheme("yplpjingpin")
                    .host("search")
                    .exec()
        }
        // With no stored region name, the label shows a fixed default city name.
        if(TextUtils.isEmpty(ApplicationRuntime.regionName)){
            fragment_home_location.text = "北京市"
        }else{
            fragment_home_location.text = ApplicationRuntime.regionName
        }
        // The dialog helper is handed initPositionListener, which registers the location receiver
        // when it is invoked.
        NotificationTools.showNotificationDialog(activity!!, initPositionListener)
    }

    // Tracks registration so that onDestroy unregisters only a receiver that is still registered;
    // Android throws IllegalArgumentException when unregistering one that is not.
    private var locationReceiverRegistered = false

    // Registers only while the fragment has an activity; otherwise the flag stays false and no
    // broadcast is handled.
    private val initPositionListener: () -> Unit = {
        val filter = IntentFilter()
        filter.addAction("com.syvovo.uauslese.action.updatelocate")
        activity?.let {
            it.registerReceiver(locationReceiver, filter)
            locationReceiverRegistered = true
        }
    }
    // One-shot: the first update broadcast asks the presenter for a city id from the current
    // district and city, then the receiver unregisters itself so later broadcasts cause no repeat
    // lookups.
    val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            mPresenter?.getCityId(UasleseLocations.district, UasleseLocations.city)
            activity?.unregisterReceiver(this)
            locationReceiverRegistered = false
        }
    }

    fun isNotLogin(): Boolean {
        return TextUtils.isEmpty(ApplicationRuntime.userId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request 1101 updates the label and reloads; other results
        // are ignored.
        if (requestCode == 1101 && resultCode == Activity.RESULT_OK){
            fragment_home_location.text = data?.getStringExtra(LocationFragment.REGION_NAME)
            fragment_home_refreshLayout.autoRefresh(500)
        }
    }

    override fun reSetRefreshLayoutState(type: Int) {
        // 0 ends a load-more, 1 ends a refresh, 2 marks that no more data exists and keeps the
        // footer following the content, 3 turns load more back on and clears the no-more flag; any
        // other value does nothing.
        when (type) {
            0 -> {
                fragment_home_refreshLayout.finishLoadMore()
            }
            1 -> {
                fragment_home_refreshLayout.finishRefresh()
            }
            2 -> {
                fragment_home_refreshLayout.finishLoadMoreWithNoMoreData()
                fragment_home_refreshLayout.setEnableFooterFollowWhenLoadFinished(true)
            }
            3 -> {
                fragment_home_refreshLayout.setEnableLoadMore(true)
                fragment_home_refreshLayout.setNoMoreData(false)
            }
        }
    }

    override fun initData(info: HomeInfoBean?) {
        // A null bean or empty list leaves whatever is on screen unchanged.
        info?.homePageComponentVMS?.let {
            if (it.size > 0) {
                fragment_home_failed.visibility = View.GONE
                fragment_home_recyclerView.visibility = View.VISIBLE
                // Every successful load builds a new layout manager and adapter over the new list
                // instead of updating the old one.
                fragment_home_recyclerView.layoutManager = LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
                adapter = MultiItemTypeAdapter(getActivity(), it)
                adapter.addItemViewDelegate(BannerPartItemViewDelegate(activity!!))
                adapter.addItemViewDelegate(EntryPartItemViewDelegate(activity!!))
                adapter.addItemViewDelegate(RecomBlendPartItemViewDelegate(activity!!))
                adapter.addItemViewDelegate(RecomClassPartItemViewDelegate(activity!!))
                adapter.addItemViewDelegate(RecomEntrerisePartItemViewDelegate(activity!!))
                adapter.addItemViewDelegate(GuessYouLikePartItemViewDelegate(activity!!))
                fragment_home_recyclerView.adapter = adapter
                // The guess-list results later appear through refreshGuessList, which only
                // notifies this adapter.
                mPresenter?.getGuessList("")
            }
        }

    }

    // Hides the list and shows the message; tapping the failure view hides it and starts another
    // refresh. Each call replaces the previous click listener.
    override fun onError(msg: String) {

        fragment_home_recyclerView.visibility = View.GONE
        tv_error.text = msg
        fragment_home_failed.visibility = View.VISIBLE

        fragment_home_failed.setOnClickListener {
            fragment_home_refreshLayout.autoRefresh(500)
            fragment_home_failed.visibility = View.GONE
        }
    }

    override fun refreshGuessList() {
        adapter.notifyDataSetChanged()
    }

    override fun onRegionSelected(regionId: String, regionName: String) {

        // Choosing the region already in use opens no dialog.
        if(ApplicationRuntime.regionId == regionId)
            return
        // The dialog text is built from string resources around UasleseLocations.city. Confirming
        // stores the new id and name in memory, persists both through saveKey, updates the label
        // and reloads the home data.
        NormalDialog.normalChoiceDialog(activity!!,getString(R.string.home_location)+UasleseLocations.city+getString(R.string.home_isswitch),getString(R.string.home_yes),getString(R.string.home_cancel),View.OnClickListener {
            ApplicationRuntime.regionId = regionId
            ApplicationRuntime.regionName = regionName
            ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.REGION_ID,ApplicationRuntime.regionId!!)
            ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.REGION_NAME,ApplicationRuntime.regionName!!)
            fragment_home_location.text = ApplicationRuntime.regionName
            fragment_home_refreshLayout.autoRefresh(500)
        })
    }

    override fun onResume() {
        super.onResume()
        // Logged on resume and again in onHiddenChanged, because showing a hidden fragment does
        // not call onResume.
        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1SY",context = activity!!))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden)
            BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1SY",context = activity!!))
    }

    override fun onDestroy() {
        // The receiver is unregistered before super.onDestroy(), while the activity is still
        // available.
        if (locationReceiverRegistered) {
            activity?.unregisterReceiver(locationReceiver)
            locationReceiverRegistered = false
        }
        super.onDestroy()
    }
}

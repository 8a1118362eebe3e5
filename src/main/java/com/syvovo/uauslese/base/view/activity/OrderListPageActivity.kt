/*
 * Shows order lists as swipeable pages with a matching row of custom tabs, and can open on the
 * page named by an orderStatus query parameter in the launch link. onCreate injects the presenter,
 * reads that parameter into currentStatus and then calls initView, which wires the adapter, tabs
 * and listeners. The tab listener restyles each tab as it is selected or unselected, and the page
 * listener keeps currentStatus equal to the shown page. A short delayed task then moves to the
 * requested page.
 */
package com.syvovo.uauslese.base.view.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerOrderListPageComponent
import com.syvovo.uauslese.base.contract.OrderListPageContract
import com.syvovo.uauslese.base.module.OrderListPageModule
import com.syvovo.uauslese.base.presenter.OrderListPagePresenter
import com.syvovo.uauslese.base.view.adapter.OrderListPageAdapter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.yiguo.orderscramble.kotlinplugin.setTextColor
import kotlinx.android.synthetic.main.activity_orderlist.*

/**
 * @ClassName: OrderListPageActivity
 * @Description: 订单列表页面
 */
class OrderListPageActivity : BaseActivity<OrderListPagePresenter>(),
    OrderListPageContract.IView {
    override fun getViewTag(): String = getString(R.string.orderlist_title)
    private lateinit var adapter: OrderListPageAdapter
    override fun getLayout(): Int = R.layout.activity_orderlist

    // Tab title resources indexed by tab position, so it must hold at least as many entries as the
    // adapter has pages.
    var list = arrayOf(
        R.string.orderlist_statustitle1,
        R.string.orderlist_statustitle2,
        R.string.orderlist_statustitle3,
        R.string.orderlist_statustitle4,
        R.string.orderlist_statustitle5
    )
    // Index of the page to show; set from the link in onCreate and kept current by onPageSelected.
    var currentStatus = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerOrderListPageComponent.builder()
            .appComponent(mAppComponent)
            .orderListPageModule(
                OrderListPageModule(
                    this
                )
            )
            .repositoryModule(
                RepositoryModule(
                    this
                )
            )
            .build()
            .inject(this)
        // Runs after injection, so mPresenter is already set for anything optionalInit uses.
        optionalInit()
        // A link such as ?orderStatus=2 sets currentStatus to 2; a value that is not a number
        // leaves it at 0.
        var uri = intent.data
        if (uri.queryParameterNames.contains("orderStatus")){
            try {
                currentStatus = intent.data.getQueryParameter("orderStatus").toInt()
            }catch (e:Exception){

            }
        }
        // Called last, so the delayed selection in initView sees the status parsed from the link.
        initView()
    }

    private fun  initView(){
        adapter = OrderListPageAdapter(supportFragmentManager)
        orderlist_pager.adapter = adapter
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        orderlist_pager.offscreenPageLimit = 5
        orderlist_pager.adapter!!.notifyDataSetChanged()
        // setupWithViewPager builds one tab per adapter page, and the loop below then replaces
        // each tab's view with view_tabitem.
        orderlist_type.setupWithViewPager(orderlist_pager)
        orderlist_type.setTabGravity(TabLayout.GRAVITY_CENTER)
        for (i in 0..(orderlist_pager.adapter!!.count - 1)) {
            val tab = orderlist_type.getTabAt(i)
            tab?.setCustomView(R.layout.view_tabitem)
            val tab_name = tab?.customView?.findViewById<TextView>(R.id.tab_name) as TextView
            tab_name.text = getString(list[i])
            // The pager starts on page 0, so tab 0 gets the selected style up front (53px bold
            // with a coloured indicator), while the rest get the plain 45px style.
            if (i == 0) {
                val titleLabel: TextView? = tab?.customView?.findViewById<TextView>(R.id.tab_name)
                val indicator: View? = tab?.customView?.findViewById(R.id.tab_indicate)
                titleLabel?.setTextSize(TypedValue.COMPLEX_UNIT_PX, 53f)
                titleLabel?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                titleLabel?.setTextColor(Color.parseColor("#119dfc"))
                indicator?.setBackgroundColor(Color.parseColor("#119dfc"))
            } else {
                val titleLabel: TextView? = tab?.customView?.findViewById<TextView>(R.id.tab_name)
                val indicator: View? = tab?.customView?.findViewById(R.id.tab_indicate)
                titleLabel?.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45f)
                titleLabel?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                titleLabel?.setTextColor(Color.parseColor("#333333"))
                indicator?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        // Each selection change restyles the old and new tab. The title is set again from list by
        // position, so the text always matches its page.
        orderlist_type.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                val titleLabel: TextView? =
                    tab?.customView?.findViewById<TextView>(R.id.tab_name)
                val indicator: View? = tab?.customView?.findViewById(R.id.tab_indicate)
                titleLabel?.setTextSize(TypedValue.COMPLEX_UNIT_PX, 53f)
                titleLabel?.setTextColor(Color.parseColor("#119dfc"))
                titleLabel?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                indicator?.setBackgroundColor(Color.parseColor("#119dfc"))
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tab_name = tab?.customView?.findViewById<TextView>(R.id.tab_name) as TextView
                tab_name.text = getString(list[tab!!.position])
                val indicator: View? = tab.customView?.findViewById(R.id.tab_indicate)
                tab_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45f)
                tab_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tab_name.setTextColor(Color.parseColor("#333333"))
                indicator?.setBackgroundColor(Color.TRANSPARENT)
            }
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val titleLabel: TextView? = tab?.customView?.findViewById(R.id.tab_name)
                val indicator: View? = tab?.customView?.findViewById(R.id.tab_indicate)
                titleLabel?.text = getString(list[tab!!.position])
                titleLabel?.setTextSize(TypedValue.COMPLEX_UNIT_PX, 53f)
                titleLabel?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                indicator?.setBackgroundColor(Color.parseColor("#119dfc"))
                titleLabel?.setTextColor(Color.parseColor("#119dfc"))
            }
        })
        orderlist_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Tracks swipes, so currentStatus always names the page on screen.
            override fun onPageSelected(position: Int) {
                currentStatus = position
            }

        })
        // Runs 30 ms later and selects the tab for currentStatus only if the pager is not already
        // on it. Selecting the tab also moves the pager and fires the restyling listener above.
        Handler().postDelayed(object :Runnable{
            override fun run() {
                if (currentStatus!= orderlist_pager.currentItem){
                    orderlist_type.getTabAt(currentStatus)?.select()
                }
            }

        },30)

    }
}

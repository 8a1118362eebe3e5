/*
 * Shows one shop's orders as a ViewPager of pages with a TabLayout strip above it. The shop id and
 * the starting tab come from query parameters on the launch intent's URI. After Dagger injection,
 * initView builds the pager and tabs, or shows the error page when the shop id is blank. Each tab
 * gets a custom view whose look is set by tabSelect and tabUnSelect. A listener keeps those styles
 * in step with the selection, and a delayed post then moves to the requested tab.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerShopOrderListPageComponent
import com.syvovo.uauslese.base.contract.ShopOrderListPageContract
import com.syvovo.uauslese.base.module.ShopOrderListPageModule
import com.syvovo.uauslese.base.presenter.ShopOrderListPagePresenter
import com.syvovo.uauslese.base.view.adapter.ShopOrderListPageAdapter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.yiguo.orderscramble.kotlinplugin.textColor

class ShopOrderListPageActivity : BaseActivity<ShopOrderListPagePresenter>(),
    ShopOrderListPageContract.IView {
    override fun getViewTag(): String {
        return getString(R.string.shop_order_manage)
    }

    override fun getLayout(): Int {
        return R.layout.activity_shop_order_list
    }
    /**
     * Tab titles indexed by tab position. Both tab-styling methods and the setup loop read
     * shoplist[position], so the adapter may report at most five pages.
     */
    var shoplist = arrayOf(
        R.string.shoporderlist_statustitle1,
        R.string.shoporderlist_statustitle2,
        R.string.shoporderlist_statustitle3,
        R.string.shoporderlist_statustitle4,
        R.string.shoporderlist_statustitle5
    )
    // 供应商Fragment Adapter
    private lateinit var shopFragmentAdapter: ShopOrderListPageAdapter

    // 启动时弹出的tab中的页面
    private var orderStatus = 0

    //商铺id
    private var shopId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before initView, so the presenter exists before any view is built.
        DaggerShopOrderListPageComponent.builder().appComponent(mAppComponent)
            .shopOrderListPageModule(ShopOrderListPageModule(this))
            .repositoryModule(RepositoryModule(this)).build()
            .inject(this)
        optionalInit()
        initView()
    }

    private fun initView() {
        // This needs a data URI on the intent. If orderStatus is missing or empty it becomes 0,
        // and a non-numeric value makes toInt throw. For example, "?orderStatus=2&shopId=15" later
        // opens the third tab.
        val orderStatus = intent.data.getQueryParameter("orderStatus")
        this.orderStatus = if (orderStatus.isNullOrEmpty()) 0 else orderStatus.toInt()
        this.shopId = intent.data.getQueryParameter("shopId") ?: ""
        // On this path the adapter is never assigned, so nothing after it may touch
        // shopFragmentAdapter.
        if (this.shopId.isBlank()) {
            findViewById<View>(R.id.error_page).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_error).text = getString(R.string.error_unknow)
            findViewById<ImageView>(R.id.img_no_net).setImageResource(R.drawable.empty_common)
            return
        } else {
            findViewById<TextView>(R.id.page_title).text = getString(R.string.shop_order_manage)
            shopFragmentAdapter = ShopOrderListPageAdapter(supportFragmentManager)
            shopFragmentAdapter.setShopId(this.shopId)
            // A limit of 5 keeps the neighbouring pages of every one of the five tabs alive, so
            // switching tabs does not recreate their fragments.
            findViewById<ViewPager>(R.id.orderlist_pager).offscreenPageLimit= 5
            findViewById<ViewPager>(R.id.orderlist_pager).adapter = shopFragmentAdapter
            findViewById<ViewPager>(R.id.orderlist_pager).adapter!!.notifyDataSetChanged()
            // This creates one tab per adapter page, so getTabAt in the loop below only works
            // after this call.
            findViewById<TabLayout>(R.id.orderlist_type).setupWithViewPager(findViewById(R.id.orderlist_pager))
            findViewById<TabLayout>(R.id.orderlist_type).tabGravity = TabLayout.GRAVITY_CENTER
            val pageCount = findViewById<ViewPager>(R.id.orderlist_pager).adapter!!.count
            for (i in 0 until pageCount) {
                val tab = findViewById<TabLayout>(R.id.orderlist_type).getTabAt(i)
                tab?.setCustomView(R.layout.view_shop_tab_item)
                val shopTabItem =
                    tab?.customView?.findViewById<TextView>(R.id.tab_name) as TextView
                shopTabItem.text = getString(shoplist[i])
                // Setup already selected tab 0 before the listener existed, so the first tab is
                // styled as selected by hand here.
                if (i == 0) { // 选中第一个Tab
                    tabSelect(tab)
                } else {
                    tabUnSelect(tab)
                }
            }
            // Selection changes restyle both the old and the new tab; reselecting changes nothing.
            findViewById<TabLayout>(R.id.orderlist_type).addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tabUnSelect(tab)
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tabSelect(tab)
                }
            })
            //  添加默认选中
            Handler().postDelayed({
                // Runs 30 ms later on the main looper. An orderStatus outside 0 to 4 gives a null
                // tab, so no tab is selected and tab 0 stays current.
                val tabSelect = findViewById<TabLayout>(R.id.orderlist_type).getTabAt(this@ShopOrderListPageActivity.orderStatus)
                tabSelect?.select()
            }, 30)
        }
    }

    /**
     * Reads the private mView field of a tab by reflection. It throws NoSuchFieldException if the
     * support library has no such field.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun getViewFromTab(tab: TabLayout.Tab): LinearLayout? {
        val mViewField = TabLayout.Tab::class.java.getDeclaredField("mView")
        mViewField.isAccessible = true
        return mViewField.get(tab) as LinearLayout
    }

    /**
     * Unselected look: 45 px normal text in dark grey with a transparent indicator. A null tab or
     * a missing tab_name makes the cast throw.
     */
    private fun tabUnSelect(tab: TabLayout.Tab?) {
        val shopTabItem =
            tab?.customView?.findViewById<TextView>(R.id.tab_name) as TextView
        shopTabItem.text = getString(shoplist[tab!!.position])
        val view = tab.customView?.findViewById<View>(R.id.tab_indicate)
        shopTabItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45F)
        shopTabItem.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        shopTabItem.textColor = Color.parseColor("#333333")
        view?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Selected look: 53 px bold text, with the text and indicator in the same blue. Views are
     * looked up with safe calls, but tab!! still requires a non-null tab.
     */
    private fun tabSelect(tab: TabLayout.Tab?) {
        val shopTabItem =
            tab?.customView?.findViewById<TextView>(R.id.tab_name)
        val view = tab?.customView?.findViewById<View>(R.id.tab_indicate)
        shopTabItem?.text = getString(shoplist[tab!!.position])
        shopTabItem?.setTextSize(TypedValue.COMPLEX_UNIT_PX, 53F)
        shopTabItem?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        view?.setBackgroundColor(Color.parseColor("#119dfc"))
        shopTabItem?.textColor = Color.parseColor("#119dfc")
    }
}

package com.syvovo.uauslese.base.view.adapter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.syvovo.uauslese.base.view.fragment.ShopOrderListFragment

/**
 * Description ：商家订单列表各状态页的ViewPager适配器
 */
class ShopOrderListPageAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm) {
    private var shopId = ""
    var fragmentList: Array<Fragment?> = Array<Fragment?>(5) { null }

    /**
     * Must be set before the pager asks for its pages: each page gets the shop id once, when made.
     */
    fun setShopId(shopId: String) {
        this.shopId = shopId
    }

    override fun getItem(position: Int): Fragment {
        // Each page is created once and cached; its "orderStatus" argument is its position.
        if (fragmentList[position] == null) {
            fragmentList[position] = ShopOrderListFragment()
            fragmentList[position]?.arguments = Bundle()
            fragmentList[position]?.arguments?.putString("shopId", shopId)
            fragmentList[position]?.arguments?.putInt("orderStatus", position)
        }
        return fragmentList[position]!!
    }

    override fun getCount(): Int {
        return 5
    }
}

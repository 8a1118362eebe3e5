/*
 * Supplies a ViewPager with five order-list tabs, each an OrderListFragment whose "type" argument
 * comes from fragmentTypes at the same index. Fragments are created lazily and cached in
 * fragmentList.
 */
package com.syvovo.uauslese.base.view.adapter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.view.fragment.OrderListFragment

/**
 * Description ：订单列表各状态页的ViewPager适配器
 */
class OrderListPageAdapter(fm: FragmentManager?): FragmentPagerAdapter(fm) {
    var list: Array<Int> = arrayOf(R.string.orderlist_statustitle1,R.string.orderlist_statustitle2,R.string.orderlist_statustitle3,R.string.orderlist_statustitle4,R.string.orderlist_statustitle5)
    var fragmentTypes: Array<Int> = arrayOf(0,1,2,3,4)
    var fragmentList: Array<Fragment?> = Array<Fragment?>(5){null}
    /**
     * The first call for a position builds the fragment, and later calls return the cached
     * instance; positions outside 0 to 4 throw.
     */
    override fun getItem(position: Int): Fragment {
        if(fragmentList[position] == null){
            fragmentList[position] = OrderListFragment()
            fragmentList[position]?.arguments = Bundle()
            fragmentList[position]?.arguments?.putInt("type",fragmentTypes[position])
        }
        return fragmentList[position]!!
    }

    override fun getCount(): Int {
        return 5
    }
}

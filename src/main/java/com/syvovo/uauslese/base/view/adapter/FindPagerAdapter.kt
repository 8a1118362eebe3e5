/*
 * Supplies one FindListFragment page per FindWebBean in list, titled by its channelName, so the
 * page count always equals the list size.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.syvovo.uauslese.base.view.fragment.FindListFragment
import com.syvovo.uauslese.baselib.entity.businessbean.FindWebBean

import java.util.ArrayList

class FindPagerAdapter(val fm: FragmentManager, val list: ArrayList<FindWebBean>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // isFollowChannel must be non-null or this throws. Each page is also marked with
        // isActivityFragment(false).
        val fragment = FindListFragment.getInstance(list[position].appChannelId,list[position].isFollowChannel!!)
        fragment.isActivityFragment(false)
        return fragment
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return list[position].channelName
    }
}

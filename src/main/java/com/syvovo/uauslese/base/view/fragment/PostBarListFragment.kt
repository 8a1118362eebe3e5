/*
 * Shows post bar channels as swipeable tabs, one child list page per channel, with an error panel
 * when loading fails. Dagger injection in onCreateView comes first; onViewCreated then asks the
 * presenter for the channel list. The presenter answers through bandingPostBarChannelList on
 * success or onError on failure. Every callback reads widgets through requireView, so none of them
 * may run before the view exists or after it is destroyed.
 */
package com.syvovo.uauslese.base.view.fragment

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerPostBarListComponent
import com.syvovo.uauslese.base.contract.PostBarListContract
import com.syvovo.uauslese.base.module.PostBarListModule
import com.syvovo.uauslese.base.presenter.PostBarListPresenter
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.entity.businessbean.PostBar
import com.syvovo.uauslese.baselib.net.RepositoryModule

open class PostBarListFragment : BaseFragment<PostBarListPresenter>(), PostBarListContract.IView {


    /**
     * Shows the message on the failure panel and arms it for a retry: a tap requests the channel
     * list again and hides the panel. isEmpty true shows the empty picture, false the no-network
     * picture.
     */
    override fun onError(msg: String, isEmpty: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_error).text = msg
        requireView().findViewById<View>(R.id.post_bar_failed_layout).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.post_bar_failed_layout).setOnClickListener {
            mPresenter?.getPostBarChannelList()
            requireView().findViewById<View>(R.id.post_bar_failed_layout).visibility = View.GONE
        }
        if (isEmpty) requireView().findViewById<ImageView>(R.id.img_no_net).setImageResource(R.drawable.empty_common)
        else requireView().findViewById<ImageView>(R.id.img_no_net).setImageResource(R.mipmap.icon_no_net)
    }

    /**
     * Builds the tabs and the pages in the same order as postBarList, so index i in fragments, in
     * the adapter and in getPageTitle refers to the same channel. Each page is a
     * PostBarTabListFragment made from the channel's channelCode, with isActivityFragment set to
     * false.
     */
    override fun bandingPostBarChannelList(postBarList: ArrayList<PostBar>) {
        val fragments = ArrayList<Fragment>()
        postBarList.forEach {
            requireView().findViewById<TabLayout>(R.id.fragment_post_bar_list_tab).addTab(requireView().findViewById<TabLayout>(R.id.fragment_post_bar_list_tab).newTab().setText(it.channelName))
            val fragment = PostBarTabListFragment.getInstance(it.channelCode)
            fragment.isActivityFragment = false
            fragments.add(fragment)
        }

        // With exactly one channel the tab strip is hidden and only the page shows; an empty list
        // leaves the strip visible with no pages.
        if (fragments.size == 1) requireView().findViewById<TabLayout>(R.id.fragment_post_bar_list_tab).visibility = View.GONE
        requireView().findViewById<ViewPager>(R.id.fragment_post_bar_list_view_pager).adapter = object : FragmentPagerAdapter(childFragmentManager) {
            // Returns the instances built above rather than making new ones, so the pager always
            // gets the same page object for a position.
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size

            override fun getPageTitle(position: Int): CharSequence? {
                return postBarList[position].channelName
            }
        }
        // Ties tab selection to page swiping; the tab titles come from the adapter's getPageTitle.
        requireView().findViewById<TabLayout>(R.id.fragment_post_bar_list_tab).setupWithViewPager(requireView().findViewById(R.id.fragment_post_bar_list_view_pager))
        //声明需要预加载的页面数量
        requireView().findViewById<ViewPager>(R.id.fragment_post_bar_list_view_pager).offscreenPageLimit = fragments.size
    }

    override fun getLayout(): Int {
        return R.layout.fragment_postbarlist
    }

    /**
     * Builds the Dagger component with this fragment as the view of both modules and injects it
     * after the layout is inflated. This runs before onViewCreated, which calls mPresenter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        DaggerPostBarListComponent.builder()
                .appComponent(mAppComponent)
                .postBarListModule(PostBarListModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter?.getPostBarChannelList()
    }

    override fun getViewTag(): String {
        return "postbarlist"
    }


}

/*
 * Hosts a two-page ViewPager: page 0 is a FocusFragment and page 1 a PostBarListFragment, under
 * two header tabs, plus a search button and a posting button that open other screens through
 * RouterUtils. The Dagger component is built and injects this fragment in onCreateView, which runs
 * before onViewCreated wires up the views and listeners. A page-change listener restyles the two
 * tabs and their underline views, and passes the focus tab's RedTipTextView to the presenter's
 * refreshPoint. onHiddenChanged repeats that refresh and uploads an enter-view log each time the
 * fragment becomes visible.
 */
package com.syvovo.uauslese.base.view.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerPostBarComponent
import com.syvovo.uauslese.base.contract.PostBarContract
import com.syvovo.uauslese.base.module.PostBarModule
import com.syvovo.uauslese.base.presenter.PostBarPresenter
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.widget.RedTipTextView
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import com.yiguo.orderscramble.kotlinplugin.textColor

class PostBarFragment : BaseFragment<PostBarPresenter>(), PostBarContract.IView {

    override fun getViewTag(): String = "postbar"

    override fun getLayout(): Int = R.layout.fragment_postbar

    /**
     * Keeps the page-0 fragment reachable outside onViewCreated. Each time the view is created it
     * is replaced with a new FocusFragment.
     */
    var focus: BaseFragment<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class is called first so the view returned here comes from it. Injection then
        // runs on this fragment, and the view is returned unchanged.
        val result = super.onCreateView(inflater, container, savedInstanceState)
        DaggerPostBarComponent.builder()
                .appComponent(mAppComponent)
                .postBarModule(PostBarModule(this))
                .repositoryModule(RepositoryModule(this))
                .build().inject(this)
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity!! is read when the click happens, so it throws if the fragment is no longer
        // attached at that moment.
        getView()!!.findViewById<ImageView>(R.id.post_bar_search).setOnClick {
            RouterUtils()
                    .activity(activity!!)
                    .scheme("yplpjingpin")
                    .host("search")
                    .exec()
        }

        getView()!!.findViewById<TextView>(R.id.post_bar_post_message).setOnClick {
            // A null or empty userId sends the user to the login route instead of the posting
            // route, so this button reaches posting only when a userId is set.
            if (ApplicationRuntime.userId.isNullOrEmpty()) {
                RouterUtils()
                        .activity(activity!!)
                        .scheme("yplpjingpin")
                        .host("login")
                        .exec()
            } else {
                RouterUtils()
                        .activity(activity!!)
                        .scheme("yplpjingpin")
                        .host("posting")
                        .exec()
            }
        }

        // The order of this list fixes the page indices used below: index 0 is the focus page and
        // index 1 is the post list.
        var fragments: ArrayList<BaseFragment<*>> = arrayListOf()
        focus = FocusFragment()
        focus!!.isActivityFragment(false)
        fragments.add(focus!!)
        fragments.add(PostBarListFragment())

        getView()!!.findViewById<ViewPager>(R.id.fragment_post_bar_view_pager).apply {
            // childFragmentManager nests the pages inside this fragment. getItem indexes the list
            // directly, so getCount has to match the list size, which is 2 here.
            adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(p0: Int): Fragment {
                    return fragments[p0]
                }

                override fun getCount(): Int {
                    return 2
                }
            }
        }
        // The dot on the focus tab starts hidden. The view is passed to refreshPoint later, on
        // page changes and when the fragment is shown again.
        getView()!!.findViewById<RedTipTextView>(R.id.fragment_post_bar_focus).setPointVisibility(View.GONE)
        // Tapping a tab only moves the pager. The colours, bold text and underlines are applied
        // afterwards by onPageSelected.
        getView()!!.findViewById<RedTipTextView>(R.id.fragment_post_bar_focus).setOnClick {
            getView()!!.findViewById<ViewPager>(R.id.fragment_post_bar_view_pager).setCurrentItem(0)
        }

        getView()!!.findViewById<TextView>(R.id.fragment_post_bar_post_bar).setOnClick {
            getView()!!.findViewById<ViewPager>(R.id.fragment_post_bar_view_pager).setCurrentItem(1)
        }

        getView()!!.findViewById<ViewPager>(R.id.fragment_post_bar_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(p0: Int) {
                // This refresh runs on every selection, whichever page is picked, before the
                // styles are swapped.
                mPresenter?.refreshPoint(getView()!!.findViewById(R.id.fragment_post_bar_focus))

                // The two branches mirror each other. The selected tab gets CLR02 and bold text,
                // the other tab gets CLR07 and normal text. The selected tab's underline gets
                // bg_post_bar_indicator, and the other underline is painted white.
                if (p0 == 0) {
                    //关注
                    getView()!!.findViewById<RedTipTextView>(R.id.fragment_post_bar_focus)
                            .textColor = ContextCompat.getColor(context!!, R.color.CLR02)
                    getView()!!.findViewById<RedTipTextView>(R.id.fragment_post_bar_focus)
                            .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                    getView()!!.findViewById<TextView>(R.id.fragment_post_bar_post_bar)
                            .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    getView()!!.findViewById<TextView>(R.id.fragment_post_bar_post_bar)
                            .textColor = ContextCompat.getColor(context!!, R.color.CLR07)

                    getView()!!.findViewById<View>(R.id.fragment_post_bar_focus_line)
                            .setBackground(ContextCompat.getDrawable(context!!, R.drawable.bg_post_bar_indicator))

                    getView()!!.findViewById<View>(R.id.fragment_post_bar_post_bar_line)
                            .setBackground(ContextCompat.getDrawable(context!!, android.R.color.white))

                } else {
                    //帖吧
                    getView()!!.findViewById<RedTipTextView>(R.id.fragment_post_bar_focus)
                            .textColor = ContextCompat.getColor(context!!, R.color.CLR07)
                    getView()!!.findViewById<RedTipTextView>(R.id.fragment_post_bar_focus)
                            .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                    getView()!!.findViewById<TextView>(R.id.fragment_post_bar_post_bar)
                            .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    getView()!!.findViewById<TextView>(R.id.fragment_post_bar_post_bar)
                            .textColor = ContextCompat.getColor(context!!, R.color.CLR02)

                    getView()!!.findViewById<View>(R.id.fragment_post_bar_focus_line)
                            .setBackground(ContextCompat.getDrawable(context!!, android.R.color.white))

                    getView()!!.findViewById<View>(R.id.fragment_post_bar_post_bar_line)
                            .setBackground(ContextCompat.getDrawable(context!!, R.drawable.bg_post_bar_indicator))
                }

            }

        })

        // This is set after the listener is added. The pager starts at page 0, so moving to page 1
        // fires onPageSelected, which styles the tabs for the post list and refreshes the dot.
        getView()!!.findViewById<ViewPager>(R.id.fragment_post_bar_view_pager).setCurrentItem(1)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // The log is uploaded only when the fragment becomes visible, not when it is hidden.
        // activity!! requires the fragment to be attached at that point.
        if (!hidden) {
            BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1FXY", context = activity!!))
        }

        //每次显示时刷新最新关注信息
        if (!hidden) {
            mPresenter?.refreshPoint(getView()!!.findViewById(R.id.fragment_post_bar_focus))
        }
    }

}

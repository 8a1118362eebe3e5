/*
 * Shows a tabbed "find" screen: the presenter builds the pages in initPagers and passes them back
 * through setAdapter, which binds them to a TabLayout and ViewPager. Dagger injection in
 * onCreateView fills mPresenter before onViewCreated calls it. setAdapter restyles tabs on every
 * selection change. After a 300 ms delay it replaces the first tab's text view with a
 * RedTipTextView and records the tab's layout in firstTab, so that onHiddenChanged can refresh the
 * red point later. On failure, a retry panel runs initPagers again.
 */
package com.syvovo.uauslese.base.view.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerFindWebComponent
import com.syvovo.uauslese.base.contract.FindWebContract
import com.syvovo.uauslese.base.module.FindWebModule
import com.syvovo.uauslese.base.presenter.FindWebPresenter
import com.syvovo.uauslese.base.view.adapter.FindPagerAdapter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.widget.RedTipTextView
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import com.yiguo.orderscramble.kotlinplugin.textColor
import kotlinx.android.synthetic.main.fragment_findweb.*

open class FindWebFragment : BaseFragment<FindWebPresenter>(), FindWebContract.IView {
    override fun getLayout(): Int = R.layout.fragment_findweb

    // Pixel text size for the selected tab, set to the first tab's original size plus 3 in the
    // delayed block; unselected tabs get 3 less, so an original 42px gives 45px selected and 42px
    // unselected.
    var selectTextSize:Float = 0f
    // Layout of the first tab, whose child 1 becomes the RedTipTextView; it stays null until the
    // delayed block in setAdapter runs.
    private var firstTab:LinearLayout? = null
    // Injection follows super so the base class has inflated the view; it sets mPresenter, which
    // onViewCreated needs right away.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        DaggerFindWebComponent.builder().appComponent(mAppComponent)
                .findWebModule(FindWebModule(this))
                .repositoryModule(RepositoryModule(this))
                .build().inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts page loading; the retry click in onError repeats this same call.
        mPresenter?.initPagers(childFragmentManager)
        page_title.text = getString(R.string.main_page_find)
        page_back.visibility = View.GONE
        plus_icon.visibility = View.VISIBLE
        plus_icon.setImageResource(R.mipmap.seach_b)
        plus_icon.setOnClick {
            // The plus icon, shown as a search image, routes to the search screen by scheme and
            // host.
            RouterUtils().activity(activity!!).scheme("yplpjingpin").host("search").exec()
        }
    }


    // Reads the "view" field of TabLayout.Tab (design 28) by reflection, so it depends on that
    // internal field name. If the field is absent, getDeclaredField throws NoSuchFieldException.
    // Callers take child 1 of the returned layout as the tab's text view.
    fun getViewFromTab(tab: TabLayout.Tab): LinearLayout? {
        val viewField = TabLayout.Tab::class.java.getDeclaredField("view")
        viewField.isAccessible = true
        return viewField.get(tab) as LinearLayout
    }


    override fun setAdapter(adapter: FindPagerAdapter, size: Int) {
        find_viewpager.adapter = adapter
        find_viewpager.offscreenPageLimit = adapter.count
        find_viewpager.offscreenPageLimit = size
        find_tab.tabGravity = TabLayout.GRAVITY_CENTER

        find_tab.setupWithViewPager(find_viewpager)
        // Both handlers style the text view at child index 1 of the tab layout returned by
        // getViewFromTab.
        find_tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                val textView = getViewFromTab(p0!!)?.getChildAt(1) as TextView
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize - 3)
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.textColor = Color.parseColor("#333333")
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                val textView = getViewFromTab(p0!!)?.getChildAt(1) as TextView
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize)
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.textColor = Color.parseColor("#119dfc")
            }

        })
        // After 300 ms the block is posted to the UI thread through the activity; if the activity
        // is null by then, nothing is swapped.
        find_tab.postDelayed({
            activity?.runOnUiThread {
                val select = find_tab.getTabAt(0)!!
                firstTab = getViewFromTab(select)
                val textView = firstTab?.getChildAt(1) as TextView  //first Tab TextView Widget
                //replace the first tab's TextView with a RedTipTextView
                val newTextView = RedTipTextView(activity)
                newTextView.setPointVisibility(View.GONE)
                mPresenter?.refreshPoint(newTextView)
                newTextView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The new view takes the old view's id and colour, and the tab text padded with
                // one space on each side.
                newTextView.id = textView.id
                newTextView.text = " ${textView.text} "
                newTextView.textColor = textView.textColor
                newTextView.gravity = Gravity.CENTER
                // The selected size is derived from the old view before it is removed; the new
                // view starts at the unselected size but in bold.
                selectTextSize = textView.textSize + 3
                newTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.textSize)
                newTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // Removing first leaves one child, so addView appends the replacement at index 1,
                // where the tab listeners and onHiddenChanged look for it.
                firstTab?.removeView(textView)
                firstTab?.addView(newTextView)

                if(size>=1){
                    find_viewpager.currentItem = 1
                }
            }
        },300)
    }

    // Shows the error message and a failure panel; tapping the panel requests the pages again and
    // hides it.
    override fun onError(msg: String) {
        tv_error.text = msg
        fragment_home_failed.visibility = View.VISIBLE
        fragment_home_failed.setOnClickListener {
            mPresenter?.initPagers(childFragmentManager)
            fragment_home_failed.visibility = View.GONE
        }
    }

    // Casts the host activity to BaseActivity; any other host throws ClassCastException.
    override fun showLoading() {
        (activity as BaseActivity<*>).showLoading()
    }

    override fun hideLoading() {
        (activity as BaseActivity<*>).hideLoading()
    }

    // When the fragment becomes visible, it logs the page entry and refreshes the red point; a
    // null firstTab passes null to refreshPoint.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1FXY",context = activity!!))
        }
        if(!hidden) {
            mPresenter?.refreshPoint(firstTab?.getChildAt(1) as RedTipTextView?)
        }
    }


    override fun getViewTag(): String = "find"

    override fun onResume() {
        super.onResume()
        // Logs the same "P1FXY" entry event as onHiddenChanged, here on every resume.
        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1FXY",context = activity!!))
    }

}

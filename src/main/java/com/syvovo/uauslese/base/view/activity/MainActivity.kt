package com.syvovo.uauslese.base.view.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerMainComponent
import com.syvovo.uauslese.base.contract.MainContract
import com.syvovo.uauslese.base.module.MainModule
import com.syvovo.uauslese.base.presenter.MainPresenter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.entity.businessbean.BottomIconBean
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.FragmentRouterUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import java.util.ArrayList

/**
 * The main screen: the tab fragments of FragmentRouterUtils under a bottom menu whose names and
 * icons come from the server. Reached by yplpjingpin://home, optionally with ?index=<tab>.
 */
class MainActivity : BaseActivity<MainPresenter>(), MainContract.IView {
    private val fragments = mutableMapOf<String, Fragment>()
    private val tabs = mutableListOf<View>()
    private var icons: List<BottomIconBean> = emptyList()
    private var current = -1

    override fun getLayout(): Int = R.layout.activity_main

    override fun getViewTag(): String = "main"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerMainComponent.builder().appComponent(mAppComponent)
                .mainModule(MainModule(this))
                .repositoryModule(RepositoryModule(this)).build().inject(this)
        val bar = findViewById<LinearLayout>(R.id.main_tabs)
        val names = resources.getStringArray(R.array.main_tab_names)
        FragmentRouterUtils.keys.forEachIndexed { index, _ ->
            val tab = LayoutInflater.from(this).inflate(R.layout.item_main_tab, bar, false)
            tab.findViewById<TextView>(R.id.tab_name).text = names.getOrElse(index) { "" }
            tab.setOnClick { select(index) }
            bar.addView(tab)
            tabs.add(tab)
        }
        select(intent.data?.getQueryParameter("index")?.toIntOrNull() ?: 0)
        mPresenter?.loadBottomIcon()
    }

    override fun onNewIntent(intent: android.content.Intent?) {
        super.onNewIntent(intent)
        intent?.data?.getQueryParameter("index")?.toIntOrNull()?.let { select(it) }
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.loadUnread()
        mPresenter?.loginIm()
    }

    /** Shows the tab's fragment, creating it on first use, and marks the tab as active. */
    fun select(index: Int) {
        val keys = FragmentRouterUtils.keys
        if (index !in keys.indices || index == current) return
        val transaction = supportFragmentManager.beginTransaction()
        if (current >= 0) fragments[keys[current]]?.let { transaction.hide(it) }
        val fragment = fragments[keys[index]]
        if (fragment == null) {
            val created = FragmentRouterUtils.getFragment(keys[index])
            fragments[keys[index]] = created
            transaction.add(R.id.main_container, created, keys[index])
        } else {
            transaction.show(fragment)
        }
        transaction.commitAllowingStateLoss()
        current = index
        refreshTabs()
    }

    private fun refreshTabs() {
        tabs.forEachIndexed { i, tab ->
            tab.isSelected = i == current
            icons.getOrNull(i)?.let {
                tab.findViewById<SimpleDraweeView>(R.id.tab_icon)
                        .setImageURI(if (i == current) it.activeIconUrl else it.unActiveIconUrl)
            }
        }
    }

    override fun updateBottomIcon(mumelist: ArrayList<BottomIconBean>) {
        icons = mumelist
        tabs.forEachIndexed { i, tab ->
            mumelist.getOrNull(i)?.iconName?.let { tab.findViewById<TextView>(R.id.tab_name).text = it }
        }
        refreshTabs()
    }

    /** The unread-message badge on the message tab; hidden at 0. */
    override fun showNumber(totalCount: Int) {
        val badge = tabs.getOrNull(FragmentRouterUtils.keys.indexOf("message"))?.findViewById<TextView>(R.id.tab_badge) ?: return
        badge.text = if (totalCount > 99) "99+" else totalCount.toString()
        badge.visibility = if (totalCount > 0) View.VISIBLE else View.GONE
    }

    /** The red dot on the discover tab. */
    override fun showIndex(shown: Boolean) {
        tabs.getOrNull(FragmentRouterUtils.keys.indexOf("find"))?.findViewById<View>(R.id.tab_dot)?.visibility =
                if (shown) View.VISIBLE else View.GONE
    }
}

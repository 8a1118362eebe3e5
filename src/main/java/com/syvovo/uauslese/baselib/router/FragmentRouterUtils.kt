package com.syvovo.uauslese.baselib.router

import android.content.Context
import android.support.v4.app.Fragment
import com.syvovo.uauslese.baselib.base.ErrorFragment

/**
 * The main tabs' fragments by key, in tab order, kept as class names so this module needs none of
 * the page modules. A tab whose class is not in the app shows an ErrorFragment.
 */
object FragmentRouterUtils {
    private val routes = LinkedHashMap<String, String>()

    fun initFragments(context: Context) {
        val pages = "com.syvovo.uauslese.base.view.fragment."
        routes["home"] = pages + "HomeFragment"
        routes["category"] = pages + "CategoryFragment"
        routes["find"] = pages + "FindWebFragment"
        routes["postbar"] = pages + "PostBarFragment"
        routes["message"] = pages + "MainMessageListFragment"
        routes["personal"] = pages + "PersonalCenterFragment"
    }

    val keys: List<String>
        get() = routes.keys.toList()

    fun getFragment(key: String): Fragment = try {
        Class.forName(routes[key]!!).newInstance() as Fragment
    } catch (e: Exception) {
        ErrorFragment()
    }
}

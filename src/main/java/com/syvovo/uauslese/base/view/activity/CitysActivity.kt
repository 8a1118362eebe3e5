/*
 * City-selection screen whose search box filters a LocationFragment. onCreate injects the
 * presenter through Dagger and logs two view-entry events. Each onResume wires the search
 * listeners and the close button. Typed text and the search key both go through orgnizeCitys,
 * which asks the fragment to reload with that key. Closing returns RESULT_CANCELED to the caller.
 */
package com.syvovo.uauslese.base.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerCitysComponent
import com.syvovo.uauslese.base.contract.CitysContract
import com.syvovo.uauslese.base.module.CitysModule
import com.syvovo.uauslese.base.presenter.CitysPresenter
import com.syvovo.uauslese.base.view.fragment.LocationFragment
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder
import com.yiguo.orderscramble.kotlinplugin.addTextChangedListenerE
import com.yiguo.orderscramble.kotlinplugin.setOnClick

open class CitysActivity : BaseActivity<CitysPresenter>(), CitysContract.IView {

    override fun getViewTag(): String {
        return "citys"
    }

    override fun getLayout(): Int {
        return R.layout.activity_citys
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerCitysComponent
                .builder()
                .appComponent(mAppComponent)
                .citysModule(CitysModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)
        // Two separate entry events are uploaded for the same visit.
        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1SSWZQGSY", context = this))
        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1SSWZSY", context = this))

    }


    /**
     * Called from onResume, so the listeners are set again on every resume.
     */
    fun initViews() {
        view<View>(R.id.search_input).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val editable = view<TextView>(R.id.search_input)
                // Gaining focus with an empty box changes nothing; with text, the cover and input
                // are shown.
                if (editable.text == null || editable.text.isEmpty()) {
                    return@setOnFocusChangeListener
                }
                (view<View>(R.id.searchbar_cover)).visibility = View.VISIBLE
                (view<View>(R.id.search_input)).visibility = View.VISIBLE
            }
        }
        // Tapping the cover swaps it for the editable input and gives that input focus, so typing
        // can start at once.
        view<View>(R.id.searchbar_cover).setOnClick {
            (view<View>(R.id.searchbar_cover)).visibility = View.GONE
            (view<EditText>(R.id.search_input)).visibility = View.VISIBLE
            (view<EditText>(R.id.search_input)).requestFocus()
        }

        (view<EditText>(R.id.search_input)).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only non-empty text is searched on the IME search action.
                v.text?.apply {
                    if (v.text.isNotEmpty()) {
                        orgnizeCitys(v.text.toString())
                    }
                }
            }
            // Returning false leaves the action unconsumed, so the default IME handling still
            // runs.
            false
        }
        view<EditText>(R.id.search_input).addTextChangedListenerE {
            // Fires on every change, including clearing the box, in which case the fragment is
            // reloaded with an empty key.
            orgnizeCitys(it.toString())
        }
    }

    fun orgnizeCitys(key: String) {
        // The fragment must already be added under the tag "locationfragment"; if it is missing or
        // of another type, the cast throws.
        val fragment = supportFragmentManager.findFragmentByTag("locationfragment")
        (fragment as LocationFragment).reload(key)
    }

    override fun onResume() {
        super.onResume()
        initViews()
        findViewById<View>(R.id.search_closebtn).setOnClick {
            // The caller gets RESULT_CANCELED with no data, since no city was picked here.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

}

/*
 * Shows a search screen with a keyword input and a list of past searches. Submitting text from the
 * keyboard or tapping a stored entry saves the keyword through SearchHistoryTools on the io
 * scheduler, then opens the searchresult route with type 0 and that keyword. refreshHistory loads
 * the entries on the io scheduler into the historys field and then redraws the container on the
 * main thread. onResume calls refreshHistory, so the list is rebuilt each time the screen returns.
 * Clearing every entry, or long-pressing one entry, asks for confirmation in a dialog before
 * deleting and refreshing.
 */
package com.syvovo.uauslese.base.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerSearchComponent
import com.syvovo.uauslese.base.contract.SearchContract
import com.syvovo.uauslese.base.module.SearchModule
import com.syvovo.uauslese.base.presenter.SearchPresenter
import com.syvovo.uauslese.base.tools.SearchHistoryTools
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout
import com.syvovo.uauslese.baselib.widget.dialog.NormalDialog
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchActivity : BaseActivity<SearchPresenter>(), SearchContract.IView {
    /**
     * Written on the io thread by refreshHistory and read on the main thread in its subscriber; it
     * stays empty until the first reload.
     */
    var historys: List<String> = ArrayList()
    lateinit var container: AutoLinearLayout
    lateinit var emptyView: View
    override fun getLayout(): Int {
        return R.layout.activity_search
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection supplies the presenter, so it has to run before any code here uses it.
        DaggerSearchComponent.builder()
                .appComponent(mAppComponent)
                .searchModule(SearchModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)
        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1SSY", context = this))
        container = findViewById(R.id.dismissable_container)
        emptyView = findViewById(R.id.search_emptyview)
        findViewById<View>(R.id.search_clear).setOnClick {
            NormalDialog.normalChoiceDialog(this
                    , getString(R.string.search_itembuttondeleteqst)
                    , getString(R.string.normal_ok)
                    , getString(R.string.normal_cancel)
                    , View.OnClickListener {
                // The clear runs on the io scheduler. refreshHistory is called from there, but it
                // sets its own schedulers, so the views are still changed on the main thread.
                Observable.just(0).subscribeOn(Schedulers.io()).subscribe {
                    SearchHistoryTools.clearHistory()
                    refreshHistory()
                }
            })
        }
        findViewById<EditText>(R.id.search_input).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning false for empty text skips both the navigation and closeInput, so the
                // keyboard stays open.
                if (TextUtils.isEmpty(v.text)) {
                    return@setOnEditorActionListener false
                } else {
                    // The save does not hold up the navigation: the route opens at once, without
                    // waiting for the write to finish.
                    Observable.just(v.text.toString()).subscribeOn(Schedulers.io()).subscribe {
                        SearchHistoryTools.storeHistory(it)
                    }
                    RouterUtils()
                            .activity(this)
                            .scheme("yplpjingpin")
                            .host("searchresult")
                            .put("type", 0)
                            .put("keyword", v.text.toString())
                            .exec()
                }
            }
            // Reached for any editor action, not only search, and returning false leaves the
            // action unconsumed.
            closeInput()
            false
        }
        findViewById<View>(R.id.search_back).setOnClick {
            this.finish()
        }
    }

    fun refreshHistory() {
        Observable.just(0).doOnSubscribe {
            // doOnSubscribe sits above subscribeOn, so the reload runs on the io thread when the
            // chain is subscribed.
            historys = SearchHistoryTools.reloladHistory()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (historys.size == 0) {
                emptyView.visibility = View.VISIBLE
            } else {
                emptyView.visibility = View.GONE
            }
            // Old rows are removed first so that each refresh redraws the list instead of adding
            // duplicate rows.
            container.removeAllViews()
            historys.forEach {
                // Inflating with a null root gives the view no layout params from the XML, so they
                // are set before the view is added.
                val view = LayoutInflater.from(this).inflate(R.layout.layout_searchhistoryitem, null, true)
                val params = AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                view.layoutParams = params
                container.addView(view)
                // The keyword is kept in the tag, so the click and long-press handlers read it
                // back from the view.
                view.findViewById<TextView>(R.id.history_tag).tag = it
                view.findViewById<TextView>(R.id.history_tag).text = it
                view.findViewById<View>(R.id.history_delete).tag = it
                view.findViewById<TextView>(R.id.history_tag).setOnLongClickListener { v ->
                    NormalDialog.normalChoiceDialog(this
                            , getString(R.string.search_itembuttondeleteqst)
                            , getString(R.string.normal_ok)
                            , getString(R.string.normal_cancel)
                            , View.OnClickListener {
                        // Read when the dialog is confirmed; after the delete, the whole list is
                        // reloaded rather than just this row being removed.
                        val tag = view.findViewById<TextView>(R.id.history_tag).tag as String
                        Observable.just(0).doOnSubscribe { SearchHistoryTools.delete(tag) }.subscribeOn(Schedulers.io()).subscribe {
                            refreshHistory()
                        }
                    })
                    true
                }
                view.findViewById<View>(R.id.history_tag)
                        .setOnClick { v ->
                            Observable.just(0)
                                    .doOnSubscribe {
                                        // The tapped keyword is stored again on the io thread, and
                                        // the route opens on the main thread only after that write
                                        // has finished.
                                        SearchHistoryTools.storeHistory(v.tag as String)
                                    }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        RouterUtils()
                                                .activity(this)
                                                .scheme("yplpjingpin")
                                                .host("searchresult")
                                                .put("type", 0)
                                                .put("keyword", v.tag)
                                                .exec()
                                    }
                        }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here picks up keywords that searches saved before the user left this screen.
        refreshHistory()
    }

    override fun getViewTag(): String {
        return "search"
    }

}

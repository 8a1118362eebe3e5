/*
 * Shows the message tab: three rows that open their message lists through the router, each with an
 * unread badge that the presenter fills in through showNumber. The presenter graph is injected in
 * onCreateView, once the base class has built the view. This is earlier than onResume and
 * onHiddenChanged, which both call refresh. Each refresh asks for the unread counts and the IM
 * account again, so the badges follow changes made on other screens.
 */
package com.syvovo.uauslese.base.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerMainMessageListComponent
import com.syvovo.uauslese.base.contract.MainMessageListContract
import com.syvovo.uauslese.base.module.MainMessageListModule
import com.syvovo.uauslese.base.presenter.MainMessageListPresenter
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick

/**
 * 消息 tab: the system, interactive and activity messages with their unread counts; each row opens
 * its list (a guest is sent to log in).
 */
class MainMessageListFragment : BaseFragment<MainMessageListPresenter>(), MainMessageListContract.IView {

    override fun getLayout(): Int = R.layout.fragment_messagelist

    override fun getViewTag(): String = "message"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Built with this fragment as the view of both the contract module and the repository
        // module, then injected into the fragment.
        DaggerMainMessageListComponent.builder()
                .appComponent(mAppComponent)
                .mainMessageListModule(MainMessageListModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each row id is paired with the router URL of its message list.
        open(view, R.id.message_system, "yplpjingpin://systemmsg")
        open(view, R.id.message_interactive, "yplpjingpin://interactivemsg")
        open(view, R.id.message_activity, "yplpjingpin://activitymsg")
    }

    private fun open(view: View, id: Int, url: String) {
        view.findViewById<View>(id).setOnClick {
            // The token is read at tap time, so logging in later needs no rebind. A null or empty
            // token routes to the login page instead of the list.
            RouterUtils.execUrl(activity!!, if (ApplicationRuntime.loginToken.isNullOrEmpty()) "yplpjingpin://login?type=0" else url)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only a tab that becomes visible again refreshes; hiding it sends no request.
        if (!hidden) refresh()
    }

    private fun refresh() {
        // With no presenter both requests are skipped without error.
        mPresenter?.getUnreadMsg()
        mPresenter?.getIMAccount()
    }

    /** The badge of the message type's row; hidden at 0. */
    override fun showNumber(totalCount: Int, type: Int) {
        // Type 1 is the system row, 2 the interactive row and 3 the activity row; any other type
        // changes nothing.
        val id = when (type) {
            1 -> R.id.message_system_count
            2 -> R.id.message_interactive_count
            3 -> R.id.message_activity_count
            else -> return
        }
        // Returns without effect once the fragment has no view, e.g. for an answer that arrives
        // after onDestroyView.
        val badge = view?.findViewById<TextView>(id) ?: return
        // Counts above 99 are capped in the text: 150 shows 99+ and 42 shows 42. A count of 0 or
        // less hides the badge.
        badge.text = if (totalCount > 99) "99+" else totalCount.toString()
        badge.visibility = if (totalCount > 0) View.VISIBLE else View.GONE
    }
}

/*
 * Generic host screen that chooses what content to inflate from a numeric "type" query on its
 * launch URI. startInstance builds that URI through the router, and onCreate reads it back. After
 * Dagger injection and optionalInit, the type selects a branch. Only PAGETYPE_WITHDRAWRESULT (1)
 * sets a title and adds the withdraw-result layout. Any other value adds no content.
 */
package com.syvovo.uauslese.base.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerContainerComponent
import com.syvovo.uauslese.base.contract.ContainerContract
import com.syvovo.uauslese.base.module.ContainerModule
import com.syvovo.uauslese.base.presenter.ContainerPresenter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils

open class ContainerActivity : BaseActivity<ContainerPresenter>(), ContainerContract.IView {

    override fun getViewTag(): String {
        return "name"
    }

    /**
     * Default; onCreate overwrites it from the URI when that carries a numeric type.
     */
    var viewType = PAGETYPE_WITHDRAWRESULT

    override fun getLayout(): Int {
        return R.layout.activity_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerContainerComponent.builder().appComponent(mAppComponent).containerModule(ContainerModule(this)).repositoryModule(RepositoryModule(this)).build().inject(this)
        optionalInit()
        // The "type" value must be a decimal integer; anything else keeps the default.
        intent.data?.getQueryParameter(PARA_PAGETYPE)?.toIntOrNull()?.apply {
            viewType = this
        }
        when (viewType) {
            PAGETYPE_WITHDRAWRESULT -> {
                findViewById<TextView>(R.id.page_title).text = getString(R.string.account_withdraw)
                // With a null parent the attachToRoot flag has no effect and the layout's root
                // parameters are dropped, which is why explicit MATCH_PARENT params are set next.
                val v = LayoutInflater.from(this).inflate(R.layout.layout_withdrawresult, null, true)
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                v.layoutParams = params
                findViewById<FrameLayout>(R.id.containerview_container).addView(v)
            }
        }
    }

    companion object {
        /**
         * Query key shared by startInstance, which writes it, and onCreate, which parses it.
         */
        const val PARA_PAGETYPE = "type"

        const val PAGETYPE_WITHDRAWRESULT = 1

        fun startInstance(activity: Activity, type: Int) {
            RouterUtils().activity(activity)
                    .host("multiplecontainer")
                    .scheme("yplpjingpin")
                    .put(PARA_PAGETYPE, type)
                    .exec()
        }
    }
}

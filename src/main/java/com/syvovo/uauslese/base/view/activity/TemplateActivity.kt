/*
 * Builds a Dagger component to inject TemplatePresenter, runs the base class's optionalInit and
 * sends taps on a text view to the presenter's openChat.
 */
package com.syvovo.uauslese.base.view.activity

import android.os.Bundle
import android.widget.TextView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerTemplateComponent
import com.syvovo.uauslese.base.contract.TemplateContract
import com.syvovo.uauslese.base.module.TemplateModule
import com.syvovo.uauslese.base.presenter.TemplatePresenter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class TemplateActivity : BaseActivity<TemplatePresenter>(), TemplateContract.IView {


    override fun getLayout() = R.layout.activity_template

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerTemplateComponent.builder().appComponent(mAppComponent).templateModule(TemplateModule(this)).repositoryModule(RepositoryModule(this)).build().inject(this)
        optionalInit()
        // The `!!` depends on the injection above having already set mPresenter when the listener
        // is attached.
        findViewById<TextView>(R.id.clicktest).setOnClick { mPresenter!!.openChat() }
    }

    override fun getViewTag(): String = "name"
}

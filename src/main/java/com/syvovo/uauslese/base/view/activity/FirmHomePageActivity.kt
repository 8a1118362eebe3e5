/*
 * Firm home page screen. onCreate shows its layout and injects the presenter through a Dagger
 * component built from the app component, a screen module wrapping this activity and a repository
 * module. It then uploads a view-entry log carrying the current user id.
 */
package com.syvovo.uauslese.base.view.activity

import android.os.Bundle
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerFirmHomePageComponent
import com.syvovo.uauslese.base.contract.FirmHomePageContract
import com.syvovo.uauslese.base.module.FirmHomePageModule
import com.syvovo.uauslese.base.presenter.FirmHomePagePresenter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder

open class FirmHomePageActivity : BaseActivity<FirmHomePagePresenter>(), FirmHomePageContract.IView {


    override fun getViewTag(): String {
        return "firmhomepage"
    }

    override fun getLayout(): Int {
        return R.layout.activity_firmhomepage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerFirmHomePageComponent
                .builder()
                .appComponent(mAppComponent)
                .firmHomePageModule(FirmHomePageModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)
        // The !! requires ApplicationRuntime.userId to be set before this screen opens; a null id
        // throws NullPointerException here, after injection has already run.
        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P2DPGLY", ApplicationRuntime.userId!!, context = this))
    }
}

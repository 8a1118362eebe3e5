/*
 * Runs the launch screen and hands the user on to the home screen, an advertisement screen or an
 * upgrade prompt. onCreate injects the presenter, and once permissions are granted the presenter's
 * loadData starts the flow, which returns through the upgrade, jump2AD and jump2Main view
 * callbacks. The upgrade prompt is an overlay added on top of the window's decor view. Its
 * download button starts a file download, and this activity, as the DownloadProgressListener, gets
 * the progress through a DownloadReceiver. That receiver is registered only between onResume and
 * onPause.
 */
package com.syvovo.uauslese.base.view.activity

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.component.DaggerLauncherComponent
import com.syvovo.uauslese.base.contract.LauncherContract
import com.syvovo.uauslese.base.module.module.LauncherModule
import com.syvovo.uauslese.base.presenter.presenter.LauncherPresenter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.net.packagetransfer.DownloadProgressListener
import com.syvovo.uauslese.baselib.net.packagetransfer.fileDownload
import com.syvovo.uauslese.baselib.receivers.DownloadReceiver
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.security.permissions.PermissionTag
import com.syvovo.uauslese.baselib.utils.PackageUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.activity_launcher.*

@PermissionTag(permissionArray = arrayOf(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.READ_PHONE_STATE
))
class LauncherActivity : BaseActivity<LauncherPresenter>(), LauncherContract.IView, DownloadProgressListener {

   // Built in onCreate with this activity as its listener, so it exists before onResume registers
   // it.
   lateinit var downloadReceiver: DownloadReceiver

    override fun onDownloadProgress(progress: Float) {
        // The raw float is appended before a percent sign, so a progress of 42.5 shows the label
        // text followed by "42.5%".
        download_progress.text = getString(R.string.launchdownload_progress) + progress.toString() + "%"
    }

    override fun upgrade(force: Boolean, downloadUrl: String, description: String, version: String) {
        showUpgradeDialog(force, downloadUrl, description, version)
    }

    override fun getLayout(): Int {
        return R.layout.activity_launcher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and fills mPresenter, which the later permission
        // callback relies on.
        DaggerLauncherComponent.builder().appComponent(mAppComponent)
                .launcherModule(LauncherModule(this))
                .repositoryModule(RepositoryModule(this)).build().inject(this)

        downloadReceiver = DownloadReceiver(this)

        // On API 23 and above the window draws the system bar backgrounds and the decor view is
        // set fullscreen, which hides the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val decorView = window.decorView

            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    // Launch data is loaded only after the required permissions are granted.
    override fun onPermissionRequired() {
        mPresenter?.loadData()
    }

    override fun onPermissionFailed(permissions: List<String>) {
        // A denial asks again, so the screen does not move on until the permissions are granted.
        requestPermissions()
    }

    override fun jump2Main() {
        RouterUtils().activity(this).scheme("yplpjingpin").host("home").exec()
        finish()
    }

    override fun jump2AD(imgUrl: String) {
        // On the first run the advertisement is skipped: the flag is cleared, false is stored
        // under the current package version key, and the user goes straight home.
        if (ApplicationRuntime.firstRun) {
            ApplicationRuntime.firstRun = false
            ApplicationRuntime.saveKey(PackageUtils.version, false)
            jump2Main()
        } else {
            val intent = Intent(this@LauncherActivity, AdvertisementActivity::class.java)
            intent.putExtra("imgUrl", imgUrl)
            startActivity(intent)
            finish()
        }
    }

    override fun getViewTag(): String {
        return "launcher"
    }

    override fun onDownloadFinished(path: String) {
    }

    override fun onDownloadFailed() {
    }

    override fun onResume() {
        super.onResume()
        // The receiver listens only for the progress, failed and finished download actions while
        // the activity is resumed.
        val filter = IntentFilter()
        filter.addAction("uauslese.download.action.progress")
        filter.addAction("uauslese.download.action.failed")
        filter.addAction("uauslese.download.action.finished")

        registerReceiver(downloadReceiver, filter)
    }

    override fun onPause() {
        unregisterReceiver(downloadReceiver)
        super.onPause()
    }

    fun showUpgradeDialog(force: Boolean, downloadUrl: String, description: String, version: String) {
        // This cast expects the decor view to be a FrameLayout, and the full-size overlay is
        // stacked above the content.
        val decorView = window.decorView as FrameLayout
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_update, null, true) as ViewGroup
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Tapping the overlay background does nothing when the upgrade is forced. Otherwise it
        // hides the overlay and goes to the advertisement if startBean has a non-empty start
        // image, or home if not.
        view.setOnClick {
            if (!force) {
                view.visibility = View.GONE
                val imgurl = ApplicationRuntime.startBean?.startImage
                if (!imgurl.isNullOrEmpty()) {
                    jump2AD(imgurl!!)
                } else {
                    jump2Main()
                }
            }
        }
        view.findViewById<View>(R.id.update_windowclose).setOnClick {
            view.visibility = View.GONE
            val imgurl = ApplicationRuntime.startBean?.startImage
            if (!imgurl.isNullOrEmpty()) {
                jump2AD(imgurl!!)
            } else {
                jump2Main()
            }
        }
        if (force) {
            view.findViewById<View>(R.id.update_windowclose).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.update_desc).text = description
        view.findViewById<TextView>(R.id.update_version).text = version
        // Download hides the overlay and starts the transfer, and this handler does not go on to
        // another screen.
        view.findViewById<View>(R.id.update_download).setOnClick {
            view.visibility = View.GONE
            fileDownload(this@LauncherActivity, downloadUrl)
        }
        decorView.addView(view)
    }


}

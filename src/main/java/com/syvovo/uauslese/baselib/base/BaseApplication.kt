/*
 * Application class that wires the process at startup: it builds the Dagger component and
 * publishes it, with itself, through AppUtils, registers shared APIs with ModuleLinker,
 * initializes the SDKs and utilities in sequence, and starts BackService. It also counts started
 * activities to notice when the app goes to the background and comes back, routing to the
 * advertisement page after a long absence.
 */
package com.syvovo.uauslese.baselib.base

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.multidex.MultiDexApplication
import android.util.Log

import com.facebook.drawee.backends.pipeline.Fresco
import com.syvovo.uauslese.baselib.BuildConfig
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.StaticRouter
import com.syvovo.uauslese.baselib.base.hook.initHooks
import com.syvovo.uauslese.baselib.chat.ChatFactory
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.core.ApplicationRuntimeInterface
import com.syvovo.uauslese.baselib.core.GeneralApplicationRuntimeInterface
import com.syvovo.uauslese.baselib.net.ExternalNetUtils
import com.syvovo.uauslese.baselib.net.packagetransfer.ImageCacher
import com.syvovo.uauslese.baselib.router.FragmentRouterUtils
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.PropertiesUtils
import com.syvovo.uauslese.baselib.utils.UmengUtils
import com.syvovo.uauslese.modulelinker.ModuleLinker
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.share.SocialFactory
import com.syvovo.weexapp.util.WeexUtils
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.squareup.leakcanary.LeakCanary
import com.tencent.smtt.sdk.QbSdk
import com.ixnora.xianx.base.utils.PaymentNetUtils

class BaseApplication : MultiDexApplication() {
    /** 应用是否在后台运行 */
    private var isRunInBackground = false
    /** 应用压后台的时间戳 */
    private var appStoppedTime: Long = 0
    /**
     * Started minus stopped activities; 0 means none is started.
     */
    private var appCount = 0
    private lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        //注册回调
        AppUtils.enhancedActivityLifeCallback = EnhancedActivityLifeCallback()
        this.registerActivityLifecycleCallbacks(AppUtils.enhancedActivityLifeCallback)
        // Built and stored in AppUtils before the rest of the setup, because BaseActivity
        // construction and BackService read AppUtils.component.
        component = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()
        AppUtils.component = component
        AppUtils.app = this

        ModuleLinker.registerApi("app", this)
        ModuleLinker.registerApi("runtimeinterface", ApplicationRuntimeInterface())
        ModuleLinker.registerApi("generalUtils", GeneralApplicationRuntimeInterface())
        if (BuildConfig.DEBUG) {
            Log.d("JingpinEnv", "debug")
        } else
            Log.d("JingpinEnv", "release")
        ApplicationRuntime.initRuntime()
        initX5WebView()
        UmengUtils.registerUmeng()
        SocialFactory.register(this)
        FragmentRouterUtils.initFragments(this)
        PropertiesUtils.initProperties(this)
        initHooks(this)
        ChatFactory.register()
        Fresco.initialize(this)
        WeexUtils.initWeex(this)
        ExternalNetUtils.init()
        PaymentNetUtils.init()
        BackLogger.init()
        //图片缓存
        ImageCacher.initCacher()
        StaticRouter.initTool(this)
        //初始化刷新加载
        ClassicsFooter.REFRESH_FOOTER_NOTHING = this.getString(R.string.list_no_more)
        Log.d("TryDevice",Build.DEVICE)
        Log.d("TryDevice",Build.MODEL)
        //启动后台服务，主要是检测登录状态
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // On O and later the service is started with startForegroundService, which BackService
            // answers by calling startForeground in its onCreate.
            this.startForegroundService(
                Intent(
                    this,
                    BackService::class.java
                )
        )}else
        this.startService(Intent(this, BackService::class.java))
        // In the LeakCanary analyzer process this returns after the rest of the setup has already
        // run, skipping only the background callback.
        if (BuildConfig.BUILD_TYPE == "debug") {
            if (LeakCanary.isInAnalyzerProcess(this)) {
                // This process is dedicated to LeakCanary for heap analysis.
                // You should not init your app in this process.
                return
            }
            LeakCanary.install(this)
        }
        initBackgroundCallBack()
    }

    private fun initX5WebView() {
        //设置非wifi网络，在cellular的情况下下载
        QbSdk.setDownloadWithoutWifi(true)
        //x5 sdk初始化
        QbSdk.initX5Environment(this, null)
    }

    /**
     * 判断当前进程是否是主进程
     */
    private fun mainProc(): Boolean {
        // True when the current process name equals the package name.
        return getCurrentProcessName() == this.packageName
    }

    /**
     * 获取当前进程名
     */
    private fun getCurrentProcessName(): String {
        // Scans the running processes for this pid; the name stays empty when no entry matches.
        val pid = android.os.Process.myPid()
        var processName = ""
        val manager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (process in manager.runningAppProcesses) {
            if (process.pid == pid) {
                processName = process.processName
            }
        }
        return processName
    }

    private fun initBackgroundCallBack() {
        // Registered alongside the EnhancedActivityLifeCallback, so both receive every activity
        // event.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity?) {
                Log.e("9527", "onActivityPaused")
            }

            override fun onActivityResumed(activity: Activity?) {
                Log.e("9527", "onActivityResumed")
            }

            override fun onActivityStarted(activity: Activity) {
                // Incremented before the background check, so on return from the background the
                // count is 1 again.
                appCount++
                if (isRunInBackground) {
                    isRunInBackground = false
                    Log.e("9527", "应用从后台回到前台,在后台停留时间：" + (System.currentTimeMillis() - appStoppedTime) / 1000 +"秒")
                    Log.e("9527", "appStoppedTime=$appStoppedTime")
                    //压后台后45分钟调到广告页
                    if (appStoppedTime > 0 && System.currentTimeMillis() - appStoppedTime >=if(BuildConfig.BUILD_TYPE == "release") 2700000 else 10000) {
                        Log.e("9527", "跳广告页")
                        RouterUtils.execUrl(activity,"yplpjingpin://advertisement?advertisement=true")
                    }
                }
            }

            override fun onActivityDestroyed(activity: Activity?) {
                Log.e("9527", "onActivityDestroyed，appCount=$appCount")
                // With no started activities left on destroy, the stop time is cleared so the next
                // start does not count as a long background stay.
                if (appCount == 0) {
                    appStoppedTime = 0
                    Log.e("9527", "app被杀死")
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
                Log.e("9527", "onActivitySaveInstanceState")
            }

            override fun onActivityStopped(activity: Activity?) {
                // The last stop marks entry into the background and records the time the 45-minute
                // check measures from.
                appCount--
                if (appCount == 0) {
                    isRunInBackground = true
                    appStoppedTime = System.currentTimeMillis()
                    Log.e("9527", "应用进入后台")
                }
            }

            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                Log.e("9527", "onActivityCreated")
            }
        })
    }
}

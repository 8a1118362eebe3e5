/*
 * Drives the launcher screen by fetching start-page configuration from the model on an IO thread,
 * bound to the view's lifecycle, and keeping it in ApplicationRuntime.startBean. A request error,
 * or any response code other than "001", sends the view to the main screen. Otherwise the remote
 * release version is compared with the installed one, and the view is asked either to upgrade,
 * forced or optional, or to move on. Moving on opens the start ad when a start image is set, else
 * the main screen, each after a three-second timer that delivers on the main thread.
 */
package com.syvovo.uauslese.base.presenter.presenter

import android.app.Application
import com.syvovo.uauslese.base.contract.LauncherContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.PackageUtils
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LauncherPresenter(view: LauncherContract.IView,model: LauncherContract.IModel,application: Application,repositoryManager: RepositoryManager )
    :BasePresenter<LauncherContract.IView,LauncherContract.IModel>(view){

    var imageUrl:String? = null

    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    fun loadData(){
        mModel?.getStartPage()
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ErrorConsumerObserver({ code, msg -> jump2Main()}, { res->
                if (res.code != "001"){
                    // In this branch startBean is left unchanged.
                    jump2Main()
                }else{
                    // Stored before the version check because jump() reads startImage from this
                    // shared field rather than from res.
                    ApplicationRuntime.startBean = res.data
                    // A null anywhere in the !! chains throws NullPointerException, and a
                    // malformed version throws from updateJudge; both fall back to jump().
                    try {
                        if (updateJudge((ApplicationRuntime.startBean!!.androidApp!!.releaseVersion!!)) ){
                            // The force flag only sets upgrade's first argument; both branches
                            // pass the same URL, description and version.
                            if (ApplicationRuntime.startBean!!.androidApp!!.force!!){
                               mRootView!!.upgrade(
                                   true,
                                   ApplicationRuntime.startBean!!.androidApp!!.downloadUrl!!,
                                   ApplicationRuntime.startBean!!.androidApp!!.releaseDesc!!,
                                   ApplicationRuntime.startBean!!.androidApp!!.releaseVersion!!
                               )
                            }else{
                                mRootView!!.upgrade(
                                    false,
                                    ApplicationRuntime.startBean!!.androidApp!!.downloadUrl!!,
                                    ApplicationRuntime.startBean!!.androidApp!!.releaseDesc!!,
                                    ApplicationRuntime.startBean!!.androidApp!!.releaseVersion!!
                                )
                            }
                        }else{
                            jump()
                        }
                    }catch (e:Exception){
                        jump()
                    }
                }
            }))
    }

    // Compares "major.minor.patch" of the remote release against the installed version
    fun updateJudge(remoteVersion: String): Boolean{
        // Each part goes through toInt, so a version with fewer than three parts or a non-numeric
        // part throws. Examples: remote "1.3.0" against local "1.2.5" is true by minor; remote
        // "1.1.9" against local "1.2.0" is false, because the patch rule needs minor not lower.
        var remoteList = remoteVersion.split(".")
        var localList = PackageUtils.version.split(".")
        if (remoteList[0].toInt() > localList[0].toInt()){
            return true
        }else if (remoteList[1].toInt() > localList[1].toInt() && remoteList[0].toInt() >= localList[0].toInt()){
            return true
        }else if (remoteList[2].toInt() > localList[2].toInt() && remoteList[0].toInt() >= localList[0].toInt() && remoteList[1].toInt() >= localList[1].toInt()){
            return true
        }else{
            return false
        }
    }

    fun jump(){
        // isNullOrEmpty also covers a null startBean.
        if (!ApplicationRuntime.startBean?.startImage.isNullOrEmpty()){
            jump2StartAD(ApplicationRuntime.startBean?.startImage!!)
        }else{
            jump2Main()
        }
    }

    fun jump2StartAD(imgUrl: String){
        // After three seconds the view opens the ad with the given URL; mRootView?. skips the call
        // when no view is set.
        Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: Consumer<Long> {
                override fun accept(t: Long?) {
                    mRootView?.jump2AD(imgUrl)
                }
            })
    }

    fun jump2Main(){
        // Uses the same three-second delay as the ad path.
        Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: Consumer<Long> {
                override fun accept(t: Long?) {
                    mRootView?.jump2Main()
                }
            })
    }

}

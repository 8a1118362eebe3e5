/*
 * Base presenter, generic over its view T and model M. The constructor stores the view at once,
 * while the repository, model and application arrive later by field injection.
 */
package com.syvovo.uauslese.baselib.base

import android.app.Application

import com.syvovo.uauslese.baselib.net.RepositoryManager

import javax.inject.Inject

import kotlin.jvm.JvmField

open class BasePresenter<T, M>(rootView: T) {

    @Inject
    @JvmField
    var mRepositoryManager: RepositoryManager?=null

    @Inject
    @JvmField
    var mModel: M?=null

    @Inject
    @JvmField
    var mRootView: T?=null

    @Inject
    @JvmField
    var mApplication:Application?=null

    init {
        mRootView = rootView
    }


}

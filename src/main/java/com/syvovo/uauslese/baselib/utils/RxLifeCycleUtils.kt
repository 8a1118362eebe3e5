/*
 * Builds an RxLifecycle transformer that ends an Observable when the given view's lifecycle ends.
 * The view's runtime type decides whether the activity or the fragment binding is used.
 */
package com.syvovo.uauslese.baselib.utils

import android.support.v4.app.FragmentActivity

import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.base.BaseView
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.android.RxLifecycleAndroid

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

class RxLifeCycleUtils {

    companion object {

        /**
         * 使用此方法必须继承 [com.syvovo.uauslese.baselib.base.BaseActivity] 或者
         * [com.syvovo.uauslese.baselib.base.BaseFragment]
         *
         * @param view view
         * @param <T> 泛型
         * @return [LifecycleTransformer] 将该变换器传入 [Observable.compose]
         */
        fun <T : Any> bindToLifecycle(view: BaseView): ObservableTransformer<T,T> {
            // The branch tests FragmentActivity, then casts to BaseActivity. Every other view is
            // cast to BaseFragment, so a BaseView that is neither fails one of these casts at
            // runtime.
            if (view is FragmentActivity) {
              return RxLifecycleAndroid.bindActivity((view as BaseActivity<*>).provideLifecycleSubject())
            }
            return  RxLifecycleAndroid.bindFragment((view as BaseFragment<*>).provideLifecycleSubject())
        }
    }

}

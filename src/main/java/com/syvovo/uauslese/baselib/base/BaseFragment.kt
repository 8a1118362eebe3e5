/*
 * Wraps every subclass layout inside a shared frame that also holds a loading overlay, pushes each
 * lifecycle callback into a BehaviorSubject for lifecycle binding, and loads data lazily. The hook
 * fetchData runs only when two things are true: onActivityCreated has marked the view ready, and
 * the fragment is visible. Visibility comes from setUserVisibleHint, or from onResume when
 * isActivityFragment is true. Once data has loaded, isDataInitiated blocks further loads.
 */
package com.syvovo.uauslese.baselib.base

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.airbnb.lottie.LottieAnimationView
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.base.lifecycle.Lifecycleable
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoRelativeLayout
import com.syvovo.uauslese.baselib.widget.autolayout.attr.PaddingTopAttr
import com.syvovo.uauslese.baselib.widget.autolayout.utils.AutoLayoutHelper
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import javax.inject.Inject

import kotlin.jvm.JvmField

abstract class BaseFragment<T> : Fragment(), Lifecycleable<FragmentEvent> {

    /**
     * These three flags gate prepareFetchData together, and nothing here resets isDataInitiated
     * once it is set.
     */
    var isViewInitiated: Boolean = false
    var isVisibleToUser: Boolean = false
    var isDataInitiated: Boolean = false
    /**
     * Filled by field injection and null until that has happened, so subclasses must handle null
     * before injection.
     */
    @JvmField
    @Inject
    var mPresenter: T?=null
    lateinit var mContentView: View
    /**
     * BehaviorSubject replays the latest event to new subscribers, so a binding made mid-lifecycle
     * still sees the current state.
     */
    private val mLifecycleSubject = BehaviorSubject.create<FragmentEvent>()
    /**
     * When true, onResume itself marks the fragment visible instead of waiting for
     * setUserVisibleHint.
     */
    var isActivityFragment = true
    /**
     * Outer root returned from onCreateView, with mContentView placed inside it; both are lateinit
     * and throw if touched before onCreateView.
     */
    lateinit var localContentView: View
    var loadingDialog: LottieAnimationView? = null

    var mAppComponent: AppComponent?=null
    override fun provideLifecycleSubject(): Subject<FragmentEvent> {
        return mLifecycleSubject
    }

    abstract fun getLayout():Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mLifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    /**
     * The shared frame is inflated first and the subclass layout second, with attachToRoot false,
     * so that it can be added into content_frame by hand.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mAppComponent = AppUtils.component
        localContentView = inflater.inflate(R.layout.layout_fragmentbase, container, false)
        mContentView = inflater.inflate(getLayout(),container,false)
        localContentView.findViewById<ViewGroup>(R.id.content_frame).addView(mContentView)
        initPadding(localContentView)
        mLifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
        return localContentView
    }

    /**
     * Does nothing if the frame has no header; otherwise the cast requires AutoLayoutParams and
     * throws ClassCastException on any other params type.
     */
    private fun initPadding(view:View?){
        val layout = view?.findViewById<AutoRelativeLayout>(R.id.layout_page_header_top)
        if (layout != null) {
            // Push the page header below the status bar
            (layout.layoutParams as AutoLayoutHelper.AutoLayoutParams).autoLayoutInfo
                .addAttr(PaddingTopAttr(DeviceUtils().getDimensionPixelSize(AppUtils.app) + 10,0,0))
        }
    }

    /**
     * Throws instead of returning null when called outside the view's lifetime.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment " + this + " has no view")

    /**
     * Override point for loading; it is reached only through prepareFetchData, never straight from
     * a lifecycle callback.
     */
    open fun fetchData() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A visibility hint that arrives before this point cannot load yet, because the view is
        // not ready, so loading is retried here.
        isViewInitiated = true
        prepareFetchData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // Hiding only clears the flag, and loaded data is not discarded.
        if (isVisibleToUser) {
            prepareFetchData()
        }

    }

    override fun onStart() {
        super.onStart()
        mLifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onResume() {
        super.onResume()
        mLifecycleSubject.onNext(FragmentEvent.RESUME)
        // Fragments that are not activity fragments get visibility only from setUserVisibleHint,
        // for example from a pager.
        if (!isActivityFragment) return
        setUserVisibleHint(true)
        prepareFetchData()
    }

    /**
     * Teardown events are emitted before super, so subscribers bound to them are disposed while
     * the fragment is still in its previous state.
     */
    override fun onPause() {
        mLifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        mLifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDestroy() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    override fun onDetach() {
        mLifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    /**
     * Example: the hint turns true before the view is ready, so the check fails on
     * isViewInitiated. onActivityCreated sets that flag and, since the fragment is still visible,
     * loads. A later hint of true fails on isDataInitiated.
     */
    private fun prepareFetchData(forceUpdate: Boolean) {
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData()
            isDataInitiated = true
        }
    }

    private fun prepareFetchData() {
        prepareFetchData(false)
    }

    fun isActivityFragment(isActivityFragment: Boolean) {
        this.isActivityFragment = isActivityFragment
    }


    /**
     * Requires onCreateView to have run. The animation view is looked up once and cached in
     * loadingDialog.
     */
    open fun showLoading() {

        this.localContentView.findViewById<View>(R.id.loading_frame).visibility = View.VISIBLE
        if (null == loadingDialog) {
            loadingDialog = localContentView.findViewById<View>(R.id.loading_frame).findViewById<LottieAnimationView>(R.id.animation_loading)
        }
        loadingDialog?.playAnimation()

    }

    /**
     * Looks the animation view up too, so that hiding works even if showLoading never ran.
     */
    open fun hideLoading() {
        if (null == loadingDialog) {
            loadingDialog = localContentView.findViewById<View>(R.id.loading_frame).findViewById<LottieAnimationView>(R.id.animation_loading)
        }
        loadingDialog?.cancelAnimation()
        this.localContentView.findViewById<View>(R.id.loading_frame).visibility = View.GONE
    }
}

/*
 * A load-more footer for the refresh layout that shows the Lottie loading animation from the
 * shared dialog_loading layout. Each constructor inflates that layout, keeps its animation view in
 * lottieAnimator and sets a minimum height. The refresh layout then calls onStartAnimator to play
 * the animation and onFinish to rewind it and stop it. The other callbacks are left empty.
 * Horizontal drag is declined, and setNoMoreData returns false.
 */
package com.syvovo.uauslese.baselib.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.airbnb.lottie.LottieAnimationView
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class JingpinFooter : AutoLinearLayout, RefreshFooter {
    /**
     * Set in init by looking up animation_loading in the inflated layout; the safe calls below
     * skip the animation if that lookup returned null.
     */
    var lottieAnimator: LottieAnimationView? = null

    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context?, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(context)
    }

    @SuppressLint("InflateParams")
    fun init(context: Context?) {
        gravity = Gravity.CENTER
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null) as LinearLayout
        lottieAnimator = view.findViewById(R.id.animation_loading)
        addView(view)
        minimumHeight = 240
    }

    /**
     * Translate makes the footer move along with the content as it is pulled, rather than staying
     * fixed behind it.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    /**
     * Rewinds to frame zero before cancelling, so the next load starts from the first frame. The
     * returned 500 is the delay the layout waits before finishing.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        lottieAnimator?.setProgress(0f)
        lottieAnimator?.cancelAnimation()
        return 500
    }

    override fun getView(): View {
        return this
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Plays with no isAnimating check, unlike the header, because nothing in this footer
        // starts the animation earlier.
        lottieAnimator?.playAnimation()
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
        }
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }


    override fun setPrimaryColors(vararg colors: Int) {

    }

    /**
     * Returning false leaves the no-more-data state unhandled by this footer.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return false
    }
}

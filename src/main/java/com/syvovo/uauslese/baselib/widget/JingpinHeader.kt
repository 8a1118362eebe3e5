/*
 * A pull-to-refresh header built on the same Lottie loading view as the footer, with an animation
 * that follows the drag. While the pull is below the header's full height, onMoving scrubs the
 * animation to the drag fraction. Past that height, onMoving lets it play. When refreshing starts,
 * onStartAnimator plays the animation only if it is not already running. onFinish rewinds the
 * animation to frame zero and stops it. The remaining callbacks do nothing.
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
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class JingpinHeader : AutoLinearLayout, RefreshHeader {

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
        // The field stays null if animation_loading is missing from dialog_loading.
        lottieAnimator = view.findViewById(R.id.animation_loading)
        addView(view)
        minimumHeight = 240
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        lottieAnimator?.setProgress(0f)
        lottieAnimator?.cancelAnimation()
        // Same reset as the footer: rewind, stop, then report 500 as the delay before the layout
        // finishes.
        return 500
    }

    override fun getView(): View {
        return this
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Skips playAnimation when onMoving already started it after the pull passed full height,
        // so the animation is not restarted mid-loop.
        if (!(lottieAnimator != null && lottieAnimator!!.isAnimating)) {
            lottieAnimator?.playAnimation()
        }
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
        // percent is the pull distance over header height. At 0.4 the animation is paused and
        // shown 40% through, so dragging back and forth scrubs it.
        if (percent < 1) {
            if (lottieAnimator!!.isAnimating) {
                // Cancelling first stops a running animation from overriding the progress set
                // next, for example when the user drags back below full height.
                lottieAnimator?.cancelAnimation()
            }
            lottieAnimator?.progress = percent
        } else {
            // At percent 1 or more the animation runs freely, and the check keeps repeated
            // onMoving calls from restarting it.
            if (!lottieAnimator!!.isAnimating) {
                lottieAnimator?.playAnimation()
            }
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun setPrimaryColors(vararg colors: Int) {

    }
}

/*
 * A focusable PopupWindow with a builder. The Builder collects content, size, dim level, outside
 * touch and animation. create() builds the window and hands its content view to the listener.
 * Showing sets the activity window's alpha to the dim level, and dismissing sets it back to 1.0.
 */
package com.syvovo.uauslese.baselib.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * PopupWindow built from a layout id or a view. While shown it dims the activity behind it to the
 * background level; the ViewInterface gets the content view once, at create().
 */
class CommonPopupWindow private constructor(private val context: Context, contentView: View, width: Int, height: Int) :
    PopupWindow(contentView, width, height, true) {

    private var backGroundLevel = 1.0f

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        setWindowAlpha(backGroundLevel)
        super.showAtLocation(parent, gravity, x, y)
    }

    /**
     * An outside touch also dismisses through dismiss(), so the alpha is restored on that path
     * too.
     */
    override fun dismiss() {
        super.dismiss()
        setWindowAlpha(1.0f)
    }

    private fun setWindowAlpha(alpha: Float) {
        // Only an Activity has a window to dim; with any other context, showing and dismissing
        // leave the alpha alone.
        val window = (context as? Activity)?.window ?: return
        val params = window.attributes
        params.alpha = alpha
        window.attributes = params
    }

    class Builder(private val context: Context) {
        private var layoutResId = 0
        private var view: View? = null
        private var width = ViewGroup.LayoutParams.MATCH_PARENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var backGroundLevel = 1.0f
        private var outsideTouchable = true
        /**
         * -1 means none was set, and create() then keeps PopupWindow's default animation.
         */
        private var animationStyle = -1
        private var listener: ViewInterface? = null

        /**
         * The two setView overloads clear each other, so the one called last wins.
         */
        fun setView(layoutResId: Int): Builder {
            this.layoutResId = layoutResId
            this.view = null
            return this
        }

        fun setView(view: View): Builder {
            this.view = view
            this.layoutResId = 0
            return this
        }

        fun setWidthAndHeight(width: Int, height: Int): Builder {
            this.width = width
            this.height = height
            return this
        }

        /** Alpha of the activity behind the popup while it is shown, 1.0 for no dimming. */
        fun setBackGroundLevel(level: Float): Builder {
            backGroundLevel = level
            return this
        }

        fun setOutsideTouchable(touchable: Boolean): Builder {
            outsideTouchable = touchable
            return this
        }

        fun setAnimationStyle(animationStyle: Int): Builder {
            this.animationStyle = animationStyle
            return this
        }

        fun setViewOnClickListener(listener: ViewInterface): Builder {
            this.listener = listener
            return this
        }

        fun create(): CommonPopupWindow {
            // One setView must be called before create(); otherwise layout id 0 is inflated, which
            // throws.
            val contentView = view ?: LayoutInflater.from(context).inflate(layoutResId, null)
            val popupWindow = CommonPopupWindow(context, contentView, width, height)
            popupWindow.backGroundLevel = backGroundLevel
            // A background is needed for touches outside to reach the popup and dismiss it.
            popupWindow.setBackgroundDrawable(ColorDrawable(0))
            popupWindow.isOutsideTouchable = outsideTouchable
            if (animationStyle != -1) {
                popupWindow.animationStyle = animationStyle
            }
            // Runs before the popup is shown, with layoutResId 0 when a view was passed in; click
            // handlers on the content are wired here.
            listener?.getChildView(contentView, layoutResId, popupWindow)
            return popupWindow
        }
    }
}

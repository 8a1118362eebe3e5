package com.syvovo.uauslese.base.view.ItemDecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.annotation.DimenRes
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A line of one colour below every row of a vertical list.
 */
class DividerDecorationBuilder(private val height: Int, color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), (top + height).toFloat(), paint)
        }
    }

    class Builder(private val context: Context) {
        private var height = 1
        private var color = 0

        /** The line's height, from a dimension resource. */
        fun setHeight(@DimenRes id: Int): Builder {
            height = context.resources.getDimensionPixelSize(id)
            return this
        }

        fun setColor(color: Int): Builder {
            this.color = color
            return this
        }

        fun build(): DividerDecorationBuilder = DividerDecorationBuilder(height, color)
    }
}

/*
 * A vertical RecyclerView picker that snaps rows into alignment when scrolling stops and enlarges
 * the middle fully visible row. onScrolled adds each scroll delta to offsetY and caches the row
 * height. It then scales the rows and recomputes currentPosition. onScrollStateChanged waits for
 * the idle state, measures how far the first visible row is clipped, and smooth-scrolls to the
 * nearer row edge. A LinearLayoutManager must be set before any scroll, because both handlers use
 * linearLayoutManager.
 */
package com.syvovo.uauslese.baselib.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.Log

class PickerRecyclerView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    // Recomputed in onScrolled as the midpoint of the first and last fully visible positions.
    var currentPosition = 4
    internal lateinit var linearLayoutManager: LinearLayoutManager
    var itemHeight: Int = 0
    // Running total of vertical scroll deltas; zero means the list is at its starting offset.
    internal var offsetY: Int = 0
    // Cached from the first row measured and then reused for every snap, which treats all rows as
    // the same height.
    internal var viewHeight: Int = 0

    init {
        init()
    }

    override fun setLayoutManager(layout: RecyclerView.LayoutManager?) {
        super.setLayoutManager(layout)
        // The cast throws ClassCastException for any other layout manager type.
        linearLayoutManager = layout as LinearLayoutManager
    }

    override fun onScrollStateChanged(state: Int) {
        Log.d("devlog", "state:" + state)
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            //停止滚动
            val firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            // 取得第一个可见item position
            val firstItem = linearLayoutManager.findViewByPosition(firstItemPosition) ?: return
            // The first visible row's top is zero or negative, and its magnitude is how far the
            // row is hidden above the view.
            val top = firstItem.top
            if (viewHeight == 0) {
                viewHeight = firstItem.height
            }
            if (top == 0)
                return
            // With viewHeight 100, top -20 scrolls back by 20; top -60 scrolls by 40 to align the next
            // item.
            if (-top < viewHeight / 2.0f) {//第一个item是否被遮挡过半
                this.smoothScrollBy(0, top)
            } else {
                // top + viewHeight is positive, so the list scrolls forward to bring the next
                // row's top to the edge.
                this.smoothScrollBy(0, top + viewHeight)
            }

        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        offsetY += dy
        val first = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        val last = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        val firstView = linearLayoutManager.findViewByPosition(first)
        if (viewHeight == 0) {
            viewHeight = firstView?.height ?: 0
        }
        // At the starting offset, the row two after the first fully visible one is enlarged to 2.
        if (offsetY == 0) {
            val secondItem = linearLayoutManager.findViewByPosition(first + 2)
            secondItem?.scaleX = 2f
            secondItem?.scaleY = 2f
        }
        if (first <= last) {
            for (i in first..last) {
                // The middle row gets scale 2 and the others 1.5. With first 3 and last 7 the
                // midpoint is 5.0, so row 5 is enlarged. With first 3 and last 6 the midpoint is
                // 4.5, no row matches, and all rows get 1.5.
                val scale = if (i.toFloat() == Math.abs(first + last.toFloat()) / 2) {
                    2f
                } else {
                    1.5f
                }
                linearLayoutManager.findViewByPosition(i)!!.scaleX = scale
                linearLayoutManager.findViewByPosition(i)!!.scaleY = scale
            }
        }
        // Integer division rounds down, so first 3 and last 6 give position 4.
        currentPosition = (linearLayoutManager.findFirstCompletelyVisibleItemPosition() + linearLayoutManager.findLastCompletelyVisibleItemPosition()) / 2
    }

    private fun init() {
    }
}

/*
 * Places the children supplied by a FlexGridViewAdapter into rows of a fixed column count. Each
 * child is positioned inside this frame layout through its top and left margins. setAdapter links
 * the adapter back to this view, so its notifyDatasetChanged can call show, which clears every
 * child and rebuilds the grid. Each child keeps its own measured size, so columns line up only
 * when the children share a width.
 */
package com.syvovo.uauslese.base.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoFrameLayout

class FlexGridView(context: Context?, attr: AttributeSet?) : AutoFrameLayout(context, attr) {

    private val deviceUtils = DeviceUtils()
    private var mGapSize: Int = 0
    private var mCol: Int = 1
    private var mPaddingTop = 0
    private var mPaddingBottom = 0
    private var adapter: FlexGridViewAdapter? = null

    init {
        // Needs a non-null context and attribute set, because the !! operators throw otherwise.
        // The padding values are read as integers and passed through deviceUtils.getRealPix.
        val typedArray = context!!.obtainStyledAttributes(attr!!, R.styleable.flexgridview)
        mPaddingTop = deviceUtils.getRealPix(typedArray.getInt(R.styleable.flexgridview_paddingTop, 0))
        mPaddingBottom = deviceUtils.getRealPix(typedArray.getInt(R.styleable.flexgridview_paddingBottom, 0))
        typedArray.recycle()
    }

    fun setAdapter(adapter: FlexGridViewAdapter) {
        this.adapter = adapter
        adapter.setParent(this)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Does nothing without an adapter. The gap and column count are read again on every call, and
     * a column count of zero makes the modulo checks throw.
     */
    fun show() {
        val adapter = adapter
        if (adapter == null)
            return
        removeAllViews()
        mGapSize = adapter.getGapSize()
        mCol = adapter.getColunm()

        var currentX = 0
        var currentY = mPaddingTop
        var rowHeight = 0
        val cCount = adapter.getViewCount()
        for (index in 0 until cCount) {
            val child = adapter.getView(this, index)
            // Unspecified specs let each child report its natural size, which then becomes its
            // layout size.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val childW = child.measuredWidth
            val childH = child.measuredHeight

            // Each row starts every mCol items. Y grows by the height of the previous row's tallest
            // item plus the gap. For example, with mCol 3, row height 100 and gap 10, index 3 is
            // placed at mPaddingTop + 110.
            if (index % mCol == 0 && index != 0)
                currentY += rowHeight + mGapSize

            // X restarts at each row's first item and then grows by width plus gap, so widths 50
            // and 60 with gap 10 put the third item at 130.
            if (index % mCol == 0)
                currentX = 0

            var lp = LayoutParams(childW, childH)
            lp.topMargin = currentY
            lp.leftMargin = currentX
            Log.d("imagePos", "w:$childW,h:$childH,x:$currentX,y:$currentY,g:$mGapSize")
            child.layoutParams = lp
            currentX += childW + mGapSize
            // The first item of a row resets the row height, and later items raise it to the
            // tallest so far, which the next row's Y step uses.
            rowHeight = if (index % mCol == 0) childH else maxOf(rowHeight, childH)
            addView(child)
        }
        invalidate()
    }
}

/*
 * Draws a column of letters onto an ImageView and reports which one a finger lands on. loadSet
 * appends the strings and sets the listener. onDraw lays the letters out, sized from the screen
 * width, and records the top anchor in baseArchorY. onTouchEvent turns the y of an ACTION_DOWN
 * into a list index using w and that anchor, so taps only map correctly after a draw.
 */
package com.syvovo.uauslese.baselib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils

class AlphabaticView : ImageView {
    val paint = TextPaint()
    val deviceUtil = DeviceUtils()

    var charList = mutableListOf<String>()

    var baseArchorY: Int = 0

    var listener: OnAlphabatClickedListener? = null

    var w: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        w = deviceUtil.getDisplayMetrics(AppUtils.getApp()).widthPixels
        // sizes are scaled from a 1242px-wide design
        val textSize = w * 42 / 1242
        // A row pitch is 42 + 32 = 74 design pixels, the same pitch onTouchEvent divides by.
        val chartDistance = w * 32 / 1242

        val cW = canvas!!.width
        // Centres the column by treating each letter as textSize wide.
        val baseX = cW / 2 - textSize / 2
        var baseY = w * 420 / 1242
        baseArchorY = baseY

        paint.textSize = textSize.toFloat()
        paint.color = Color.parseColor("#119dfc")

        if (charList.size == 0) {
            return
        }

        for (char in charList) {
            canvas.drawText(char, baseX.toFloat(), baseY.toFloat(), paint)
            baseY += textSize + chartDistance
        }
    }

    fun loadSet(list: List<String>, listener: OnAlphabatClickedListener) {
        // Appends to charList without clearing it, so a second call adds the letters again after
        // the first set.
        list.forEach { i ->
            this@AlphabaticView.charList.add(i)
        }

        this.listener = listener

        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {

                // On a 1242px-wide screen the anchor is 420 and the pitch is 74, so a tap at y=568
                // gives 2.0. This becomes index 3 below.
                val position = (event.y - baseArchorY) / (w * 74 / 1242)


                val index = if (position - 1 < charList.size) {
                    ((event.y - baseArchorY) / (w * 74 / 1242) + 1).toInt()
                } else {
                    charList.size - 1
                }

                if (charList.size == 0) {

                } else {
                    // coerceIn clamps the index, so taps above the anchor or below the last letter
                    // pick the first or last entry.
                    listener!!.onAlphaClicked(charList[index.coerceIn(0, charList.size - 1)])

                }

            }
        }
        // Returns true for every event, so this view consumes all touches.
        return true
    }


    interface OnAlphabatClickedListener {
        fun onAlphaClicked(index: String)
    }
}

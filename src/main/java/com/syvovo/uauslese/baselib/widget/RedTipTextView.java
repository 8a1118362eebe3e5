/*
 * Text view that draws a small red filled dot near its top-right corner over its text. The dot is
 * shown by default and is toggled with setPointVisibility.
 */
package com.syvovo.uauslese.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

public class RedTipTextView extends AppCompatTextView {

    public RedTipTextView(Context context) {
        super(context);
    }

    public RedTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedTipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Only View.VISIBLE draws the dot; INVISIBLE and GONE both hide it while the text view itself
     * stays shown.
     */
    private int tipVisibility=View.VISIBLE;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(tipVisibility==View.VISIBLE){
            int width=getWidth();
            Paint p=new Paint();
            p.setStrokeWidth(3);
            p.setColor(Color.parseColor("#fb3d3d"));
            p.setAntiAlias(true);
            p.setDither(true);
            p.setStyle(Paint.Style.FILL_AND_STROKE);
            // With radius 8 and a 3px stroke, the dot reaches 9.5px from its center at (width-10,
            // 12), so it spans from width-19.5 to width-0.5 across and from 2.5 to 21.5 down.
            canvas.drawCircle(width-10,12,8,p);
        }
    }

    public void setPointVisibility(int visibility){
        this.tipVisibility=visibility;
        // Requests a redraw so the new dot state appears without waiting for a text change.
        invalidate();
    }
}

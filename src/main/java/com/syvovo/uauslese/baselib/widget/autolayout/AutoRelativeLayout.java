/*
 * A RelativeLayout that scales the px sizes its children give in XML from the design to the
 * screen. The inflater gets the nested LayoutParams from generateLayoutParams, and that
 * constructor collects the child's px sizes into an AutoLayoutInfo. At the start of each onMeasure
 * the AutoLayoutHelper applies them to the children, and only then does RelativeLayout lay them
 * out.
 */
package com.syvovo.uauslese.baselib.widget.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.syvovo.uauslese.baselib.widget.autolayout.utils.AutoLayoutHelper;
import com.syvovo.uauslese.baselib.widget.autolayout.utils.AutoLayoutInfo;

/**
 * RelativeLayout whose children's px sizes from the layout XML are scaled from the design to the screen.
 */
public class AutoRelativeLayout extends RelativeLayout {

    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This must come before super.onMeasure, which reads the children's LayoutParams. Scaling
        // after it would take effect one pass late.
        mHelper.adjustChildren();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {

        private final AutoLayoutInfo mAutoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            mAutoLayoutInfo = new AutoLayoutInfo();
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams source) {
            // The copy constructors keep the source's sizes but start a new, empty info, so no
            // scaling data is carried over.
            super(source);
            mAutoLayoutInfo = new AutoLayoutInfo();
        }

        public LayoutParams(android.view.ViewGroup.MarginLayoutParams source) {
            super(source);
            mAutoLayoutInfo = new AutoLayoutInfo();
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return mAutoLayoutInfo;
        }
    }
}

package com.syvovo.uauslese.baselib.widget.autolayout.attr;

import android.util.DisplayMetrics;
import android.view.View;

import com.syvovo.uauslese.baselib.widget.autolayout.utils.AutoUtils;

/**
 * One size of a view given in design pixels. baseWidth / baseHeight are the width / height of the
 * design the value is taken from; 0 for both means the app's design, 1242 px wide.
 */
public abstract class AutoAttr {

    protected final int pxVal;
    protected final int baseWidth;
    protected final int baseHeight;

    public AutoAttr(int pxVal, int baseWidth, int baseHeight) {
        this.pxVal = pxVal;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
    }

    /** The value in pixels of the view's screen (for the app's design as DeviceUtils.getRealPix). */
    public int getRealVal(View view) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        if (baseWidth > 0) {
            return pxVal * metrics.widthPixels / baseWidth;
        }
        if (baseHeight > 0) {
            return pxVal * metrics.heightPixels / baseHeight;
        }
        return AutoUtils.getRealPix(view, pxVal);
    }

    public void apply(View view) {
        execute(view, getRealVal(view));
    }

    protected abstract void execute(View view, int val);
}

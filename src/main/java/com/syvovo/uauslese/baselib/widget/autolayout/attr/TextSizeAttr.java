/*
 * Scaled text size, for TextViews only; other views are left alone.
 */
package com.syvovo.uauslese.baselib.widget.autolayout.attr;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class TextSizeAttr extends AutoAttr {

    public TextSizeAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    protected void execute(View view, int val) {
        // The unit is PX so the already scaled value is not scaled again by screen density.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, val);
        }
    }
}

/*
 * Scaled width: sets LayoutParams.width to the screen pixel value; the Auto* layouts call it
 * before measuring, so it is used.
 */
package com.syvovo.uauslese.baselib.widget.autolayout.attr;

import android.view.View;
import android.view.ViewGroup;

public class WidthAttr extends AutoAttr {

    public WidthAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    protected void execute(View view, int val) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = val;
    }
}

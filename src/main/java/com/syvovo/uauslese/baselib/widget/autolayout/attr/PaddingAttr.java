/*
 * Scaled padding on one side of a view.
 */
package com.syvovo.uauslese.baselib.widget.autolayout.attr;

import android.view.View;

/** Padding on one side: one of LEFT, TOP, RIGHT, BOTTOM. */
public class PaddingAttr extends AutoAttr {

    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    private final int side;

    public PaddingAttr(int side, int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
        this.side = side;
    }

    @Override
    protected void execute(View view, int val) {
        // The other three sides keep their current padding, so the four attrs added for padding
        // set all sides one after another, and a side applied later overrides an earlier one.
        int l = side == LEFT ? val : view.getPaddingLeft();
        int t = side == TOP ? val : view.getPaddingTop();
        int r = side == RIGHT ? val : view.getPaddingRight();
        int b = side == BOTTOM ? val : view.getPaddingBottom();
        view.setPadding(l, t, r, b);
    }
}

/*
 * Scaled margin on one side, written into the view's MarginLayoutParams.
 */
package com.syvovo.uauslese.baselib.widget.autolayout.attr;

import android.view.View;
import android.view.ViewGroup;

/** Margin on one side: one of LEFT, TOP, RIGHT, BOTTOM. */
public class MarginAttr extends AutoAttr {

    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    /**
     * One of LEFT to BOTTOM; execute treats any other value as BOTTOM.
     */
    private final int side;

    public MarginAttr(int side, int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
        this.side = side;
    }

    @Override
    protected void execute(View view, int val) {
        // Views whose params carry no margins are left unchanged instead of failing the cast.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Only the chosen side changes, so the four attrs made for layout_margin each set one
        // side.
        switch (side) {
            case LEFT: lp.leftMargin = val; break;
            case TOP: lp.topMargin = val; break;
            case RIGHT: lp.rightMargin = val; break;
            default: lp.bottomMargin = val; break;
        }
    }
}

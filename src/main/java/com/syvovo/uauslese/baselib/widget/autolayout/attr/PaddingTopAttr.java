/*
 * A PaddingAttr fixed to the top side; other sides stay unchanged.
 */
package com.syvovo.uauslese.baselib.widget.autolayout.attr;

public class PaddingTopAttr extends PaddingAttr {

    public PaddingTopAttr(int pxVal, int baseWidth, int baseHeight) {
        super(TOP, pxVal, baseWidth, baseHeight);
    }
}

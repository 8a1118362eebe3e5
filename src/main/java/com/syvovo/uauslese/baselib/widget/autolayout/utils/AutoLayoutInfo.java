package com.syvovo.uauslese.baselib.widget.autolayout.utils;

import android.view.View;

import com.syvovo.uauslese.baselib.widget.autolayout.attr.AutoAttr;

import java.util.ArrayList;
import java.util.List;

/**
 * The design-pixel sizes of one child, kept in its LayoutParams and applied by the parent on each
 * measure. Attrs are applied in the order they were added, so a later one wins on the same side.
 */
public class AutoLayoutInfo {

    private final List<AutoAttr> autoAttrs = new ArrayList<>();

    public void addAttr(AutoAttr autoAttr) {
        autoAttrs.add(autoAttr);
    }

    public void fillAttrs(View view) {
        for (AutoAttr autoAttr : autoAttrs) {
            autoAttr.apply(view);
        }
    }
}

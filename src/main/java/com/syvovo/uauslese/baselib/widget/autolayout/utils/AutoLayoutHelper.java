/*
 * Holds the work the Auto* layouts share. At inflation, getAutoLayoutInfo reads a child's XML
 * attributes, keeps only those given in px, and turns each one into an AutoAttr of the right kind.
 * These go into an AutoLayoutInfo that is stored in the child's LayoutParams. At measure time,
 * adjustChildren walks the host's children and applies each stored info, which recomputes the
 * screen values from the design px. The two steps meet only through the AutoLayoutParams
 * interface.
 */
package com.syvovo.uauslese.baselib.widget.autolayout.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.syvovo.uauslese.baselib.widget.autolayout.attr.HeightAttr;
import com.syvovo.uauslese.baselib.widget.autolayout.attr.MarginAttr;
import com.syvovo.uauslese.baselib.widget.autolayout.attr.PaddingAttr;
import com.syvovo.uauslese.baselib.widget.autolayout.attr.TextSizeAttr;
import com.syvovo.uauslese.baselib.widget.autolayout.attr.WidthAttr;

import java.util.Arrays;

/**
 * Shared work of the Auto* layouts: reads the sizes a child gives in px in its layout XML (design
 * pixels) into an AutoLayoutInfo, and scales the children to the screen before they are measured.
 */
public class AutoLayoutHelper {

    /**
     * Implemented by the Auto* layouts' LayoutParams; it is how adjustChildren finds a child's
     * stored sizes.
     */
    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }

    /**
     * The attributes looked up. TypedArray index i matches ATTRS[i] only because the switch below
     * reads ids from this same sorted array.
     */
    private static final int[] ATTRS = {
            android.R.attr.textSize,
            android.R.attr.padding,
            android.R.attr.paddingLeft,
            android.R.attr.paddingTop,
            android.R.attr.paddingRight,
            android.R.attr.paddingBottom,
            android.R.attr.layout_width,
            android.R.attr.layout_height,
            android.R.attr.layout_margin,
            android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight,
            android.R.attr.layout_marginBottom,
    };

    static {
        // obtainStyledAttributes wants the attr ids in ascending order
        Arrays.sort(ATTRS);
    }

    /**
     * The layout whose direct children are adjusted; grandchildren are left to their own parent.
     */
    private final ViewGroup host;

    public AutoLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /** Applies each child's AutoLayoutInfo; the Auto* layouts call it first in onMeasure. */
    public void adjustChildren() {
        for (int i = 0, n = host.getChildCount(); i < n; i++) {
            View view = host.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Children whose params are not AutoLayoutParams, for example a child given a plain
            // LinearLayout.LayoutParams, are skipped.
            if (params instanceof AutoLayoutParams) {
                AutoLayoutInfo info = ((AutoLayoutParams) params).getAutoLayoutInfo();
                if (info != null) {
                    info.fillAttrs(view);
                }
            }
        }
    }

    /** The sizes given in px among the child's attributes; other units are left to Android. */
    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        AutoLayoutInfo info = new AutoLayoutInfo();
        // A null set, as for a view built in code, gives an empty info that scales nothing.
        if (attrs == null) {
            return info;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        TypedValue value = new TypedValue();
        for (int i = 0; i < ATTRS.length; i++) {
            // Skips unset attributes and anything that is not a px dimension, so dp, sp,
            // match_parent and wrap_content keep Android's own handling.
            if (!array.getValue(i, value) || value.type != TypedValue.TYPE_DIMENSION
                    || value.getComplexUnit() != TypedValue.COMPLEX_UNIT_PX) {
                continue;
            }
            // For a px value this is the number as written, e.g. 36px gives 36 design pixels.
            int px = array.getDimensionPixelOffset(i, 0);
            // Attrs are added in ascending id order, the sorted order of ATTRS, and AutoLayoutInfo
            // applies them in that order.
            switch (ATTRS[i]) {
                case android.R.attr.textSize:
                    info.addAttr(new TextSizeAttr(px, 0, 0));
                    break;
                case android.R.attr.padding:
                    // padding expands to one attr per side, LEFT through BOTTOM.
                    for (int side = PaddingAttr.LEFT; side <= PaddingAttr.BOTTOM; side++) {
                        info.addAttr(new PaddingAttr(side, px, 0, 0));
                    }
                    break;
                case android.R.attr.paddingLeft:
                    info.addAttr(new PaddingAttr(PaddingAttr.LEFT, px, 0, 0));
                    break;
                case android.R.attr.paddingTop:
                    info.addAttr(new PaddingAttr(PaddingAttr.TOP, px, 0, 0));
                    break;
                case android.R.attr.paddingRight:
                    info.addAttr(new PaddingAttr(PaddingAttr.RIGHT, px, 0, 0));
                    break;
                case android.R.attr.paddingBottom:
                    info.addAttr(new PaddingAttr(PaddingAttr.BOTTOM, px, 0, 0));
                    break;
                case android.R.attr.layout_width:
                    info.addAttr(new WidthAttr(px, 0, 0));
                    break;
                case android.R.attr.layout_height:
                    info.addAttr(new HeightAttr(px, 0, 0));
                    break;
                case android.R.attr.layout_margin:
                    for (int side = MarginAttr.LEFT; side <= MarginAttr.BOTTOM; side++) {
                        info.addAttr(new MarginAttr(side, px, 0, 0));
                    }
                    break;
                case android.R.attr.layout_marginLeft:
                    info.addAttr(new MarginAttr(MarginAttr.LEFT, px, 0, 0));
                    break;
                case android.R.attr.layout_marginTop:
                    info.addAttr(new MarginAttr(MarginAttr.TOP, px, 0, 0));
                    break;
                case android.R.attr.layout_marginRight:
                    info.addAttr(new MarginAttr(MarginAttr.RIGHT, px, 0, 0));
                    break;
                // Every other id in ATTRS has its own case, so only layout_marginBottom lands
                // here.
                default:
                    info.addAttr(new MarginAttr(MarginAttr.BOTTOM, px, 0, 0));
                    break;
            }
        }
        // Frees the TypedArray; it must not be read after this.
        array.recycle();
        return info;
    }
}

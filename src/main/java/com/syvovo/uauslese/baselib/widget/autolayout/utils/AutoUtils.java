package com.syvovo.uauslese.baselib.widget.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovo.uauslese.baselib.R;

/**
 * Scales a view whose parent is not an Auto* layout (e.g. a list item's root): its own sizes are
 * taken as design pixels. Done once per view.
 */
public class AutoUtils {

    /** Design pixels (1242 wide) to pixels of the view's screen, the rule of DeviceUtils.getRealPix. */
    public static int getRealPix(View view, int designPix) {
        return designPix * view.getResources().getDisplayMetrics().widthPixels / 1242;
    }

    public static void autoSize(View view) {
        if (view == null || view.getTag(R.id.autolayout_scaled) != null) {
            return;
        }
        view.setTag(R.id.autolayout_scaled, Boolean.TRUE);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = getRealPix(view, lp.width);
            }
            if (lp.height > 0) {
                lp.height = getRealPix(view, lp.height);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = getRealPix(view, mlp.leftMargin);
                mlp.topMargin = getRealPix(view, mlp.topMargin);
                mlp.rightMargin = getRealPix(view, mlp.rightMargin);
                mlp.bottomMargin = getRealPix(view, mlp.bottomMargin);
            }
        }
        view.setPadding(getRealPix(view, view.getPaddingLeft()), getRealPix(view, view.getPaddingTop()),
                getRealPix(view, view.getPaddingRight()), getRealPix(view, view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getRealPix(view, (int) textView.getTextSize()));
        }
    }
}

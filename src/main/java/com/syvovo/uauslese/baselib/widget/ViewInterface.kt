/*
 * Single-method callback receiving a view, a layout resource id and the owning CommonPopupWindow.
 */
package com.syvovo.uauslese.baselib.widget

import android.view.View

fun interface ViewInterface {
   fun getChildView(view: View?, layoutResId: Int, popupWindow: CommonPopupWindow)
}

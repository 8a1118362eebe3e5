package com.syvovo.uauslese.modulelinker.interfaces

import android.view.View
import android.widget.PopupWindow

/**
 * Receives the popup's possibly null view, its layout id and the PopupWindow handle.
 */
interface OnPopWindowViewListener {
    fun onView(view: View?, layoutResId: Int,popupWindow: PopupWindow)
}

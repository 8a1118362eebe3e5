/*
 * Takes a vertical scroll position that shows or hides the back-to-top button.
 */
package com.syvovo.uauslese.baselib.utils

interface OnScroll {
   fun onScroll(scrollY:Int)
}

/*
 * Callback that receives the chosen value and its index from a bottom-sheet selection.
 */
package com.syvovo.uauslese.modulelinker.interfaces

interface BottomSheetConfirmedListener {
    fun onDataSelected(value:String, pos:Int)
}

/*
 * Lets callers change a page header's title, right text and right image, and show or hide its
 * parts.
 */
package com.syvovo.uauslese.baselib.jsbridge

interface HeaderInterface {
    fun changeTitleText(title: CharSequence)
    fun changeRightText(title: CharSequence)
    fun setLeftBtnVisibility(visibility: Int)
    fun setRightBtnVisibility(visibility: Int)
    fun setTitleVisibility(visibility: Int)
    fun setRightTvVisibility(visibility: Int)
    fun setRightImgRes(url:String)
}

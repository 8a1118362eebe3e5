/*
 * Contract for views, each of which must supply a string tag.
 */
package com.syvovo.uauslese.baselib.base

interface BaseView {

    fun getViewTag(): String
}

/*
 * Base for supplying a ChoicerView's fragment: subclasses call notifyChanged to show it and
 * dismiss to close it, and isDestory reports whether dismiss has run.
 */
package com.syvovo.uauslese.baselib.widget.choicer

import android.support.v4.app.Fragment

abstract class ChoicerViewAdapter {

    private var view: ChoicerView? = null

    internal var destory: Boolean = false


    internal fun bindChoiceView(view: ChoicerView) {
        this.view = view
    }

    fun notifyChanged() {
        view?.notifyViewChanged()
    }


    fun dismiss() {
        view?.dismiss()
    }


    fun isDestory() = destory

    abstract fun getFragment(): Fragment
}

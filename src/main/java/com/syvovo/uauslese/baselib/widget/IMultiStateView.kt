package com.syvovo.uauslese.baselib.widget

/**
 * A view with several states, each restyled by the callback configured for it.
 */
interface IMultiStateView {
    fun setState(state: Int)

    fun configState(state: Int, callback: (arg: Any?) -> Unit)
}

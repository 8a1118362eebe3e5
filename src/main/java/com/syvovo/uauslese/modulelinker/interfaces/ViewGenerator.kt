package com.syvovo.uauslese.modulelinker.interfaces

import android.view.View

/**
 * Builds a view from arbitrary data and reports clicks by view id.
 */
interface ViewGenerator {
    fun onViewClick(id: Int)
    fun onGenerateView(data: Any?): View
}

package com.syvovo.uauslese.base.view.ItemDecoration

import android.os.Build
import android.text.Html
import android.text.Spanned

/**
 * Calls whose form depends on the API level.
 */
object APIAdapter {
    /**
     * Html.fromHtml in its flags form from N on, in the old form before.
     */
    @JvmStatic
    fun HtmlFrom(source: String): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        else @Suppress("DEPRECATION") Html.fromHtml(source)
}

package com.syvovo.uauslese.baselib.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

/**
 * HTML text (links, font colours) as a Spanned for a TextView, on every API level.
 */
object HtmlUtils {

    @JvmStatic
    fun fromHtml(html: String): Spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            else @Suppress("DEPRECATION") Html.fromHtml(html)
}

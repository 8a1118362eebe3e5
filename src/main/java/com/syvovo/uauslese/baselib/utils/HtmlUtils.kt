package com.syvovo.uauslese.baselib.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

/**
 * Turns an HTML snippet into styled text for a TextView.
 */
object HtmlUtils {
    @Suppress("DEPRECATION")
    fun fromHtml(html: String): Spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            else Html.fromHtml(html)
}

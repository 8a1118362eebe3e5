package com.syvovo.uauslese.baselib.widget

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View
import com.syvovo.uauslese.baselib.router.RouterUtils
import java.net.URLEncoder

/**
 * Opens [url] when clicked: http(s) links go through the in-app webview route,
 * anything else is handed to the router directly.
 */
class RouterSpan(val activity: Activity, val url: String) : ClickableSpan() {

    override fun onClick(widget: View?) {
        // An empty url opens nothing.
        if (url.isEmpty()) {
            return
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            RouterUtils.execUrl(activity, url)
        } else {
            // Encoded so the target's own query string and slashes travel as one url parameter of
            // the webview route.
            RouterUtils()
                    .activity(activity)
                    .host("webview")
                    .scheme("yplpjingpin")
                    .put("url",URLEncoder.encode(url,"utf-8"))
                    .exec()
        }
    }
}

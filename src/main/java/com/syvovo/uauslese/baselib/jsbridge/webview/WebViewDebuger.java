/*
 * Static debug hook taking a WebView; initDebug's body is empty.
 */
package com.syvovo.uauslese.baselib.jsbridge.webview;

import com.tencent.smtt.sdk.WebView;

public class WebViewDebuger {
    public static void initDebug(WebView webView) {
    }
}

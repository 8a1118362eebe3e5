/*
 * Shows a page's JavaScript alert as a short MessageBox on the activity and confirms it at once,
 * so the page's script continues without waiting for a tap. With no activity, or one that is
 * finishing, the base client handles the alert.
 */
package com.syvovo.uauslese.baselib.jsbridge;

import android.app.Activity;
import android.widget.Toast;

import com.syvovo.uauslese.baselib.widget.dialog.MessageBox;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Chrome client of the bridge's pages: a page's alert is shown as a short message on the activity.
 */
public class MyWebClient extends WebChromeClient {
    protected final Activity activity;

    public MyWebClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (activity == null || activity.isFinishing()) {
            return super.onJsAlert(view, url, message, result);
        }
        MessageBox.Companion.message(activity, message, Toast.LENGTH_SHORT).show();
        if (result != null) {
            // Confirming releases the script that called alert; returning true tells the WebView
            // the alert has been handled.
            result.confirm();
        }
        return true;
    }
}

// Stand-in for the Weibo SDK 4.x WbShareHandler. A share is handed to the Weibo app when it is
// installed (a plain ACTION_SEND to its package, started for a result); without the app it fails,
// as the SDK does, and the failure comes back to the activity as an activity result. Either way
// doResultIntent then reports the result code the returned intent carries, and nothing when it
// carries none.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

import java.lang.reflect.Method;

public class WbShareHandler {
    public static final String EXTRA_RESULT_CODE = "_weibo_resp_errcode";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;
    static final int REQUEST_CODE = 765;

    private final Activity activity;
    private int progressColor;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        if (WbSdk.getAuthInfo() == null) {
            throw new IllegalStateException("WbSdk.install() must be called before registerApp()");
        }
        return true;
    }

    public void setProgressColor(int color) {
        progressColor = color;
    }

    public void shareMessage(WeiboMultiMessage message, boolean onlyClient) {
        if (WbSdk.isWbInstall(activity)) {
            String text = message.mediaObject == null ? ""
                    : message.mediaObject.title + " " + message.mediaObject.actionUrl;
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setPackage(WbSdk.WEIBO_PACKAGE)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivityForResult(intent, REQUEST_CODE);
            return;
        }
        final Intent result = new Intent().putExtra(EXTRA_RESULT_CODE, RESULT_FAIL);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliverResult(result);
            }
        });
    }

    /** Returns the result to the activity, as the SDK's own share screen does when it closes. */
    private void deliverResult(Intent result) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_CANCELED, result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        int code = intent == null ? -1 : intent.getIntExtra(EXTRA_RESULT_CODE, -1);
        if (code == RESULT_SUCCESS) {
            callback.onWbShareSuccess();
        } else if (code == RESULT_CANCEL) {
            callback.onWbShareCancel();
        } else if (code == RESULT_FAIL) {
            callback.onWbShareFail();
        }
    }
}

// Stand-in for the Aliyun SLS Android SDK's SLSLog: switches the client's own logcat output on.
package com.aliyun.sls.android.sdk;

import android.util.Log;

public class SLSLog {
    private static final String TAG = "SLSLog";
    private static volatile boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    static void d(String msg) {
        if (enabled) Log.d(TAG, msg);
    }
}

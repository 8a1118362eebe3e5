package com.ygweexlib.weexupgrade.okhttp.callback;

import okhttp3.Call;

/** What a request of OkHttpUtils answers, on the main thread: the body as text, or the failure. */
public abstract class StringCallback {
    public abstract void onResponse(String response, int id);

    /** call is null when the request could not be made (e.g. not an http(s) url). */
    public abstract void onError(Call call, Exception e, int id);
}

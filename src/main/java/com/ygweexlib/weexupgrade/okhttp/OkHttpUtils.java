/*
 * Runs HTTP requests for the Weex library: get() or postString() returns a Builder whose settings
 * become one OkHttp Request, sent asynchronously through a single lazily created client. Each
 * outcome is posted to the main looper, so StringCallback runs on the UI thread. A request that
 * cannot be built, a network failure, a non-2xx code or a failed body read all end in onError.
 * Only a fully read 2xx body reaches onResponse.
 */
package com.ygweexlib.weexupgrade.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.ygweexlib.weexupgrade.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The Weex library's HTTP helper: a GET, or a POST of a string, whose answer (a 2xx body) or failure
 * reaches the callback on the main thread.
 */
public class OkHttpUtils {
    /**
     * Shared by all requests and created on first use by client().
     */
    private static OkHttpClient client;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized, so two threads making their first requests at once still create only one
     * client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static Builder get() {
        return new Builder(false);
    }

    public static Builder postString() {
        return new Builder(true);
    }

    public static class Builder {
        private final boolean post;
        private String url;
        private String content = "";
        private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
        /**
         * Null means the request gets no extra headers.
         */
        private Map<String, String> headers;

        Builder(boolean post) {
            this.post = post;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(this);
        }
    }

    public static class RequestCall {
        private final Builder b;

        RequestCall(Builder b) {
            this.b = b;
        }

        public void execute(final StringCallback callback) {
            // Every callback of this call receives id 0.
            final int id = 0;
            Request request;
            try {
                // A missing or non-http(s) url makes Request.Builder throw. The catch below
                // reports that with a null Call, as StringCallback documents.
                Request.Builder rb = new Request.Builder().url(b.url);
                if (b.headers != null) {
                    // header() replaces an earlier value of the same name, so each key ends with
                    // one value.
                    for (Map.Entry<String, String> h : b.headers.entrySet()) rb.header(h.getKey(), h.getValue());
                }
                // Only a POST gets a body; otherwise the request stays a GET.
                if (b.post) rb.post(RequestBody.create(b.mediaType, b.content == null ? "" : b.content));
                request = rb.build();
            } catch (RuntimeException e) {
                error(callback, null, e, id);
                return;
            }
            client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    error(callback, call, e, id);
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        // A non-2xx code, e.g. 404, becomes an IOException ending in "404", and
                        // the body is not read.
                        if (!response.isSuccessful()) {
                            error(callback, call, new IOException("request failed, response's code is: " + response.code()), id);
                            return;
                        }
                        // The whole body is read here on OkHttp's thread, so the main thread does
                        // no I/O.
                        final String body = response.body().string();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.onResponse(body, id);
                            }
                        });
                    } catch (IOException e) {
                        error(callback, call, e, id);
                    } finally {
                        // Runs on every path, including the early return above, so the response is
                        // always closed.
                        response.close();
                    }
                }
            });
        }

        /**
         * Failures are posted too, so even a build failure reaches the callback only after execute
         * has returned.
         */
        private static void error(final StringCallback callback, final Call call, final Exception e, final int id) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(call, e, id);
                }
            });
        }
    }
}

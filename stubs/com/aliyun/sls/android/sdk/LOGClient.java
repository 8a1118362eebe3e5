// Stand-in for the Aliyun SLS Android SDK's LOGClient: posts a log group as JSON over HTTP (OkHttp)
// to POST <endpoint>/logstores/<logStore> with header x-log-project, and answers the callback on a
// background thread. The request is not signed: the key pair is taken and not sent.
package com.aliyun.sls.android.sdk;

import android.content.Context;

import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LOGClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String endpoint;
    private final ClientConfiguration conf;
    private final OkHttpClient http;
    private final ExecutorService executor;
    private final Gson gson = new Gson();

    public LOGClient(Context context, String endpoint, PlainTextAKSKCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        if (endpoint == null || endpoint.isEmpty()) {
            throw new IllegalArgumentException("endpoint is empty");
        }
        String url = endpoint.startsWith("http://") || endpoint.startsWith("https://") ? endpoint : "http://" + endpoint;
        this.endpoint = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        this.conf = conf;
        this.http = new OkHttpClient.Builder()
                .connectTimeout(conf.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
        this.executor = Executors.newFixedThreadPool(Math.max(1, conf.getMaxConcurrentRequest()), r -> {
            Thread t = new Thread(r, "sls-post");
            t.setDaemon(true);
            return t;
        });
    }

    public void asyncPostLog(final PostLogRequest request,
                             final CompletedCallback<PostLogRequest, PostLogResult> callback) throws LogException {
        if (request.mLogStoreName == null || request.mLogStoreName.isEmpty()) {
            throw new LogException("InvalidParameter", "logStore is empty", null);
        }
        final String body = gson.toJson(request.mlogGroup);
        final Request httpRequest = new Request.Builder()
                .url(endpoint + "/logstores/" + request.mLogStoreName)
                .header("x-log-project", request.mProject == null ? "" : request.mProject)
                .post(RequestBody.create(JSON, body))
                .build();
        executor.execute(() -> {
            LogException failure = null;
            for (int attempt = 0; attempt <= conf.getMaxErrorRetry(); attempt++) {
                try (Response response = http.newCall(httpRequest).execute()) {
                    if (response.isSuccessful()) {
                        Map<String, String> headers = new LinkedHashMap<>();
                        for (String name : response.headers().names()) {
                            headers.put(name, response.header(name));
                        }
                        SLSLog.d("posted " + body.length() + " bytes to " + httpRequest.url());
                        callback.onSuccess(request, new PostLogResult(response.code(), headers));
                        return;
                    }
                    failure = new LogException(String.valueOf(response.code()), response.body().string(), null);
                    if (response.code() < 500) break;
                } catch (IOException e) {
                    failure = new LogException("NetworkError", e.getMessage(), e);
                }
            }
            SLSLog.d("post failed: " + failure.getErrorCode() + " " + failure.getMessage());
            callback.onFailure(request, failure);
        });
    }
}

/*
 * Exposes two Weex module methods that JavaScript calls with result callbacks. requestData stamps
 * the request with the current time, builds a signed URL and headers from the API code, body and
 * that time, and posts the JSON body with OkHttp. It passes the response text to the success
 * callback, or an error JSON to the error callback. encrypt returns an MD5 string of its input
 * through the callback.
 */
package com.syvovo.weexapp.module;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.syvovo.weexapp.util.WeexUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.ygweexlib.weexupgrade.okhttp.OkHttpUtils;
import com.ygweexlib.weexupgrade.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class UtiHttpModule extends WXModule {

    private static final String TAG = "UtiHttpModule";

    @JSMethod(uiThread = true)
    public void requestData(String apicode, String jsonbody, final JSCallback okcb, final JSCallback errcb) {

        Log.d(TAG, "requestData");

        Log.d(TAG, "apicode: " + apicode);

        Log.d(TAG, "jsonbody: " + jsonbody);

        // The timestamp is formatted once and the same string goes to both getSignUrl and
        // getReqHeaders, so the URL and the headers carry the same time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String datetime = sdf.format(new Date());

        String signUrl = WeexUtils.getSignUrl(apicode, jsonbody, datetime);

        Log.d(TAG, "signReqUrl:" + signUrl);

        Map<String, String> headers = WeexUtils.getReqHeaders(apicode, jsonbody, datetime);

        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        // Sends jsonbody unchanged as the request body, typed as UTF-8 JSON; the result arrives
        // asynchronously through the callback below.
        OkHttpUtils.postString()
                .url(signUrl)
                .content(jsonbody)
                .mediaType(MEDIA_TYPE)
                .headers(headers)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String res, int id) {

                        Log.d(TAG, "requestData onResponse :" + res);

                        if (okcb != null)
                            okcb.invoke(res);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.d(TAG, "requestData onError :");

                        if (errcb != null) {
                            // The error callback receives a JSON string such as
                            // {"id":3,"errMsg":"timeout"}, built from the request id and the
                            // exception message.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", id);
                            jsonObject.put("errMsg", e.getMessage());
                            String errorMsg = jsonObject.toString();
                            errcb.invoke(errorMsg);
                        }
                    }
                });

    }

    @JSMethod(uiThread = true)
    public void encrypt(String source, JSCallback callback) {

        Log.d(TAG, "encrypt");

        // A null or empty source skips hashing and returns an empty string.
        String result = "";
        if (!TextUtils.isEmpty(source)) {
            result = WeexUtils.externalInterface.md5(source);
        }
        if (callback != null)
            callback.invoke(result);
    }
}

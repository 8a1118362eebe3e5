package com.syvovo.uauslese.baselib.jsbridge.webview;

import java.util.ArrayList;
import java.util.List;

/**
 * One request a page made, as {@link WebViewDialog} lists it; all of them are kept in
 * {@link #requestPipe}.
 */
public class RequestPipe {
    public static final List<RequestPipe> requestPipe = new ArrayList<>();

    private String requestTime;
    private String requestUrl;
    private String resultCode;
    private String requestMessage;

    public static List<RequestPipe> getList() {
        return requestPipe;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getRequestMessage() {
        return requestMessage;
    }
}

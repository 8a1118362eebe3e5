// Stand-in for the Aliyun SLS Android SDK's PostLogResult: the answer's status and headers.
package com.aliyun.sls.android.sdk.result;

import java.util.Map;

public class PostLogResult {
    private final int statusCode;
    private final Map<String, String> responseHeader;

    public PostLogResult(int statusCode, Map<String, String> responseHeader) {
        this.statusCode = statusCode;
        this.responseHeader = responseHeader;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, String> getResponseHeader() {
        return responseHeader;
    }
}

package com.syvovo.uauslese.baselib.jsbridge;

import org.json.JSONObject;

/**
 * Native handler the page calls by name through {@link BridgeWebView}: gets the JSON data the
 * page sent and answers through the function.
 */
public interface BridgeHandler {
    void handler(JSONObject data, CallBackFunction function);
}

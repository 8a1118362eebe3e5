package com.syvovo.uauslese.baselib.jsbridge;

import org.json.JSONObject;

/**
 * Takes the page's calls whose name no handler is registered under: answers with an empty
 * result so the page's callback is not left waiting.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(JSONObject data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}

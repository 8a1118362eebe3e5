package com.syvovo.uauslese.baselib.jsbridge;

/**
 * Answer of a bridge call: a JSONObject, a String or a list, sent back to the side that called.
 */
public interface CallBackFunction {
    void onCallBack(Object data);
}

package com.syvovo.uauslese.baselib.jsbridge;

/**
 * The answer to a JS-bridge call: hands data back to the page's waiting callback.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}

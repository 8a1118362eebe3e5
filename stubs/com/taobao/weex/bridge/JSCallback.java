// Stand-in for the Weex SDK's JSCallback: the script function a module method answers through.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}

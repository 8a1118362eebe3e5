// Stand-in for the Weex SDK's WXModule: base of a module; mWXSDKInstance is the page that calls it.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}

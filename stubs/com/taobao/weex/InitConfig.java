// Stand-in for the Weex SDK's InitConfig: the (empty) configuration WXSDKEngine.initialize takes.
package com.taobao.weex;

public class InitConfig {
    public static class Builder {
        public InitConfig build() {
            return new InitConfig();
        }
    }
}

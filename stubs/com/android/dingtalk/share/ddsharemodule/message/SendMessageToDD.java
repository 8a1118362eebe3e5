// Stand-in for the DingTalk share SDK's SendMessageToDD: the request that carries a media message.
package com.android.dingtalk.share.ddsharemodule.message;

public class SendMessageToDD {
    public static class Req {
        public DDMediaMessage mMediaMessage;
    }
}

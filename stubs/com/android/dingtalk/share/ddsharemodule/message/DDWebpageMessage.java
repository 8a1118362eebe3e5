// Stand-in for the DingTalk share SDK's DDWebpageMessage: the link of a web page share.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDWebpageMessage implements DDMediaMessage.IMediaObject {
    public String mUrl;
}

// Stand-in for the Weibo SDK 4.x WeiboMultiMessage: the message a share sends.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public int msgType;
    public WebpageObject mediaObject;
}

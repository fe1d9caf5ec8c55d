// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.api): WeiboMultiMessage, a share of a text and
// a web page.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public WebpageObject mediaObject;
}

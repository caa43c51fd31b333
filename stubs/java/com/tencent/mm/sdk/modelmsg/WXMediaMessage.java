package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's shared message: title, description, the shared object and the
 * address of its thumbnail image.
 */
public class WXMediaMessage {
    public String title;
    public String description;
    public String thumbUrl;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}

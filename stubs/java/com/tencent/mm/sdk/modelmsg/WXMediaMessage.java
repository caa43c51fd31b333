package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's shared message: a web page with its title, description and the
 * address of its thumbnail image.
 */
public class WXMediaMessage {
    /**
     * The SDK keeps the page address in a WXWebpageObject, not here.
     */
    public String webpageUrl;
    public String title;
    public String description;
    public String thumbUrl;
}

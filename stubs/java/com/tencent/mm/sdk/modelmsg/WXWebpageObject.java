package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's shared web page.
 */
public class WXWebpageObject {
    public String webpageUrl;
}

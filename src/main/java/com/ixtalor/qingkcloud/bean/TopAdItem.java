package com.ixtalor.qingkcloud.bean;

/**
 * One advert of the home page's top list or of the splash screen.
 */
public class TopAdItem {
    private String advertisementId;
    private String advImg;
    private String clientUrl;

    public String getAdvertisementId() {
        return advertisementId;
    }

    public String getAdvImg() {
        return advImg;
    }

    public String getClientUrl() {
        return clientUrl;
    }
}

/*
 * Read-only advertisement entry with id, image and client link; IndexFragment has DataRequest
 * build a list of these from results.body.
 */
package com.ixtalor.qingkcloud.bean;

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

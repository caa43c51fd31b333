/*
 * Detail callback for campaigns: takes the title and details URL from the Body, reports the visit
 * type activity and re-requests through getCampaignDetail.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import com.ixtalor.qingkcloud.bean.Body;

class CampaignDetailCallback extends DetailDataCallback {

    CampaignDetailCallback(CampaignDetailActivity activity) {
        super(activity);
    }

    @Override
    String getName(Body body) {
        return body.getTitle();
    }

    @Override
    String getUrl(Body body) {
        return body.getDetailsUrl();
    }

    @Override
    String getVisitType() {
        return "activity";
    }

    @Override
    void requestDetail() {
        activity.getCampaignDetail();
    }
}

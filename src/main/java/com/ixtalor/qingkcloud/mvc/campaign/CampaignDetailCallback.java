package com.ixtalor.qingkcloud.mvc.campaign;

import com.ixtalor.qingkcloud.bean.Body;

/**
 * The campaign's detail answer, handled as the picture-live one from its title and detailsUrl.
 */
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

/*
 * Same as the campaign callback except that the visit type is lottery and retries call
 * getLotteryDetail.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

class LotteryDetailCallback extends CampaignDetailCallback {

    LotteryDetailCallback(CampaignDetailActivity activity) {
        super(activity);
    }

    @Override
    String getVisitType() {
        return "lottery";
    }

    @Override
    void requestDetail() {
        activity.getLotteryDetail();
    }
}

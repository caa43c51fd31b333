package com.ixtalor.qingkcloud.mvc.campaign;

/**
 * The lottery's detail answer: the same fields as a campaign's.
 */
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

/*
 * Builds the share data when the share button is pressed, then calls shareAction. The share type
 * is "modern" for image-text live pages and "campaignDetail" otherwise. The steps run in order, so
 * a later check can overwrite earlier content.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.view.View;

import com.ixtalor.qingkcloud.helper.CommonUtils;

class ShareClickListener implements View.OnClickListener {
    private final CampaignDetailActivity activity;

    ShareClickListener(CampaignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String shareType = "campaignDetail";
        if ("newsPicDetail".equals(activity.pageType)) {
            shareType = "modern";
        }
        String url = activity.webView.getUrl();
        if (CommonUtils.isEmpty(activity.shareContent)) {
            activity.shareContent = "更多精彩，尽在星河视听";
        }

        // A sign-up result page gets fixed share text, and a vote item page shares its own URL.
        if (url.contains("activity-bao_result-info")) {
            activity.shareContent = "我报名成功啦，大家一起来参加呀";
        }

        if (url.contains("activity-vote_item-info")) {
            activity.shareUrl = url;
        }

        // For a URL that is not a home-station page, the image is dropped and the page title is
        // used as both the share content and the share title, replacing everything set above.
        if (!CommonUtils.isHomeStation(url)) {
            activity.shareImg = null;
            activity.shareContent = activity.webView.getTitle();
            activity.shareTitle = activity.shareContent;
        }
        activity.shareAction(activity, activity.newsblogDetailLayout, activity.shareTitle, activity.shareContent, activity.shareImg, activity.shareUrl, shareType);

    }
}

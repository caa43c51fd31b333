/*
 * Handles the toolbar back button. Repeated fast clicks are ignored. With no current URL, or on
 * answer and vote pages, the activity closes. Otherwise the web view goes back: two entries on
 * answer-card, egg and shake pages when that is possible, one entry on other pages. The activity
 * finishes when there is no history at all.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.util.Log;
import android.view.View;

import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

class NavigationClickListener implements View.OnClickListener {
    private final CampaignDetailActivity activity;

    NavigationClickListener(CampaignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isFastClick()) {
            Log.e(BaseActivity.TAG, "onClick: 连点了---");
            return;
        }
        if (!CommonUtils.isEmpty(activity.currentUrl)) {//投票和问卷等页面（答题页面）需要直接关闭
            // These URL fragments mark pages that close the activity outright instead of going
            // back.
            if (activity.currentUrl.contains("lottery-answer-info") || activity.currentUrl.contains("activity-vote-info")) {
                activity.finish();
            } else {
                if (activity.webView.canGoBack()) {
                    Log.e(BaseActivity.TAG, "onClick: ====canGoBack=");
                    // On these game pages the history is stepped back two entries to reach the
                    // detail page; if two steps are not possible, one step is taken.
                    if ((activity.currentUrl.contains("lottery-answercard-info") || activity.currentUrl.contains("lottery-answeregg-info") || activity.currentUrl.contains("lottery-answershake-info")) && activity.webView.canGoBackOrForward(-2)) {
                        PrintLog.printDebug("CampaignDetailActivity", "===后退两部 返回详情页===");
                        activity.webView.goBackOrForward(-2);
                    } else {
                        activity.webView.goBack();
                    }
                } else {
                    activity.finish();
                }
            }
        } else {
            activity.finish();
        }
    }
}

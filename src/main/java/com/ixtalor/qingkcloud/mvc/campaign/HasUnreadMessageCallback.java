/*
 * Shows the toolbar's unread mark when the response reports more than zero unread messages and
 * hides it otherwise, including for any other ret.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.view.View;

import com.ixtalor.qingkcloud.general.callback.LoadDataCallback;
import com.ixtalor.qingkcloud.helper.GsonUtils;

class HasUnreadMessageCallback implements LoadDataCallback {
    private final CampaignDetailActivity activity;

    HasUnreadMessageCallback(CampaignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadString(String s) {
        String results = GsonUtils.getNoteJsonString(s, "results");
        String unreadCount = null;
        // Matches only a numeric ret of 100, since a JSON string value keeps its quotes;
        // unreadCount likewise reaches Integer.parseInt as JSON text.
        if ("100".equals(GsonUtils.getNoteJsonString(results, "ret"))) {
            unreadCount = GsonUtils.getNoteJsonString(GsonUtils.getNoteJsonString(results, "body"), "unreadCount");
        }
        boolean hasUnread = unreadCount != null && Integer.parseInt(unreadCount) > 0;
        activity.unreadMark.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
    }
}

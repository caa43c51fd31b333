/*
 * Network listener on the web view; on disconnect it sends message 0 to the activity's handler,
 * which shows the toast.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import com.ixtalor.qingkcloud.general.listener.NetListener;

class WebViewNetListener implements NetListener {
    private final CampaignDetailActivity activity;

    WebViewNetListener(CampaignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetConnected() {

    }

    @Override
    public void onNetDisconnected() {
        activity.myHandler.sendEmptyMessage(0);
    }
}

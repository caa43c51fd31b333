/*
 * Click listener that closes the detail activity; it is attached to the close button once the web
 * view has back history.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final CampaignDetailActivity activity;

    BackClickListener(CampaignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

package com.ixtalor.qingkcloud.mvc.campaign;

import android.view.View;

/**
 * The error layout's retry: takes the layout away and asks for the detail again.
 */
class NetErrorRetryListener implements View.OnClickListener {
    private final DetailDataCallback callback;

    NetErrorRetryListener(DetailDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.newsblogDetailLayout.removeView(v);
        callback.activity.showLoadingView(true, callback.activity.newsblogDetailLayout);
        callback.requestDetail();
    }
}

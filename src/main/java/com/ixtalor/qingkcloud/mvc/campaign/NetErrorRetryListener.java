/*
 * Retries a failed detail load: removes the tapped view from the detail layout, shows the spinner
 * there and requests the detail again.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.view.View;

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

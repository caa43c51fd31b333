/*
 * Task posted by DetailDataCallback that loads the activity's prepared URL into its web view; it
 * does nothing if the view is null or the URL is empty.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import com.ixtalor.qingkcloud.helper.CommonUtils;

class LoadUrlRunnable implements Runnable {
    private final DetailDataCallback callback;

    LoadUrlRunnable(DetailDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.webView != null && !CommonUtils.isEmpty(callback.activity.temContentString)) {
            callback.activity.webView.loadUrl(callback.activity.temContentString);
        }
    }
}

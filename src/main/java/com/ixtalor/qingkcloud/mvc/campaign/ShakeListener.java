/*
 * Reacts to device shakes by calling the page's deviceShakeHandler script function, and skips
 * shakes that isFastClick reports as too close together.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.util.Log;

import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.ShakeUtils;

class ShakeListener implements ShakeUtils.OnShakeListener {
    private final CampaignDetailActivity activity;

    ShakeListener(CampaignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {

        if (!CommonUtils.isFastClick()) {
            Log.e(BaseActivity.TAG, "---onShake: 摇一摇监听-----");
            // No result callback is passed, so any value the script returns is discarded.
            activity.webView.evaluateJavascript("javascript:deviceShakeHandler()", null);
        }
    }
}

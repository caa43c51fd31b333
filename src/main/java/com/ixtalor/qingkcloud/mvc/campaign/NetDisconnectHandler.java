/*
 * Shows a long toast when it receives message 0, which WebViewNetListener sends when the network
 * drops; it ignores every other message code.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixtalor.qingkcloud.helper.ToaskShow;

class NetDisconnectHandler extends Handler {
    private final CampaignDetailActivity activity;

    NetDisconnectHandler(CampaignDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ToaskShow.showToast(activity, "网络连接已断开", Toast.LENGTH_LONG);
        }
    }
}

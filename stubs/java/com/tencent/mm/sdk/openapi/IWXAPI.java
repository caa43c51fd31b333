package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's entry point. The WeChat app is not here: a request is accepted as
 * sent, and WeChat's answer is the error code it puts into the intent under {@link #EXTRA_ERR_CODE}.
 */
public class IWXAPI {
    public static final String EXTRA_ERR_CODE = "_wxapi_errcode";

    IWXAPI() {
    }

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(BaseReq req) {
        // Always true here; the SDK returns false for a request that fails its checks.
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        handler.onResp(resp);
        return true;
    }
}

package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's result: the error code that WeChat hands back.
 */
public class BaseResp {
    public int errCode;

    /**
     * Only three of the SDK's codes; -1, -3 and -5 are absent.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}

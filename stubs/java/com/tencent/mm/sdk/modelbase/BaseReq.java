package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's request base class (the SDK is a sign-in and share service, not
 * rebuilt here).
 */
public abstract class BaseReq {
}

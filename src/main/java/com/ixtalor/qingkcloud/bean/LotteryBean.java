/*
 * Wraps one Body object and exposes it read-only through getBody.
 */
package com.ixtalor.qingkcloud.bean;

public class LotteryBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}

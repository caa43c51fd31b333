package com.ixtalor.qingkcloud.bean;

/**
 * A detail answer's results: its body is the detail.
 */
public class LotteryBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}

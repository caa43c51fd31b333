/*
 * Behaves exactly like NetErrorRetryListener and overrides nothing.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

class NoContentRetryListener extends NetErrorRetryListener {

    NoContentRetryListener(DetailDataCallback callback) {
        super(callback);
    }
}

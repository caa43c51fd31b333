package com.ixtalor.qingkcloud.mvc.campaign;

/**
 * The no-content layout's retry, the same as the network error's.
 */
class NoContentRetryListener extends NetErrorRetryListener {

    NoContentRetryListener(DetailDataCallback callback) {
        super(callback);
    }
}

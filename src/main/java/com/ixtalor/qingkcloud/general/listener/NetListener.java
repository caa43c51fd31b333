/*
 * Callbacks BaseWebView's network receiver calls on each connectivity change broadcast.
 */
package com.ixtalor.qingkcloud.general.listener;

public interface NetListener {
    void onNetConnected();

    void onNetDisconnected();
}

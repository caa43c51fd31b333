/*
 * Result hooks DataRequest calls on the main thread; each defaults to a no-op, so implementers
 * override only the ones they need.
 */
package com.ixtalor.qingkcloud.general.callback;

import java.util.List;

import okhttp3.Request;

public interface LoadDataCallback {
    default void loadList(List list) {
    }

    default void loadString(String s) {
    }

    default void retLoad(String s) {
    }

    default void systemError(Request request, String s, Exception e) {
    }
}

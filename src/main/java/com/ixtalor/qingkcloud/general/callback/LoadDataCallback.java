package com.ixtalor.qingkcloud.general.callback;

import java.util.List;

import okhttp3.Request;

/**
 * The answer of a DataRequest, handed over on the main thread. What a callback does not take is
 * dropped.
 */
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

/*
 * Reads the cached index layout text stored under one key through CacheHelper; returns null when
 * nothing is cached.
 */
package com.ixtalor.qingkcloud.general.data;

import android.content.Context;

public class IndexDataSource {
    private final Context context;
    private final String dataKey;

    public IndexDataSource(Context context, String dataKey) {
        this.context = context;
        this.dataKey = dataKey;
    }

    public String getCachedLayout() {
        return CacheHelper.getData(context, dataKey);
    }
}

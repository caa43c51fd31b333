/*
 * Stores strings in one private SharedPreferences file under caller-chosen keys; writes go through
 * apply, so they return before the disk write finishes.
 */
package com.ixtalor.qingkcloud.general.data;

import android.content.Context;

public final class CacheHelper {
    private static final String CACHE_NAME = "app_data_cache";

    private CacheHelper() {
    }

    public static void saveData(Context context, String key, String data) {
        context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).edit().putString(key, data).apply();
    }

    public static String getData(Context context, String key) {
        // Null when nothing is stored under key.
        return context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void removeData(Context context, String key) {
        context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}

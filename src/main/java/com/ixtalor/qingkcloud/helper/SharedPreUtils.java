/*
 * Boolean and string settings in their own private preferences file, apart from CacheHelper's;
 * missing keys read as false or an empty string, and writes use apply.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreUtils {
    private static final String PRE_NAME = "ftsebacfvuwpsasvbsrqtfwcffqdwbrb";

    private SharedPreUtils() {
    }

    private static SharedPreferences getPre(Context context) {
        return context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getPreBooleanInfo(Context context, String key) {
        return getPre(context).getBoolean(key, false);
    }

    public static void setBooleanToPre(Context context, String key, boolean value) {
        getPre(context).edit().putBoolean(key, value).apply();
    }

    public static String getPreStringInfo(Context context, String key) {
        // Unlike CacheHelper.getData, an absent key gives an empty string rather than null, so an
        // unset key reads the same as a stored empty value.
        return getPre(context).getString(key, "");
    }

    public static void setStringToPre(Context context, String key, String value) {
        getPre(context).edit().putString(key, value).apply();
    }
}

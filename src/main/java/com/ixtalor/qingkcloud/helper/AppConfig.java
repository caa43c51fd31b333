package com.ixtalor.qingkcloud.helper;

/**
 * Build settings that differ between the store-review build and this one.
 */
public final class AppConfig {
    /**
     * true only in the build sent for store review.
     */
    public static boolean APP_ISEXAMINE = false;
    /**
     * The app's server, which DataRequest posts to: this machine.
     */
    public static String SERVER_URL = "http://localhost:8765/";

    private AppConfig() {
    }
}

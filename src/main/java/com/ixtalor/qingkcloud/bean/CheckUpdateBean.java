/*
 * Read-only result of an update check: description text, force-update flag, version, layout text
 * and download link, with getters only and no setters.
 */
package com.ixtalor.qingkcloud.bean;

public class CheckUpdateBean {
    private String descript;
    private boolean forceUpdate;
    private String version;
    private String layout;
    private String downloadUrl;

    public String getDescript() {
        return descript;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public String getVersion() {
        return version;
    }

    public String getLayout() {
        return layout;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}

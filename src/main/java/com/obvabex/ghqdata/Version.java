/*
 * Update info: mode, integer version code, version name, change text and download URL. The int
 * code has the same type as AppConfigHelper.getVersionCode().
 */
package com.obvabex.ghqdata;

public class Version {
    private String updateMode;
    private int versionCode;
    private String version;
    private String content;
    private String updateUrl;

    public String getUpdateMode() {
        return updateMode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}

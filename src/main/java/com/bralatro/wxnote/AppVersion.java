/*
 * Enumerates build flavours, each with its own version string; both currently carry "0.1".
 */
package com.bralatro.wxnote;

public enum AppVersion {
    RELEASE_VERSION("0.1"), DEVELOPER_VERSION("0.1");

    private String version;
    private AppVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}

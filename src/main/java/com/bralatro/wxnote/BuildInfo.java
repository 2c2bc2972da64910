/*
 * Reports the build flavour; since version is fixed to RELEASE_VERSION, isDeveloperVersion returns
 * false.
 */
package com.bralatro.wxnote;

public class BuildInfo {
    private static final AppVersion version = AppVersion.RELEASE_VERSION;

    public static boolean isDeveloperVersion() {
        return version.equals(AppVersion.DEVELOPER_VERSION);
    }
}

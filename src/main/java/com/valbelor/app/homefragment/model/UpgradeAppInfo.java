/*
 * Has only getters. A field missing from the answer stays 0 or null, so isVersion and isForce then
 * read 0, which matches neither described value.
 */
package com.valbelor.app.homefragment.model;

/**
 * Answer of the upgrade check: isVersion 2 means a newer version at appUrl, isForce 1 that it must
 * be installed.
 */
public class UpgradeAppInfo {

    private int isVersion;
    private int isForce;
    private String description;
    private String appUrl;

    public int getIsVersion() {
        return isVersion;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getDescription() {
        return description;
    }

    public String getAppUrl() {
        return appUrl;
    }
}

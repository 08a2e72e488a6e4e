/*
 * Read-only wrapper whose getter returns the saved district name unchanged, or null if absent.
 */
package com.valbelor.app.profile.model;

/**
 * 保存所在地区后返回的地区
 */
public class Region {
    /**
     * district : 地区名称
     */
    private String district;

    public String getDistrict() {
        return district;
    }
}

/*
 * Read-only wrapper whose getter returns the stored address unchanged, or null if the response had
 * none.
 */
package com.valbelor.app.profile.model;

/**
 * 上传头像后返回的头像地址
 */
public class HeadUrl {
    /**
     * headUrl : 头像地址
     */
    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }
}

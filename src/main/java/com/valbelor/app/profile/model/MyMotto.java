/*
 * Read-only wrapper whose getter returns the saved signature text, or null if it was absent.
 */
package com.valbelor.app.profile.model;

/**
 * 保存个性签名后返回的签名
 */
public class MyMotto {
    /**
     * motto : 个性签名
     */
    private String motto;

    public String getMotto() {
        return motto;
    }
}

/*
 * Read-only wrapper whose getter returns the updated nickname, or null if the response omitted it.
 */
package com.valbelor.app.profile.model;

/**
 * 修改昵称后返回的昵称
 */
public class MyNickName {
    /**
     * nickName : 昵称
     */
    private String nickName;

    public String getNickName() {
        return nickName;
    }
}

/*
 * Read-only name, phone and identity image address entered when a card was last bound.
 */
package com.valbelor.app.timecard.model;

/**
 * 上次绑定时光卡填写的用户信息
 */
public class UserLastTimeBean {
    private String userName;
    private String phone;
    private String identityUrl;

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdentityUrl() {
        return identityUrl;
    }
}

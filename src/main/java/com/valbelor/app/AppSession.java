/*
 * Reads the id from the saved uid preference through AppUtils.
 */
package com.valbelor.app;

/**
 * 当前登录会话的用户信息（访客时为空串）
 */
public class AppSession {

    public static String getUserId() {
        return AppUtils.getUid2();
    }
}

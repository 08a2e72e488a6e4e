/*
 * Stand-in for NetEase NIM's com.netease.nimlib.sdk.msg.model.IMMessage.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The library's interface has many more methods, such as getUuid.
 */
public interface IMMessage {
    String getSessionId();

    SessionTypeEnum getSessionType();

    String getContent();
}

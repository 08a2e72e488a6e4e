/*
 * Stand-in for NetEase NIM's com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.
 */
package com.netease.nimlib.sdk.msg.constant;

/**
 * Only two constants; the library's enum has more, such as ChatRoom.
 */
public enum SessionTypeEnum {
    P2P,
    Team
}

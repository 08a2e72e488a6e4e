/*
 * Stand-in for NetEase NIM's com.netease.nimlib.sdk.msg.MsgService (sending only).
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgService {
    /**
     * Returns nothing here, while the library's sendMessage returns an InvocationFuture.
     */
    void sendMessage(IMMessage message, boolean resend);
}

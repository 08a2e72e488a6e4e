/*
 * Stand-in for NetEase NIM's com.netease.nimlib.sdk.msg.MessageBuilder (text messages only).
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createTextMessage(final String sessionId, final SessionTypeEnum sessionType,
                                              final String text) {
        // Unlike the library's message, this one carries no uuid, sender or time, only these three
        // values.
        return new IMMessage() {
            @Override
            public String getSessionId() {
                return sessionId;
            }

            @Override
            public SessionTypeEnum getSessionType() {
                return sessionType;
            }

            @Override
            public String getContent() {
                return text;
            }
        };
    }
}

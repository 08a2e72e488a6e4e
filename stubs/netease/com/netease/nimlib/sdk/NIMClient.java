/*
 * Stand-in for NetEase NIM's com.netease.nimlib.sdk.NIMClient. There is no IM server here: the
 * message service keeps what it is given in memory and delivers nothing.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class NIMClient {

    private static final MsgService MSG_SERVICE = new MsgService() {
        private final List<IMMessage> sent = new ArrayList<>();

        @Override
        public synchronized void sendMessage(IMMessage message, boolean resend) {
            sent.add(message);
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgService.class) {
            return (T) MSG_SERVICE;
        }
        // The library's getService serves every SDK service interface; this stub throws for all
        // but MsgService.
        throw new IllegalArgumentException("no stand-in for " + clazz.getName());
    }
}

/*
 * Stand-in for NetEase NIM UIKit's com.netease.nim.uikit.api.NimUIKit. There is no IM service and
 * no chat screen here: a session is only remembered as the current one.
 */
package com.netease.nim.uikit.api;

import android.content.Context;

public class NimUIKit {

    private static String currentSession;

    public static void startP2PSession(Context context, String account) {
        currentSession = account;
    }

    /** The account of the session started last, or null. */
    public static String getCurrentSession() {
        return currentSession;
    }
}

/*
 * Static helpers that store the account and token as strings in a private SharedPreferences file
 * named "Demo". Reads return null when a key was never saved.
 */
package com.valbelor.app.yunxinchat.storage;

import android.content.SharedPreferences;

import com.valbelor.app.yunxinchat.common.AppContext;

public class AccountPrefs {

    private static final String ACCOUNT_KEY = "account";
    private static final String TOKEN_KEY = "token";

    public static void saveAccount(String account) {
        putString(ACCOUNT_KEY, account);
    }

    public static String getAccount() {
        return AccountPrefs.getString(ACCOUNT_KEY);
    }

    public static void saveToken(String token) {
        putString(TOKEN_KEY, token);
    }

    public static String getToken() {
        return AccountPrefs.getString(TOKEN_KEY);
    }

    private static void putString(String key, String s) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, s);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    private static String getString(String key) {
        return getPrefs().getString(key, null);
    }

    /**
     * Requires AppContext to hold a context before first use; mode 0 is MODE_PRIVATE.
     */
    static SharedPreferences getPrefs() {
        return AppContext.getContext().getSharedPreferences("Demo", 0);
    }

}

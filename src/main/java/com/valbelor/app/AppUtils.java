/*
 * Static access point for the application object, package metadata and the signed-in session.
 * Token, uid and phone are read from PrefsManager on every call. The User is decoded once from
 * JSON and cached in a static field until saveUser replaces it or logout clears it. The numbered
 * getters and their plain-named aliases return the same preference values.
 */
package com.valbelor.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valbelor.app.account.model.User;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.framework.base.ActivityStackManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The app, its version and the signed-in session: the token, uid and phone that the login screens
 * write to the preferences, and the user saved with saveUser.
 */
public class AppUtils {

    /**
     * Preference key under which saveUser stores the User as Gson JSON; logout removes it along
     * with the session keys.
     */
    private static final String KEY_USER = "currentUser";

    /**
     * The app id that WeChat pay and share register with.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Cache shared by getCurrentUser, saveUser and the job and hobby setters; null means not
     * loaded yet or signed out.
     */
    private static User user;

    public static App getApp() {
        return App.instance;
    }

    public static Context getContext() {
        return App.instance;
    }

    public static String getToken2() {
        return PrefsManager.getInstance().getString("token");
    }

    public static String getToken() {
        return getToken2();
    }

    public static String getUserToken() {
        return getToken2();
    }

    public static String getUid2() {
        return PrefsManager.getInstance().getString("uid");
    }

    public static String getUserId() {
        return getUid2();
    }

    public static String getPhone2() {
        return PrefsManager.getInstance().getString("userPhone");
    }

    /**
     * The saved user, or null for a visitor.
     */
    public static User getCurrentUser() {
        // JSON is decoded only when nothing is cached and a token is present. For example, with
        // token "t1" and saved JSON, the first call decodes the user and later calls return that
        // same object; with no token and nothing cached, the result is null.
        if (user == null && !TextUtils.isEmpty(getToken2())) {
            String json = PrefsManager.getInstance().getString(KEY_USER);
            if (!TextUtils.isEmpty(json)) {
                user = new Gson().fromJson(json, User.class);
            }
        }
        return user;
    }

    public static User getUser() {
        return getCurrentUser();
    }

    public static void saveUser(User newUser) {
        user = newUser;
        // The whole object is serialized again, so each setter below rewrites the full JSON rather
        // than one field.
        PrefsManager.getInstance().putString(KEY_USER, new Gson().toJson(newUser));
    }

    public static String getJob2() {
        return getUser().getJob();
    }

    public static void setJob2(String job) {
        // getUser fills the static user field, so the saveUser(user) call that follows persists
        // the object just changed; the two hobby setters rely on the same step.
        getUser().setJob(job);
        saveUser(user);
    }

    public static void setHobbyName2(String hobbyName) {
        getUser().setHobbyName(hobbyName);
        saveUser(user);
    }

    public static void setHobbyJsonString2(String hobbyJsonString) {
        getUser().setHobbyJsonString(hobbyJsonString);
        saveUser(user);
    }

    /**
     * Ends the session: the saved user and the session keys are removed.
     */
    public static void logout() {
        // The cache must be cleared together with the key, because getCurrentUser returns a cached
        // object without checking the token.
        user = null;
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.removeKey(KEY_USER);
        prefs.removeKey("token");
        prefs.removeKey("uid");
        prefs.removeKey("userType");
        prefs.removeKey("isNewbie");
    }

    public static Activity getTopActivity() {
        return ActivityStackManager.getInstance().getTopActivity();
    }

    public static String getWxAppId() {
        return WX_APP_ID;
    }

    public static String getPackageName2() {
        return getContext().getPackageName();
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        // An empty string stands in when the package lookup fails; App stores this value as the
        // version name.
        return info != null ? info.versionName : "";
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // 0 is returned when the package lookup fails.
        return info != null ? info.versionCode : 0;
    }

    private static PackageInfo getPackageInfo() {
        try {
            // Flags 0 asks for the basic PackageInfo only; NameNotFoundException is the only
            // exception turned into null.
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            // Only existence matters: the result is discarded, and NameNotFoundException means the
            // package is not installed.
            getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The first IPv4 address of this device that is not a loopback one, or "" when there is none.
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and their addresses are walked in enumeration order, so when there are
            // several IPv4 addresses the first one found wins; IPv6 addresses are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during enumeration gives the same empty result as finding no address.
            return "";
        }
        return "";
    }
}

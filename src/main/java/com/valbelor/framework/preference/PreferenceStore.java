/*
 * Keeps one cached wrapper per preference file name in a static map and exposes static get, put,
 * remove and contains methods over three scopes: a fixed default file, a current file chosen by
 * open, and any file the caller names in the methods ending in In. Calls look up a wrapper in the
 * map, create it through getOrCreate on first use, then forward to the private instance methods
 * and on to SharedPrefsWrapper. Current-scope puts and getters are gated by the enabled flag,
 * which open sets and reset clears, so open is expected before current use and reset when that
 * file is done with. When a wrapper must be built without a context from the caller, the
 * application context from AppUtils is used.
 */
package com.valbelor.framework.preference;

import android.content.ContentValues;
import android.content.Context;

import com.valbelor.framework.AppUtils;

import java.util.Date;
import java.util.HashMap;

public class PreferenceStore {

    /**
     * Keyed by file name and shared by all three scopes, so a name passed to the In methods that
     * equals currentName or DEFAULT_NAME reuses that same instance.
     */
    private static HashMap<String, PreferenceStore> instances;
    private static final String DEFAULT_NAME = "app_preference";
    /**
     * Empty until open or setCurrentName runs; reset sets it back to empty.
     */
    private static String currentName = "";
    // Whether a named (current) preference file has been opened
    private static boolean enabled = false;
    private SharedPrefsWrapper prefs;

    private PreferenceStore(Context context, String name) {
        prefs = SharedPrefsWrapper.create(context, name);
    }

    /**
     * Creates the map lazily and builds a wrapper only when the name is absent or mapped to null,
     * so repeated calls for one name return the same instance and any context passed later is
     * ignored.
     */
    private static PreferenceStore getOrCreate(Context context, String name) {
        if (instances == null) {
            instances = new HashMap<>(10);
        }
        if (!instances.containsKey(name) || instances.get(name) == null) {
            instances.put(name, new PreferenceStore(context, name));
        }
        return instances.get(name);
    }

    /**
     * Drops only the cached instance for the current name; the file's stored data and the default
     * instance stay. Afterwards currentName is empty and enabled is false, so current-scope puts
     * are skipped without error and getters return their defaults until open runs again.
     */
    public static void reset() {
        if (instances != null)
            instances.remove(currentName);
        currentName = "";
        setEnabled(false);
    }

    /**
     * Changes the name only; it neither creates an instance nor sets enabled, so current-scope
     * calls stay off until open is used.
     */
    public static void setCurrentName(String name) {
        currentName = name;
    }

    /**
     * Optional warm-up, since getDefaultPrefs creates the default instance on demand if this was
     * never called.
     */
    public static void init(Context context) {
        getOrCreate(context, DEFAULT_NAME);
    }

    private static Context getAppContext() {
        return AppUtils.getContext();
    }

    /**
     * The name is set first so that getCurrentPrefs finds the instance created under it; enabled
     * is turned on last, once the instance exists.
     */
    public static void open(Context context, String name) {
        setCurrentName(name);
        getOrCreate(context, name);
        setEnabled(true);
    }

    private static PreferenceStore getDefaultPrefs() {
        if (instances == null || instances.get(DEFAULT_NAME) == null) {
            init(getAppContext());
        }
        return instances.get(DEFAULT_NAME);
    }

    /**
     * Reopens the current name with the application context when its instance is missing, which
     * also sets enabled to true. If that attempt throws, the catch block opens again when the
     * instance is still missing or the name is empty, and an exception there reaches the caller.
     */
    private static PreferenceStore getCurrentPrefs() {
        PreferenceStore pref;
        try {
            if (instances == null || instances.get(currentName) == null) {
                open(getAppContext(), currentName);
            }
            pref = instances.get(currentName);
        } catch (Exception ignore) {
            if (instances == null || currentName == null || currentName.isEmpty() || instances.get(currentName) == null) {
                open(getAppContext(), currentName);
            }
            pref = instances.get(currentName);
        }
        return pref;
    }

    public static void removeDefault(String key) {
        getDefaultPrefs().remove(key);
    }

    /**
     * Not gated by isEnabled like the other current-scope methods, so it always goes through
     * getCurrentPrefs and may open the current name and set enabled as a side effect.
     */
    public static void removeCurrent(String key) {
        getCurrentPrefs().remove(key);
    }

    /**
     * Like every method that takes a name, this uses the application context, creates the instance
     * on demand, and ignores both the enabled flag and currentName.
     */
    public static void removeFrom(String name, String key) {
        getOrCreate(getAppContext(), name).remove(key);
    }


    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        PreferenceStore.enabled = enabled;
    }

    /**
     * The value's runtime type picks the stored type; a Date is stored as its time in
     * milliseconds, and any unlisted type as its toString text.
     */
    public static void putDefault(String key, Object value) {
        getDefaultPrefs().putObject(key, value);
    }

    public static void putDefaultString(String key, String value) {
        getDefaultPrefs().putString(key, value);
    }

    public static void putDefaultBoolean(String key, boolean value) {
        getDefaultPrefs().putBoolean(key, value);
    }

    public static void putDefaultInt(String key, int value) {
        getDefaultPrefs().putInt(key, value);
    }

    public static void putDefaultLong(String key, long value) {
        getDefaultPrefs().putLong(key, value);
    }

    public static void putDefaultFloat(String key, float value) {
        getDefaultPrefs().putFloat(key, value);
    }

    /**
     * All entries are written through one editor and applied together.
     */
    public static void putDefaultValues(ContentValues values) {
        getDefaultPrefs().putValues(values);
    }

    /**
     * The stored type to read is chosen from defaultValue's runtime type, e.g. getDefault("k", 0L)
     * reads a long, while a null default reads a string.
     */
    public static Object getDefault(String key, Object defaultValue) {
        return getDefaultPrefs().getObject(key, defaultValue);
    }

    public static String getDefaultString(String key, String defaultValue) {
        return getDefaultPrefs().getString(key, defaultValue);
    }

    public static boolean containsDefault(String key) {
        return getDefaultPrefs().contains(key);
    }

    public static boolean getDefaultBoolean(String key, boolean defaultValue) {
        return getDefaultPrefs().getBoolean(key, defaultValue);
    }

    public static int getDefaultInt(String key, int defaultValue) {
        return getDefaultPrefs().getInt(key, defaultValue);
    }

    public static long getDefaultLong(String key, long defaultValue) {
        return getDefaultPrefs().getLong(key, defaultValue);
    }

    public static float getDefaultFloat(String key, float defaultValue) {
        return getDefaultPrefs().getFloat(key, defaultValue);
    }

    /**
     * While disabled the write is dropped without any error, so a value put before open is not
     * stored.
     */
    public static void putCurrent(String key, Object value) {
        if (isEnabled()) {
            getCurrentPrefs().putObject(key, value);
        }
    }

    public static void putCurrentString(String key, String value) {
        if (isEnabled()) {
            getCurrentPrefs().putString(key, value);
        }
    }

    public static void putCurrentInt(String key, int value) {
        if (isEnabled()) {
            getCurrentPrefs().putInt(key, value);
        }
    }

    public static void putCurrentBoolean(String key, boolean value) {
        if (isEnabled()) {
            getCurrentPrefs().putBoolean(key, value);
        }
    }

    public static void putCurrentLong(String key, long value) {
        if (isEnabled()) {
            getCurrentPrefs().putLong(key, value);
        }
    }

    public static void putCurrentFloat(String key, float value) {
        if (isEnabled()) {
            getCurrentPrefs().putFloat(key, value);
        }
    }

    public static void putCurrentValues(ContentValues values) {
        if (isEnabled()) {
            getCurrentPrefs().putValues(values);
        }
    }

    public static Object getCurrent(String key, Object defaultValue) {
        return isEnabled() ? getCurrentPrefs().getObject(key, defaultValue) : defaultValue;
    }

    /**
     * Like the other current getters, this reports false while disabled without touching storage.
     */
    public static boolean containsCurrent(String key) {
        return isEnabled() && getCurrentPrefs().contains(key);
    }

    /**
     * Reads a value that putCurrent stored from a Date as a long, e.g. new Date(1000) is kept as
     * 1000 and read back as a Date of 1000 ms.
     */
    public static Date getCurrentDate(String key, Date defaultValue) {
        return isEnabled() ? getCurrentPrefs().getDate(key, defaultValue) : defaultValue;
    }

    public static boolean getCurrentBoolean(String key, boolean defaultValue) {
        return isEnabled() ? getCurrentPrefs().getBoolean(key, defaultValue) : defaultValue;
    }

    public static int getCurrentInt(String key, int defaultValue) {
        return isEnabled() ? getCurrentPrefs().getInt(key, defaultValue) : defaultValue;
    }

    public static String getCurrentString(String key, String defaultValue) {
        return isEnabled() ? getCurrentPrefs().getString(key, defaultValue) : defaultValue;
    }

    public static long getCurrentLong(String key, long defaultValue) {
        return isEnabled() ? getCurrentPrefs().getLong(key, defaultValue) : defaultValue;
    }

    public static float getCurrentFloat(String key, float defaultValue) {
        return isEnabled() ? getCurrentPrefs().getFloat(key, defaultValue) : defaultValue;
    }

    /**
     * Reads from the file called name whatever the enabled flag and currentName are.
     */
    public static boolean containsIn(String name, String key) {
        return getOrCreate(getAppContext(), name).contains(key);
    }

    public static boolean getBooleanIn(String name, String key, boolean defaultValue) {
        return getOrCreate(getAppContext(), name).getBoolean(key, defaultValue);
    }

    public static int getIntIn(String name, String key, int defaultValue) {
        return getOrCreate(getAppContext(), name).getInt(key, defaultValue);
    }

    public static String getStringIn(String name, String key, String defaultValue) {
        return getOrCreate(getAppContext(), name).getString(key, defaultValue);
    }

    public static long getLongIn(String name, String key, long defaultValue) {
        return getOrCreate(getAppContext(), name).getLong(key, defaultValue);
    }

    public static float getFloatIn(String name, String key, float defaultValue) {
        return getOrCreate(getAppContext(), name).getFloat(key, defaultValue);
    }

    public static Object getObjectIn(String name, String key, Object defaultValue) {
        return getOrCreate(getAppContext(), name).getObject(key, defaultValue);
    }

    public static void putObjectIn(String name, String key, Object value) {
        getOrCreate(getAppContext(), name).putObject(key, value);
    }

    public static void putStringIn(String name, String key, String value) {
        getOrCreate(getAppContext(), name).putString(key, value);
    }

    public static void putIntIn(String name, String key, int value) {
        getOrCreate(getAppContext(), name).putInt(key, value);
    }

    public static void putBooleanIn(String name, String key, boolean value) {
        getOrCreate(getAppContext(), name).putBoolean(key, value);
    }

    public static void putLongIn(String name, String key, long value) {
        getOrCreate(getAppContext(), name).putLong(key, value);
    }

    public static void putFloatIn(String name, String key, float value) {
        getOrCreate(getAppContext(), name).putFloat(key, value);
    }

    public static void putValuesIn(String name, ContentValues values) {
        getOrCreate(getAppContext(), name).putValues(values);
    }


    /**
     * These private instance methods only forward to the wrapper; outside code reaches them solely
     * through the static methods, which choose the instance.
     */
    private void putValues(ContentValues values) {
        prefs.putValues(values);
    }

    private void putObject(String key, Object value) {
        prefs.putObject(key, value);
    }

    private void putString(String key, String value) {
        prefs.putString(key, value);
    }

    private void putInt(String key, int value) {
        prefs.putInt(key, value);
    }

    private void putBoolean(String key, boolean value) {
        prefs.putBoolean(key, value);
    }

    private void putLong(String key, long value) {
        prefs.putLong(key, value);
    }

    private void putFloat(String key, float value) {
        prefs.putFloat(key, value);
    }

    private Object getObject(String key, Object defaultValue) {
        return prefs.getObject(key, defaultValue);
    }

    private Date getDate(String key, Date defaultValue) {
        return prefs.getDate(key, defaultValue);
    }

    private String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    private int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    private long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    private float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    private void remove(String key) {
        prefs.remove(key);
    }

    private boolean contains(String key) {
        return prefs.contains(key);
    }
}

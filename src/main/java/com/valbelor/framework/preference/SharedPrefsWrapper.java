/*
 * Wraps one SharedPreferences file opened with MODE_MULTI_PROCESS, giving each put its own editor
 * and asynchronous apply, and turning each typed get into a read that falls back to the caller's
 * default when the stored value has another type. putObject and getObject pick the typed method
 * from the runtime type of the value or default, and Dates are stored as long milliseconds with -1
 * meaning no date.
 */
package com.valbelor.framework.preference;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.Map;

class SharedPrefsWrapper {
    private SharedPreferences prefs = null;

    private SharedPrefsWrapper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    static SharedPrefsWrapper create(Context context, String name) {
        return new SharedPrefsWrapper(context, name);
    }

    boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * Each single put opens a fresh editor and calls apply, which updates the in-memory values at
     * once and writes to disk in the background, so several puts in a row are separate commits.
     */
    void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    void putFloat(String key, float value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    // A null date is stored as -1
    void putDate(String key, Date date) {
        long time = (date != null) ? date.getTime() : -1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, time);
        editor.apply();
    }

    /**
     * Batches all entries into one editor and one apply. The instanceof order decides the stored
     * type; types with no branch, such as Double or byte[], fall to the else branch and are kept
     * as their toString text, e.g. a Double 1.5 becomes the string "1.5".
     */
    void putValues(ContentValues values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else {
                // A null value in ContentValues reaches this branch and removes the key.
                editor.putString(key, value != null ? value.toString() : null);
            }
        }
        editor.apply();
    }

    /**
     * Unlike putValues, this recognises a Date and stores it through putDate as a long.
     */
    void putObject(String key, Object value) {
        if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Date) {
            putDate(key, (Date) value);
        } else {
            putString(key, value.toString());
        }
    }

    /**
     * Dispatches on defaultValue's runtime type, e.g. an Integer default calls getInt. A null or
     * unlisted default reads the key as a string with a null fallback, and if that read throws
     * because the stored value is not a string, the catch returns defaultValue.
     */
    Object getObject(String key, Object defaultValue) {
        Object result;
        try {
            if (defaultValue instanceof Long) {
                result = getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                result = getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof String) {
                result = getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                result = getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                result = getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Date) {
                result = getDate(key, (Date) defaultValue);
            } else {
                result = prefs.getString(key, null);
            }
        } catch (Exception ignore) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds another type; the assignment
     * then never happens and the caller's default is returned, a pattern the typed getters below
     * share.
     */
    String getString(String key, String defaultValue) {
        try {
            defaultValue = prefs.getString(key, defaultValue);
        } catch (Exception ignore) {
        }
        return defaultValue;
    }

    long getLong(String key, Long defaultValue) {
        try {
            defaultValue = prefs.getLong(key, defaultValue);
        } catch (Exception ignore) {
        }
        return defaultValue;
    }

    float getFloat(String key, Float defaultValue) {
        try {
            defaultValue = prefs.getFloat(key, defaultValue);
        } catch (Exception ignore) {
        }
        return defaultValue;
    }

    int getInt(String key, Integer defaultValue) {
        try {
            defaultValue = prefs.getInt(key, defaultValue);
        } catch (Exception ignore) {
        }
        return defaultValue;
    }

    boolean getBoolean(String key, Boolean defaultValue) {
        try {
            defaultValue = prefs.getBoolean(key, defaultValue);
        } catch (Exception ignore) {
        }
        return defaultValue;
    }

    /**
     * -1 is treated as "no date", matching putDate; a stored Date at exactly -1 ms therefore reads
     * back as null.
     */
    Date getDate(String key, Date defaultValue) {
        // With a non-null default, a missing key yields a new Date equal to it rather than the
        // same object; if the key holds a non-long, the exception leaves the original default in
        // place.
        try {
            if (defaultValue != null) {
                long res = prefs.getLong(key, defaultValue.getTime());
                defaultValue = res == -1 ? null : new Date(res);
            } else {
                long res = prefs.getLong(key, -1);
                defaultValue = res == -1 ? null : new Date(res);
            }
        } catch (Exception ignore) {
        }
        return defaultValue;
    }

    /**
     * Exposes the underlying preferences so callers can use SharedPreferences operations this
     * wrapper does not offer.
     */
    SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * Removes every key in this file in a single apply.
     */
    void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }
}

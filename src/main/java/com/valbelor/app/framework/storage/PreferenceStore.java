/*
 * Wraps one named SharedPreferences file, with typed get and put methods that are visible only
 * inside this package. Each put creates its own editor and calls commitEditor, which writes
 * synchronously and retries up to three times. putAll writes a whole ContentValues in one commit.
 * Dates are stored as epoch milliseconds, with -1 standing for null.
 */
package com.valbelor.app.framework.storage;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.Map;

/**
 * 
 * Preference 存储类，此类可便利使用SharedPreferences来进行数据存储
 * 
 */
public class PreferenceStore {

	/**
	 * The application context is kept, so the store does not hold on to an Activity.
	 */
	private Context appContext;
	private String prefsName;

	private PreferenceStore(Context ctx, String prefsName) {
		appContext = ctx.getApplicationContext();
		this.prefsName = prefsName;
	}

	/**
	 * Opening only records the name; the file is looked up again on each access through
	 * getPreferences.
	 */
	static PreferenceStore open(Context ctx, String prefsName) {
		return new PreferenceStore(ctx, prefsName);
	}

	boolean contains(String key) {
		return getPreferences().contains(key);
	}

	/**
	 * Each put commits synchronously on its own, so N single puts cost N writes; putAll batches
	 * them into one.
	 */
	void putInt(String key, int value) {
		SharedPreferences.Editor edit = getPreferences().edit();
		edit.putInt(key, value);
		commitEditor(edit);
	}

	void putString(String key, String value) {
		SharedPreferences.Editor edit = getPreferences().edit();
		edit.putString(key, value);
		commitEditor(edit);
	}

	void remove(String key) {
		SharedPreferences.Editor edit = getPreferences().edit();
		edit.remove(key);
		commitEditor(edit);
	}

	void putBoolean(String key, boolean value) {
		SharedPreferences.Editor edit = getPreferences().edit();
		edit.putBoolean(key, value);
		commitEditor(edit);
	}

	void putFloat(String key, float value) {
		SharedPreferences.Editor edit = getPreferences().edit();
		edit.putFloat(key, value);
		commitEditor(edit);
	}

	void putLong(String key, long value) {
		SharedPreferences.Editor edit = getPreferences().edit();
		edit.putLong(key, value);
		commitEditor(edit);
	}

	void putDate(String key, Date value) {
		// A null date is stored as -1, and getDate maps -1 back to null. A Date whose getTime() is
		// exactly -1 therefore reads back as null as well.
		long v = -1;
		if (value != null) {
			v = value.getTime();
		}
		SharedPreferences.Editor edit = getPreferences().edit();
		edit.putLong(key, v);
		commitEditor(edit);
	}

	void putAll(ContentValues values) {
		SharedPreferences.Editor edit = getPreferences().edit();
		for (Map.Entry<String, Object> entry : values.valueSet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			// The value type decides the typed put. Example: a Double or Short falls through to
			// the last branch and is stored as its toString() string. A null value also reaches
			// that branch, where value.toString() throws.
			if (value instanceof Long)
				edit.putLong(key, (Long) value);
			else if (value instanceof Float)
				edit.putFloat(key, (Float) value);
			else if (value instanceof String)
				edit.putString(key, (String) value);
			else if (value instanceof Integer)
				edit.putInt(key, (Integer) value);
			else if (value instanceof Boolean)
				edit.putBoolean(key, (Boolean) value);
			else
				edit.putString(key, value.toString());
		}
		commitEditor(edit);
	}

	String getString(String key, String defaultValue) {
		return getPreferences().getString(key, defaultValue);
	}

	/**
	 * The boxed default is unboxed when passed to getLong, so a null default throws
	 * NullPointerException even when the key exists. The same holds for getFloat, getInt and
	 * getBoolean.
	 */
	long getLong(String key, Long defaultValue) {
		return getPreferences().getLong(key, defaultValue);
	}

	float getFloat(String key, Float defaultValue) {
		return getPreferences().getFloat(key, defaultValue);
	}

	int getInt(String key, Integer defaultValue) {
		return getPreferences().getInt(key, defaultValue);
	}

	boolean getBoolean(String key, Boolean defaultValue) {
		return getPreferences().getBoolean(key, defaultValue);
	}

	/**
	 * With a default, a missing key returns the default date. Without one, a missing key returns
	 * null. A stored -1 (a null date) returns null either way. Any exception, such as a non-long
	 * value under the key, is swallowed and the default is returned.
	 */
	Date getDate(String key, Date defaultValue) {
		Date value = defaultValue;
		try {
			if (defaultValue != null) {
				long tempV = getPreferences().getLong(key, defaultValue.getTime());
				// Example: with default Date(5000) and no stored key, getLong returns 5000 and the
				// result is Date(5000).
				value = tempV != -1 ? new Date(tempV) : null;
			} else {
				long tempV = getPreferences().getLong(key, -1);
				if (tempV != -1)
					value = new Date(tempV);
				else
					value = null;
			}

		} catch (Exception e) {
		}

		return value;
	}

	void clear() {
		SharedPreferences.Editor edit = getPreferences().edit();
		edit.clear();
		// Commits once, without the retry loop in commitEditor.
		edit.commit();
	}

	SharedPreferences getPreferences() {
		// MODE_MULTI_PROCESS asks the framework to reload the file if another process changed it.
		return appContext.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
	}

	void commitEditor(SharedPreferences.Editor editor) {
		if (editor == null) {
			return;
		}
		boolean res = false;
		int trytime = 0;
		// Stops at the first successful commit and tries at most three times. Example: false,
		// false, true makes three calls. The result is dropped, so callers never learn that every
		// attempt failed.
		do {
			res = editor.commit();
			trytime++;
		} while (res == false && trytime < 3);
	}

}

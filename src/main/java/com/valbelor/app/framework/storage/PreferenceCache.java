/*
 * Stores a map of Serializable values in a private file under the app's data directory, one file
 * per store name. Each get, put, remove and containsKey is synchronized and reloads the whole map
 * from the file first; puts and removes then serialize the whole map back, so every call costs a
 * full file read and write. Write methods throw unless AppUtils reports the main process, so only
 * that process writes the file while any process may read it. Load and save errors are logged and
 * swallowed, so a missing file simply leaves the in-memory map as it was.
 */
package com.valbelor.app.framework.storage;

import android.content.ContentValues;
import android.content.Context;

import com.valbelor.framework.AppUtils;
import com.valbelor.framework.utils.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class PreferenceCache {

    private Context appContext;
    private String name;
    /**
     * Replaced, not merged, each time load succeeds; it starts empty, so reads before the first
     * save fall back to their defaults.
     */
    private HashMap<String, Serializable> values = new HashMap<>();

    private PreferenceCache(Context context, String name) {
        this.name = name;
        // Keeps the application context so the cache does not hold on to an activity.
        this.appContext = context.getApplicationContext();
    }

    static PreferenceCache create(Context context, String name) {
        return new PreferenceCache(context, name);
    }

    synchronized void putInt(String key, int value) throws Exception {
        checkMainProcess();

        // Reloading before the put keeps keys written since this instance last loaded, so save
        // does not overwrite them with an older map.
        load();
        values.put(key, value);
        save();
    }

    synchronized void putString(String key, String value) throws Exception {
        checkMainProcess();

        load();
        values.put(key, value);
        save();
    }

    synchronized void putBoolean(String key, boolean value) throws Exception {
        checkMainProcess();

        load();
        values.put(key, Boolean.valueOf(value));
        save();
    }

    synchronized void putFloat(String key, float value) throws Exception {
        checkMainProcess();

        load();
        values.put(key, Float.valueOf(value));
        save();
    }

    synchronized void putLong(String key, long value) throws Exception {
        checkMainProcess();

        load();
        values.put(key, Long.valueOf(value));
        save();
    }

    synchronized void putDate(String key, Date value) throws Exception {
        checkMainProcess();

        load();
        values.put(key, value);
        save();
    }

    synchronized void putAll(ContentValues contentValues) throws Exception {
        checkMainProcess();

        load();
        Iterator<Map.Entry<String, Object>> iterator = contentValues.valueSet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            // Values are cast to Serializable and stored under the same keys; nothing is saved
            // until every entry has been copied.
            values.put(key, (Serializable) value);
        }
        save();
    }

    synchronized void remove(String key) throws Exception {
        checkMainProcess();

        load();
        values.remove(key);
        save();
    }

    synchronized void clear() throws Exception {
        checkMainProcess();

        // No load is needed since the whole map is dropped; saving then leaves an empty HashMap in
        // the file.
        values.clear();
        save();
    }

    synchronized boolean containsKey(String key) {
        load();
        return values.containsKey(key);
    }

    void checkMainProcess() throws Exception {
        if (!AppUtils.isMainProcess()) {
            throw new Exception("write operate only supported in main process");
        }
    }

    /**
     * The getters reload the file on every call and are synchronized. A value stored under
     * another type throws ClassCastException.
     */
    synchronized String getString(String key, String defaultValue) {
        String t = null;
        load();
        t = (String) values.get(key);

        // A stored null and a missing key both yield defaultValue.
        return t != null ? t : defaultValue;
    }

    synchronized long getLong(String key, Long defaultValue) {
        Long t = null;
        load();
        t = (Long) values.get(key);

        return t != null ? t : defaultValue;
    }

    synchronized float getFloat(String key, Float defaultValue) {
        Float t = null;
        load();
        t = (Float) values.get(key);

        return t != null ? t : defaultValue;
    }

    synchronized int getInt(String key, Integer defaultValue) {
        Integer t = null;
        load();
        t = (Integer) values.get(key);

        return t != null ? t : defaultValue;
    }

    synchronized boolean getBoolean(String key, Boolean defaultValue) {
        Boolean t = null;
        load();
        t = (Boolean) values.get(key);

        return t != null ? t : defaultValue;
    }

    synchronized Date getDate(String key, Date defaultValue) {
        Date t = null;
        load();
        t = (Date) values.get(key);

        return t != null ? t : defaultValue;
    }

    private void save() {
        try {
            File cacheFile = getFile();
            // Writes the whole map as one object, which load reads back with a single readObject.
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(cacheFile));
            objectOutputStream.writeObject(values);
            objectOutputStream.flush();
            objectOutputStream.close();
        } catch (Throwable e) {
            Logger.getInstance().error(e);
        }
    }

    private void load() {
        try {
            File cacheFile = getFile();
            ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(cacheFile));
            // The cast is unchecked; the file holds what save wrote, a HashMap keyed by String.
            values = (HashMap<String, Serializable>) objectInputStream.readObject();
            objectInputStream.close();
        } catch (Exception e) {
            Logger.getInstance().error(e);
        }
    }

    private File getFile() throws Exception {
        // The file name is mfpu_cache_ plus the store name, so each name gets its own file in the
        // app's private data directory.
        return new File(appContext.getDir("data", Context.MODE_PRIVATE), "mfpu_cache_" + this.name);
    }
}

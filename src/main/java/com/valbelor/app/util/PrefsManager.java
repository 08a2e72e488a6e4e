/*
 * Wraps the app's default SharedPreferences in a lazily created singleton, with typed getters and
 * setters, and also writes Bitmaps as PNG files to storage. A list is stored as one string:
 * elements are joined with a fixed separator on write and split on the same separator on read, so
 * each list put must be paired with its matching get. Every write goes through edit().apply(),
 * which updates memory at once and persists in the background. The image methods share state:
 * saveBitmapToFolder records the folder in cacheFolderName before buildFilePath reads it, and
 * keeps the last path in cachedImagePath.
 */
package com.valbelor.app.util;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.valbelor.app.AppUtils;
import com.valbelor.framework.utils.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * SharedPreferences 及本地图片的读写工具
 *
 */
public class PrefsManager {

    public static final String KEY_START_GUIDE_FLAG = "KEY_IS_START_GUIDE";

    public static final String KEY_APP_VERSION_NAME = "KEY_APP_VERSION_NAME";

    public static final String KEY_APP_HOST = "KEY_APP_HOST";

    /**
     * Created once in the constructor. All getters, setters and listener registrations act on this
     * one instance.
     */
    private SharedPreferences preferences;
    /**
     * Assigned only by saveBitmapToFolder, right before buildFilePath reads it.
     */
    private String cacheFolderName;
    /**
     * Empty until a saveBitmapToFolder call gets a non-empty path. After that it holds the latest
     * such path.
     */
    private String cachedImagePath = "";

    private PrefsManager() {
        // AppUtils.getContext() must already return a usable context when getInstance is first
        // called, because that is when this constructor runs.
        preferences = PreferenceManager.getDefaultSharedPreferences(AppUtils.getContext());
    }

    public static final PrefsManager getInstance() {
        // The holder class is initialized on first access, so the JVM builds the instance exactly
        // once, lazily, under its class-initialization lock.
        return InstanceHolder.INSTANCE;
    }

    /**
     * 单例holder
     *
     */
    private static class InstanceHolder {
        private static final PrefsManager INSTANCE = new PrefsManager();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public Bitmap loadBitmap(String path) {
        Bitmap returnedBitmap;
        try {
            // decodeFile returns null for a missing or undecodable file, and the catch maps any
            // thrown exception to null as well.
            returnedBitmap = BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            returnedBitmap = null;
        }
        return returnedBitmap;
    }

    /**
     * @return The absolute path to the cached image
     */
    public String getCachedPath() {
        return cachedImagePath;
    }

    /**
     * <p>
     * Stores a {@link Bitmap} as a PNG in local storage
     * </p>
     * <p>
     * <b>Note:</b> A folder with the names specified here will be created on the
     * SD card's root
     * </p>
     *
     * @param genericPathName The name of the PNG file
     * @param folderName      The name of the folder in which to store the PNG
     * @param bitmap          The {@link Bitmap} to store
     */
    public String saveBitmapToFolder(final String folderName, final String genericPathName, final Bitmap bitmap) {

        // Null arguments return null. This differs from the empty string returned when the folder
        // cannot be created.
        if (folderName == null || genericPathName == null || bitmap == null) {
            return null;
        }
        // Must be stored before buildFilePath runs, because buildFilePath reads it to place the
        // file.
        cacheFolderName = folderName;
        String assignedPath = buildFilePath(genericPathName);
        // An empty path means the folder could not be created. In that case cachedImagePath keeps
        // its previous value and nothing is written.
        if (assignedPath.equals("")) {
            return assignedPath;
        }
        // The path is recorded before the PNG is written. Callers that need a success flag can use
        // saveBitmapToPath, which returns writePng's result.
        cachedImagePath = assignedPath;
        writePng(assignedPath, bitmap);
        return cachedImagePath;
    }

    public boolean saveBitmapToPath(final String path, final Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return false;
        }

        boolean ret = false;
        // The result is exactly writePng's boolean.
        if (writePng(path, bitmap)) {
            ret = true;
        }

        return ret;
    }

    private String buildFilePath(String genericPathName) {
        // The folder sits under the external storage root. For example, folder pics and file a.png
        // give root/pics/a.png.
        File folder = new File(Environment.getExternalStorageDirectory(), cacheFolderName);
        String returnedPath;
        // Empty is returned only when storage is readable and mounted, the folder is absent, and
        // mkdirs fails. If storage is not mounted, a path is still built and the later write
        // decides the outcome.
        if (isExternalStorageReadable() && isExternalStorageMounted()
                && !folder.exists() && !folder.mkdirs()) {
            Logger.getInstance().log("ERRORFailed to setup folder");
            returnedPath = "";
        } else {
            returnedPath = folder.getPath() + "/" + genericPathName;
        }

        return returnedPath;
    }

    private boolean writePng(final String path, final Bitmap bitmap) {
        boolean isPathMounted = false;

        if (path == null || bitmap == null)
            return false;

        File file = new File(path);

        // An existing file is deleted first so that createNewFile can report a fresh file. If the
        // delete fails, nothing is written and the method returns false.
        if (file.exists()) {
            if (!file.delete()) {
                return false;
            }
        }

        boolean isFileCreated = false;
        try {
            // If createNewFile returns false or throws, the overall result is false even when the
            // PNG itself gets written.
            isFileCreated = file.createNewFile();
        } catch (IOException e1) {
            isFileCreated = false;
        }

        boolean isBitmapWritten = false;
        boolean isClosed = false;
        FileOutputStream ostream = null;
        try {
            ostream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 is ignored by compress.
            isBitmapWritten = bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            if (ostream != null) {
                try {
                    ostream.flush();
                    ostream.close();
                    // isClosed becomes true only when both flush and close succeed here.
                    isClosed = true;
                } catch (IOException e) {
                    isClosed = false;
                }
            }
        } catch (Exception e) {
            isBitmapWritten = false;
            isClosed = false;

        } finally {
            // Close the stream
            if (ostream != null) {
                // Runs on every path, including when compress throws. Closing a FileOutputStream
                // that is already closed has no further effect.
                try {
                    ostream.flush();
                    ostream.close();
                } catch (IOException ignored) {
                }
            }
        }

        // True only if the file was newly created, the bitmap was compressed, and the stream
        // closed cleanly.
        if (isFileCreated && isBitmapWritten && isClosed) {
            isPathMounted = true;
        }

        return isPathMounted;
    }

    public int getInt(String key) {
        // A missing key returns 0. A key holding another type makes SharedPreferences throw
        // ClassCastException.
        return preferences.getInt(key, 0);
    }

    public ArrayList<Integer> getIntList(String key) {
        String intString = preferences.getString(key, "");
        // A missing or empty value splits into an empty array, giving an empty list. A stored 1, 2
        // and 3 joined by the separator splits back into three items.
        String[] intStringArray = TextUtils.split(intString, "\u201a\u2017\u201a");
        List<String> intStringList = new ArrayList<>(Arrays.asList(intStringArray));
        ArrayList<Integer> intList = new ArrayList<>();
        for(String item : intStringList) {
            // A piece that is not an integer throws NumberFormatException, which is not caught
            // here.
            intList.add(Integer.parseInt(item));
        }
        return intList;
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0);
    }

    public double getDouble(String key, double defaultValue) {
        // A missing key yields the empty string, which parseDouble rejects, so the default is
        // returned. A stored 1.5 comes back as 1.5.
        String dString = getString(key);
        try{
            return Double.parseDouble(dString);
        } catch(NumberFormatException e) {
            return defaultValue;
        }
    }

    public ArrayList<Double> getDoubleList(String key) {
        String doubleString = preferences.getString(key, "");
        String[] doubleStringArray = TextUtils.split(doubleString, "\u201a\u2017\u201a");
        List<String> doubleStringList = new ArrayList<>(Arrays.asList(doubleStringArray));
        ArrayList<Double> doubleList = new ArrayList<>();
        for(String item : doubleStringList) {
            // Same stored format as getIntList. A non-numeric piece throws NumberFormatException.
            doubleList.add(Double.parseDouble(item));
        }
        return doubleList;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public ArrayList<String> getStringList(String key) {
        String listString = preferences.getString(key, "");
        String[] stringArray = TextUtils.split(listString, "\u201a\u2017\u201a");
        List<String> stringList = new ArrayList<>(Arrays.asList(stringArray));
        // Items come back as the raw text between separators, so an element that itself contained
        // the separator is split in two.
        return new ArrayList<>(stringList);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public ArrayList<Boolean> getBooleanList(String key) {
        ArrayList<String> listOfBoolsAsString = getStringList(key);
        ArrayList<Boolean> listOfBools = new ArrayList<>();
        for (String s : listOfBoolsAsString) {
            // Only the exact text true maps to true. Anything else, including True, maps to false.
            if (s.equals("true")) {
                listOfBools.add(true);
            } else {
                listOfBools.add(false);
            }
        }
        return listOfBools;
    }

    public void putInt(String key, int value) {
        checkKeyNotNull(key);
        // apply() updates the in-memory map at once, so a later get in this process sees the value
        // before it reaches disk.
        preferences.edit().putInt(key, value).apply();
    }

    public void putIntList(String key, ArrayList<Integer> list) {
        checkKeyNotNull(key);

        Integer[] intArray = list.toArray(new Integer[list.size()]);
        // Elements are joined by their text form, so [1, 2, 3] becomes 1, 2 and 3 with the
        // separator between them. A null list throws at toArray. A null element is written as the
        // text null, which getIntList then fails to parse.
        preferences.edit().putString(key, TextUtils.join("\u201a\u2017\u201a", intArray)).apply();
    }

    public void putLong(String key, long value) {
        checkKeyNotNull(key);
        preferences.edit().putLong(key, value).apply();
    }

    public void putFloat(String key, float value) {
        checkKeyNotNull(key);
        preferences.edit().putFloat(key, value).apply();
    }

    public void putDouble(String key, double value) {
        checkKeyNotNull(key);
        // Stored as a string because SharedPreferences has no double type. For example, 0.1 is
        // stored as the text 0.1 and read back by getDouble.
        putString(key, String.valueOf(value));
    }

    public void putDoubleList(String key, ArrayList<Double> list) {
        checkKeyNotNull(key);

        Double[] doubleArray = list.toArray(new Double[list.size()]);
        preferences.edit().putString(key, TextUtils.join("\u201a\u2017\u201a", doubleArray)).apply();
    }

    public void putString(String key, String value) {
        checkKeyNotNull(key);
        // A null value throws NullPointerException; it does not remove the key.
        checkValueNotNull(value);
        preferences.edit().putString(key, value).apply();
    }

    public void putStringList(String key, ArrayList<String> list) {
        checkKeyNotNull(key);

        String[] myStringArray = list.toArray(new String[list.size()]);
        preferences.edit().putString(key, TextUtils.join("\u201a\u2017\u201a", myStringArray)).apply();

    }

    public void putBoolean(String key, boolean value) {
        checkKeyNotNull(key);
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putBooleanList(String key, ArrayList<Boolean> list) {
        checkKeyNotNull(key);

        ArrayList<String> listOfBoolsAsString = new ArrayList<>();
        for (Boolean b : list) {
            // Unboxing a null element throws NullPointerException.
            if (b) {
                listOfBoolsAsString.add("true");
            } else {
                listOfBoolsAsString.add("false");
            }
        }
        // Stored through putStringList, so getBooleanList reads it back through getStringList.
        putStringList(key, listOfBoolsAsString);
    }

    /**
     * 按值的类型存：Integer、Long、Float、Double、Boolean 用各自的 put，其余存为字符串
     */
    public void put(String key, Object value) {
        // Types not listed, such as Short or a custom object, are stored as their String.valueOf
        // text and must be read with getString. A Short 5 becomes the text 5, not an int.
        if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            putDouble(key, (Double) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            // A null value reaches putString as null and throws NullPointerException there.
            putString(key, value == null ? null : String.valueOf(value));
        }
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }

    public boolean deleteFile(final String filePath) {
        File file = new File(filePath);
        // Returns false when the file does not exist or cannot be removed. Preferences are not
        // touched.
        return file.delete();
    }

    public void clearAll() {
        // Clears every key in the default preferences, including keys written by other code
        // through getPreferences.
        preferences.edit().clear().apply();
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds listeners weakly, so the caller must keep a strong reference for
        // callbacks to keep arriving.
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Determines if external storage is mounted and readable/writeable
     *
     * @return <ul>
     * <li><code>true</code> if external storage is readable/writable
     * </li>
     * <li><code>false</code> if not</li>
     * </ul>
     */
    public static boolean isExternalStorageMounted() {

        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Determines if external storage is, at the very least, readable
     *
     * @return <ul>
     * <li><code>true</code> if external storage is readable </li>
     * <li><code>false</code> if not</li>
     * </ul>
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();

        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * 判断Key的值不能为null.
     *
     * @param key key
     */
    public void checkKeyNotNull(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }

    /**
     * 判断value的值不能为null
     *
     * @param value value
     */
    public void checkValueNotNull(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}

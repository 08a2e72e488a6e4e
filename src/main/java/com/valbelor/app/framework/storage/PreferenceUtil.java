/*
 * Static front end for key-value settings that writes each value to two stores opened under the
 * same name, a PreferenceStore and a PreferenceCache file, and reads from one or the other
 * depending on the process. Instances are kept per name in a static map and created on first use:
 * the default name for the plain methods, a per-user name for the Current methods, and any
 * caller-given name for the overloads that take one. Writes happen only in the main process, which
 * fills both stores, while other processes read the file copy. The Current methods do nothing or
 * return the default until multi-process mode is on, which initForProcess switches on.
 */
package com.valbelor.app.framework.storage;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.valbelor.app.AppUtils;
import com.valbelor.framework.utils.log.Logger;

import java.io.FileInputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PreferenceUtil {
    /**
     * 默认的sharePreference文件名
     */
    private static final String DEFAULT_FILE_NAME = "app_preference";
    /**
     * 按名称缓存的Preference实例
     */
    private static HashMap<String, PreferenceUtil> instances = null;
    /**
     * Read in the main process and written first on every write.
     */
    private PreferenceStore sharedStore;
    /**
     * File copy that processes other than the main one read; its exceptions are logged, so the
     * write already made to sharedStore stays in place.
     */
    private PreferenceCache fileStore;

    /**
     * 判断是否是多进程模式
     */
    private static boolean multiProcess = false;
    /**
     * Name of the per-user instance; empty until initForProcess or setCurrentName sets it, and set
     * back to empty by reset.
     */
    private static String currentName = "";

    /**
     * 私有构造函数
     *
     * @param context
     * @param name
     */
    private PreferenceUtil(Context context, String name) {
        sharedStore = PreferenceStore.open(context, name);
        fileStore = PreferenceCache.create(context, name);
    }

    /**
     * Creates the map with room for 10 names and one instance per name, reusing that instance on
     * later calls so each name keeps a single pair of stores.
     */
    private static PreferenceUtil getInstance(Context context, String name) {
        if (instances == null) {
            instances = new HashMap<String, PreferenceUtil>(10);
        }

        if (!instances.containsKey(name) || instances.get(name) == null) {
            instances.put(name, new PreferenceUtil(context, name));
        }
        return instances.get(name);
    }

    public static void reset() {
        // Drops only the per-user instance and turns multi-process mode off, so Current reads
        // return defaults and Current writes do nothing until initForProcess runs again or
        // containsCurrent or removeCurrent builds a new instance.
        if (instances != null)
            instances.remove(currentName);
        currentName = "";
        setMultiProcess(false);
    }

    /**
     * Changes only the name; a later Current lookup creates the instance for it if it is missing.
     */
    public static void setCurrentName(String name) {
        currentName = name;
    }


    /**
     * 初始化一个sharePreference默认路径
     *
     * @param context 上下文对象
     */
    public static void init(Context context) {
        // Registers the default-name instance only; it does not touch multi-process mode.
        getInstance(context, DEFAULT_FILE_NAME);
    }

    private static String getName() {
        // Uses getUid2 when a user is signed in and an empty name otherwise, so without a user the
        // Current methods all share one instance under that empty name.
        return AppUtils.getCurrentUser()!=null?AppUtils.getUid2():"";
    }

    private static Context getAppContext() {
        return AppUtils.getContext();
    }

    /**
     * 按当前用户初始化实例，并开启多进程模式
     *
     * @param context
     */
    public static void initForProcess(Context context) {
        // Switches multi-process mode on after registering the instance, so Current reads and
        // writes start using it.
        String name = getName();
        currentName = name;
        getInstance(context, name);
        setMultiProcess(true);
    }

    /**
     * 获取默认路径sharePreference实例
     *
     * @return 单例对像
     */
    private static PreferenceUtil getDefaultInstance() {
        // Builds the default instance on demand with the application context, so the plain getters
        // work even if init was never called.
        if (instances == null || instances.get(DEFAULT_FILE_NAME) == null) {
            init(getAppContext());
        }
        return instances.get(DEFAULT_FILE_NAME);
    }

    private static PreferenceUtil getCurrentInstance() {
        try {
            // A missing current instance triggers initForProcess, which also resets currentName
            // from the signed-in user and turns multi-process mode on.
            if (instances == null || instances.get(currentName) == null) {
                initForProcess(getAppContext());
            }
            return instances.get(currentName);
        } catch (Exception e) {
            // The catch repeats the lookup, also rebuilding when currentName is empty, and returns
            // whatever the map then holds.
            if (instances == null || currentName == null || currentName.isEmpty() || instances.get(currentName) == null) {
                initForProcess(getAppContext());
            }
            return instances.get(currentName);
        }
    }


    /**
     * 通过key名，移除指定的shareReference
     *
     * @param name 参数名称
     */
    public static void remove(String name) {
        getDefaultInstance().removeKey(name);
    }

    /**
     * 清除Current
     */
    public static void removeCurrent(String key) {
        // Goes through getCurrentInstance without checking multi-process mode, so it can create
        // the per-user instance and switch that mode on.
        getCurrentInstance().removeKey(key);
    }

    /**
     * 从指定名称的sharePreference中移除key
     *
     * @param name 文件名称
     * @param key  参数名称
     */
    public static void remove(String name, String key) {
        final PreferenceUtil preference = getInstance(getAppContext(), name);
        preference.removeKey(key);
    }

    /**
     * 获取String类型的shareReference值
     *
     * @param name         参数名称
     * @param defaultValue 当所取参数没有值时返回的默认值
     * @return 对应name的值
     */
    public static String getString(String name, String defaultValue) {
        return getDefaultInstance().readString(name, defaultValue);
    }

    public static boolean contains(String key) {
        return getDefaultInstance().containsKey(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getDefaultInstance().readBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        PreferenceUtil preference = getDefaultInstance();
        // Any failure, such as a value stored under another type, is swallowed and defaultValue is
        // returned.
        try {
            defaultValue = preference.readInt(key, defaultValue);
        } catch (Throwable e) {
        }
        return defaultValue;
    }

    public static long getLong(String key, long defaultValue) {
        return getDefaultInstance().readLong(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return getDefaultInstance().readFloat(key, defaultValue);
    }

    /**
     * 判断是否是多进程模式
     *
     * @return
     */
    public static boolean isMultiProcess() {
        // Set true by initForProcess and false by reset or setMultiProcess(false); it gates only
        // the Current methods.
        return multiProcess;
    }

    public static void setMultiProcess(boolean multiProcess) {
        PreferenceUtil.multiProcess = multiProcess;
    }

    /**
     * 写入String类型到sharePreference
     *
     * @param name  参数名称
     * @param value 对应name的值
     */
    public static void putString2(String name, String value) {
        // Goes through the same main-process check as every write, so from another process the
        // call only logs.
        getDefaultInstance().writeString(name, value);
    }

    /**
     * 写入boolean类型到sharePreference
     *
     * @param name  参数名称
     * @param value 对应name的值
     */
    public static void putBoolean(String name, boolean value) {
        getDefaultInstance().writeBoolean(name, value);
    }

    /**
     * 写入int类型到sharePreference
     *
     * @param name  参数名称
     * @param value 对应name的值
     */
    public static void putInt(String name, int value) {
        getDefaultInstance().writeInt(name, value);
    }

    /**
     * 写入long类型到sharePreference
     *
     * @param name  参数名称
     * @param value 对应name的值
     */
    public static void putLong(String name, long value) {
        getDefaultInstance().writeLong(name, value);
    }

    /**
     * 写入float类型到sharePreference
     *
     * @param name  参数名称
     * @param value 对应name的值
     */
    public static void putFloat(String name, float value) {
        getDefaultInstance().writeFloat(name, value);
    }

    /**
     * 批量写入sharePreference
     *
     * @param values 对应name的值
     */
    public static void putAll(ContentValues values) {
        // Copies every ContentValues entry into both stores under the main-process rule of
        // writeAll.
        getDefaultInstance().writeAll(values);
    }

    /**
     * 多进程模式下写入当前用户的sharePreference
     */
    public static void putCurrentString(String key, String value) {
        // Outside multi-process mode the value is dropped without any log.
        if (isMultiProcess()) {
            getCurrentInstance().writeString(key, value);
        }
    }

    public static void putCurrentInt(String key, int value) {
        if (isMultiProcess()) {
            getCurrentInstance().writeInt(key, value);
        }
    }

    public static void putCurrentBoolean(String key, boolean value) {
        if (isMultiProcess()) {
            getCurrentInstance().writeBoolean(key, value);
        }
    }

    public static void putCurrentLong(String key, long value) {
        if (isMultiProcess()) {
            getCurrentInstance().writeLong(key, value);
        }
    }

    public static void putCurrentFloat(String key, float value) {
        if (isMultiProcess()) {
            getCurrentInstance().writeFloat(key, value);
        }
    }

    public static void putCurrentAll(ContentValues values) {
        if (isMultiProcess()) {
            getCurrentInstance().writeAll(values);
        }
    }

    public static boolean containsCurrent(String key) {
        // Unlike the Current getters and putters it does not check multi-process mode, so it may
        // create the per-user instance and switch that mode on.
        return getCurrentInstance().containsKey(key);
    }

    /**
     * 多进程模式下读取当前用户的sharePreference，否则返回默认值
     */
    public static Date getCurrentDate(String key, Date defaultValue) {
        // Reads only in multi-process mode; otherwise defaultValue is returned without touching
        // any store.
        return isMultiProcess() ? getCurrentInstance().readDate(key, defaultValue) : defaultValue;
    }

    public static boolean getCurrentBoolean(String key, boolean defaultValue) {
        return isMultiProcess() ? getCurrentInstance().readBoolean(key, defaultValue) : defaultValue;
    }

    public static int getCurrentInt(String key, int defaultValue) {
        return isMultiProcess() ? getCurrentInstance().readInt(key, defaultValue) : defaultValue;
    }

    public static String getCurrentString(String key, String defaultValue) {
        return isMultiProcess() ? getCurrentInstance().readString(key, defaultValue) : defaultValue;
    }

    public static long getCurrentLong(String key, long defaultValue) {
        return isMultiProcess() ? getCurrentInstance().readLong(key, defaultValue) : defaultValue;
    }

    public static float getCurrentFloat(String key, float defaultValue) {
        return isMultiProcess() ? getCurrentInstance().readFloat(key, defaultValue) : defaultValue;
    }


    public static boolean containsNamed(String name, String key) {
        // Named lookups create the instance for that name with the application context on first
        // use.
        final PreferenceUtil preference = getInstance(getAppContext(), name);
        return preference.containsKey(key);
    }

    public static boolean getBoolean(String name, String key, boolean defaultValue) {
        final PreferenceUtil preference = getInstance(getAppContext(), name);
        return preference.readBoolean(key, defaultValue);
    }

    public static int getInt(String name, String key, int defaultValue) {
        final PreferenceUtil preference = getInstance(getAppContext(), name);
        return preference.readInt(key, defaultValue);
    }

    public static String getString(String name, String key, String defaultValue) {
        final PreferenceUtil preference = getInstance(getAppContext(), name);
        return preference.readString(key, defaultValue);
    }

    public static long getLong(String name, String key, long defaultValue) {
        final PreferenceUtil preference = getInstance(getAppContext(), name);
        return preference.readLong(key, defaultValue);
    }

    public static float getFloat(String name, String key, float defaultValue) {
        final PreferenceUtil preference = getInstance(getAppContext(), name);
        return preference.readFloat(key, defaultValue);
    }

    public static void putString(String name, String key, String value) {
        final PreferenceUtil preference = getInstance(getAppContext(), name);
        preference.writeString(key, value);
    }

    public static void putInt(String name, String key, int value) {
        getInstance(getAppContext(), name).writeInt(key, value);
    }

    public static void putBoolean(String name, String key, boolean value) {
        getInstance(getAppContext(), name).writeBoolean(key, value);
    }

    public static void putLong(String name, String key, long value) {
        getInstance(getAppContext(), name).writeLong(key, value);
    }

    public static void putFloat(String name, String key, float value) {
        getInstance(getAppContext(), name).writeFloat(key, value);
    }

    public static void putAll(String name, ContentValues values) {
        getInstance(getAppContext(), name).writeAll(values);
    }


    private void writeAll(ContentValues values) {
        // Writes are refused outside the main process with only a debug log, so callers get no
        // error.
        if (!isMainProcess()) {
            Logger.getInstance().debug("FixedAutoMultiPreferenceUtil " + "===* write operate only supported in main process");
        } else {
            // sharedStore is written first, then the file copy; an exception from the file copy is
            // logged and the sharedStore write stays.
            sharedStore.putAll(values);
            try {
                fileStore.putAll(values);
            } catch (Exception e) {
                Logger.getInstance().error(e);
            }
        }
    }

    private void writeString(String key, String value) {
        if (!isMainProcess()) {
            Logger.getInstance().debug("FixedAutoMultiPreferenceUtil "
                    + "===* write operate only supported in main process");
        } else {
            sharedStore.putString(key, value);
            try {
                fileStore.putString(key, value);
            } catch (Exception e) {
                Logger.getInstance().error(e);
            }
        }
    }

    private void writeInt(String key, int value) {
        if (!isMainProcess()) {
            Logger.getInstance().debug("FixedAutoMultiPreferenceUtil "
                    + "===* write operate only supported in main process");
        } else {
            sharedStore.putInt(key, value);
            try {
                fileStore.putInt(key, value);
            } catch (Exception e) {
                Logger.getInstance().error(e);
            }
        }
    }

    private void writeBoolean(String key, boolean value) {
        if (!isMainProcess()) {
            Logger.getInstance().debug("FixedAutoMultiPreferenceUtil "
                    + "===* write operate only supported in main process");
        } else {
            sharedStore.putBoolean(key, value);
            try {
                fileStore.putBoolean(key, value);
            } catch (Exception e) {
                Logger.getInstance().error(e);
            }
        }
    }

    private void writeLong(String key, long value) {
        if (!isMainProcess()) {
            Logger.getInstance().debug("FixedAutoMultiPreferenceUtil "
                    + "===* write operate only supported in main process");
        } else {
            sharedStore.putLong(key, value);
            try {
                fileStore.putLong(key, value);
            } catch (Exception e) {
                Logger.getInstance().error(e);
            }
        }
    }

    private void writeFloat(String key, float value) {
        if (!isMainProcess()) {
            Logger.getInstance().debug("FixedAutoMultiPreferenceUtil "
                    + "===* write operate only supported in main process");
        } else {
            sharedStore.putFloat(key, value);
            try {
                fileStore.putFloat(key, value);
            } catch (Exception e) {
                Logger.getInstance().error(e);
            }
        }
    }

    private Date readDate(String key, Date defaultValue) {
        // The main process reads sharedStore and other processes read the file copy the main
        // process writes.
        if (isMainProcess()) {
            return sharedStore.getDate(key, defaultValue);
        }
        return fileStore.getDate(key, defaultValue);
    }

    private String readString(String key, String defaultValue) {
        String value = null;
        try {
            // Both stores are read in every process; the file value wins only outside the main
            // process and only when it is not empty, so an empty file value falls back to the
            // sharedStore result.
            value = sharedStore.getString(key, defaultValue);
            String valueFromFileStore = fileStore.getString(key, defaultValue);

            final boolean valueFromFileStoreIsNull = TextUtils.isEmpty(valueFromFileStore);
            final boolean valueFromSharedStoreIsNull = TextUtils.isEmpty(value);
            // 非主进程时优先使用文件缓存中的值
            if (!isMainProcess() && !valueFromFileStoreIsNull) {
                value = valueFromFileStore;
            }
        } catch (Exception e) {
            // On an exception the method returns whatever was read before it, which is null if
            // sharedStore itself threw.
            Logger.getInstance().error(e);
        }
        return value;
    }

    private int readInt(String key, int defaultValue) {
        if (isMainProcess()) {
            return sharedStore.getInt(key, defaultValue);
        }
        return fileStore.getInt(key, defaultValue);
    }

    private long readLong(String key, long defaultValue) {
        if (isMainProcess()) {
            return sharedStore.getLong(key, defaultValue);
        }
        return fileStore.getLong(key, defaultValue);
    }

    private float readFloat(String key, float defaultValue) {
        if (isMainProcess()) {
            return sharedStore.getFloat(key, defaultValue);
        }
        return fileStore.getFloat(key, defaultValue);
    }

    private boolean readBoolean(String key, boolean defaultValue) {
        if (isMainProcess()) {
            return sharedStore.getBoolean(key, defaultValue);
        }
        return fileStore.getBoolean(key, defaultValue);
    }

    private void removeKey(String name) {
        if (!isMainProcess()) {
            Logger.getInstance().debug("FixedAutoMultiPreferenceUtil "
                    + "===* write operate only supported in main process");
        } else {
            // Removal follows the same order as writes: sharedStore first, then the file copy with
            // its exception logged.
            sharedStore.remove(name);
            try {
                fileStore.remove(name);
            } catch (Exception e) {
                Logger.getInstance().error(e);
            }
        }
    }

    private boolean containsKey(String name) {
        if (isMainProcess()) {
            // Checks the same store the getters in this process read from, so contains matches
            // what they see.
            return sharedStore.contains(name);
        }
        return fileStore.containsKey(name);
    }

    /**
     * Compares the current process name with the package name; when no name can be found the
     * process is treated as the main one.
     */
    private static boolean isMainProcess() {
        // Uses the framework AppUtils context, not the app-level AppUtils imported at the top of
        // the file.
        Context context = com.valbelor.framework.AppUtils.getContext();

        final String processName = getProcessName(context);
        if (!TextUtils.isEmpty(processName)) {
            return processName.equals(context.getPackageName());
        }
        return true;
    }

    private static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String procName = "";
        // An empty name is returned when there is no context or the pid is not positive.
        if (!(context == null || pid <= 0)) {
            RunningAppProcessInfo proc = null;
            try {
                ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // The running process list is searched for this pid first; any exception there
                // leaves proc null and falls through to reading cmdline.
                List<RunningAppProcessInfo> procs = mActivityManager.getRunningAppProcesses();
                for (RunningAppProcessInfo info : procs) {
                    if (info.pid == pid) {
                        proc = info;
                        break;
                    }
                }
            } catch (Exception e) {
            }
            // A name from the process list is preferred over reading cmdline.
            if (proc != null) {
                procName = proc.processName;
            } else {
                // 读取 /proc/<pid>/cmdline 获取进程名
                int len = 0;
                byte[] buffer = new byte[128];
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream("/proc/" + pid + "/cmdline");
                    len = fileInputStream.read(buffer);
                    if (len > 0) {
                        int i = 0;
                        // cmdline holds the process name followed by a zero byte; up to 128 bytes
                        // are read and the name is cut at the first byte that is zero or negative,
                        // so a name followed by 0 yields just the name.
                        while (i < len) {
                            if (buffer[i] > 128 || buffer[i] <= 0) {
                                len = i;
                                break;
                            }
                            i++;
                        }
                        // The bytes are decoded with the platform default charset.
                        procName = new String(buffer, 0, len);
                    }
                } catch (Exception e2) {
                } finally {
                    if (fileInputStream != null) {
                        try {
                            // Close failures are ignored; the name read so far is still returned.
                            fileInputStream.close();
                        } catch (Exception e3) {
                        }
                    }
                }
            }
        }
        return procName;
    }
}

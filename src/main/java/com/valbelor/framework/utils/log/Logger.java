/*
 * Writes to Android's Log under a tag, either from its own instance or through a shared default
 * instance with the fixed tag. Every level method passes its argument through toText and
 * toThrowable, so a Throwable logs its message plus its stack trace, while any other object logs
 * its String.valueOf. The verbose levels check Framework.debug on every call, so a change to that
 * flag takes effect at once.
 */
package com.valbelor.framework.utils.log;

import android.util.Log;

import com.valbelor.framework.Framework;

/**
 * 日志工具，debug/info/log 只在调试模式（Framework.init 的 isDebug）下输出，warn/error 总是输出
 */
public class Logger {
    private static final String DEFAULT_TAG = "valbelor";
    /**
     * The shared instance used by the static log and print methods and by LogUtils, Logger2 and
     * SimpleLogger.
     */
    private static final Logger instance = new Logger(DEFAULT_TAG);

    private final String tag;

    public Logger(String tag) {
        // A null tag falls back to DEFAULT_TAG, so Log is never given a null tag.
        this.tag = tag == null ? DEFAULT_TAG : tag;
    }

    /**
     * The tag is the simple class name of the owner, so each owner's lines can be filtered.
     */
    public Logger(Object owner) {
        this(owner == null ? DEFAULT_TAG : owner.getClass().getSimpleName());
    }

    public static Logger getInstance() {
        return instance;
    }

    /**
     * 直接打印一行调试日志
     */
    public static void log(String msg) {
        // The cast picks the instance method log(Object). Without it the call would resolve to
        // this static log(String) and recurse forever.
        instance.log((Object) msg);
    }

    public static void print(String msg) {
        instance.log((Object) msg);
    }

    public void log(Object msg) {
        if (Framework.debug) {
            Log.d(tag, toText(msg), toThrowable(msg));
        }
    }

    public void debug(Object msg) {
        if (Framework.debug) {
            Log.d(tag, toText(msg), toThrowable(msg));
        }
    }

    public void info(Object msg) {
        if (Framework.debug) {
            Log.i(tag, toText(msg), toThrowable(msg));
        }
    }

    public void warn(Object msg) {
        Log.w(tag, toText(msg), toThrowable(msg));
    }

    public void error(Object msg) {
        Log.e(tag, toText(msg), toThrowable(msg));
    }

    /**
     * Both exception helpers log at error level, so they print even outside debug mode.
     */
    public void logException(Throwable e) {
        error(e);
    }

    public void logError(Throwable e) {
        error(e);
    }

    /**
     * A Throwable prints its own message here; its stack trace goes through toThrowable.
     */
    private static String toText(Object msg) {
        if (msg instanceof Throwable) {
            // String.valueOf turns a null message into "null" instead of failing.
            return String.valueOf(((Throwable) msg).getMessage());
        }
        return String.valueOf(msg);
    }

    private static Throwable toThrowable(Object msg) {
        return msg instanceof Throwable ? (Throwable) msg : null;
    }
}

/*
 * Static one-word shortcuts to Logger's shared instance. log, print, d, debug and info print only
 * in debug mode, while a and error go to the error level and always print.
 */
package com.valbelor.framework.utils.log;

/**
 * 静态日志入口，全部转给 Logger 的默认实例
 */
public class Logger2 {

    public static void log(String msg) {
        Logger.getInstance().log((Object) msg);
    }

    public static void print(String msg) {
        Logger.getInstance().log((Object) msg);
    }

    public static void d(String msg) {
        Logger.getInstance().debug(msg);
    }

    public static void debug(String msg) {
        Logger.getInstance().debug(msg);
    }

    public static void info(String msg) {
        Logger.getInstance().info(msg);
    }

    public static void a(String msg) {
        Logger.getInstance().error(msg);
    }

    public static void error(String msg) {
        Logger.getInstance().error(msg);
    }
}

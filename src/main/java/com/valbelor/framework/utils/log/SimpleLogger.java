/*
 * A single static shortcut that logs a debug-only line through Logger's shared instance.
 */
package com.valbelor.framework.utils.log;

/**
 * 静态日志入口，转给 Logger 的默认实例
 */
public class SimpleLogger {

    public static void log(String msg) {
        Logger.getInstance().log((Object) msg);
    }
}

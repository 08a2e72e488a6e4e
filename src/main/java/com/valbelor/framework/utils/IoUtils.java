/*
 * Closes any Closeable in one call and swallows every Exception, for use in finally blocks.
 */
package com.valbelor.framework.utils;

import java.io.Closeable;

/**
 * IO工具
 */
public class IoUtils {

    /**
     * 关闭流并忽略异常，null 时什么也不做
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}

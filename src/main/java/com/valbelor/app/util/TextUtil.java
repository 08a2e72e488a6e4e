/*
 * Two null-safe string checks. Unlike TextUtils.isEmpty, isEmpty also counts whitespace-only text
 * such as "  " as empty.
 */
package com.valbelor.app.util;

/**
 * 字符串判断
 */
public class TextUtil {

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * 两个都为 null 或内容相同时为 true
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}

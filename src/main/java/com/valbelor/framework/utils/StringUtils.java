/*
 * Small null-tolerant string helpers: an emptiness check, joining arrays or collections with a
 * separator, literal splitting and phone-style grouping. A null input gives a null result rather
 * than an exception.
 */
package com.valbelor.framework.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 用分隔符连接数组各项，null 数组返回 null，null 项写作 "null"
     */
    public static String join(Object[] array, String separator) {
        if (array == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // The separator goes before every item except the first, so {"a","b"} with "-" gives
        // "a-b", and an empty array gives an empty string.
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(array[i]);
        }
        return sb.toString();
    }

    public static String join(Collection<?> items, String separator) {
        // The collection is turned into an array and joined the same way, so an empty collection
        // gives an empty string.
        return items == null ? null : join(items.toArray(), separator);
    }

    /**
     * 按分隔符原样切分（不是正则），保留空段，例如 "a,,b" 得到 {"a", "", "b"}
     */
    public static String[] split(String str, String separator) {
        if (str == null) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        int index;
        // indexOf runs before the emptiness check, so an empty separator still ends the loop at
        // once and the whole string comes back as the only part. A trailing separator adds a final
        // empty part, so "a," gives {"a", ""}.
        while ((index = str.indexOf(separator, start)) >= 0 && !separator.isEmpty()) {
            parts.add(str.substring(start, index));
            start = index + separator.length();
        }
        parts.add(str.substring(start));
        return parts.toArray(new String[parts.size()]);
    }

    /**
     * 按手机号 3-4-4 分组插入分隔符，例如 "13812345678" 得到 "138 1234 5678"
     */
    public static String insertSeparator(CharSequence str, String separator) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            // A separator goes before the characters at index 3 and index 7 whatever the length,
            // so "12345" gives "123 45", and text shorter than four characters is unchanged.
            if (i == 3 || i == 7) {
                sb.append(separator);
            }
            sb.append(str.charAt(i));
        }
        return sb.toString();
    }
}

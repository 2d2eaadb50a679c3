/*
 * Null-safe emptiness tests for strings; a string made only of spaces counts as not empty.
 */
package com.quaritix.goban.utils;

/**
 * Null-or-empty checks for strings.
 */
public class EmptyUtils {

    /**
     * null或长度为0时为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}

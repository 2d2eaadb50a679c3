/*
 * Formats a double through a caller-supplied DecimalFormat pattern, building a new formatter on
 * every call.
 */
package com.quaritix.goban.utils;

import java.text.DecimalFormat;

public class DecimalFormatUtils {

    /**
     * 按给定的格式（如"#.##%"）格式化数字
     */
    public static String UseApplyPatternMethodFormat(String pattern, double value) {
        DecimalFormat format = new DecimalFormat();
        format.applyPattern(pattern);
        return format.format(value);
    }
}

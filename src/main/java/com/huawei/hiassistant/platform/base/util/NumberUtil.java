package com.huawei.hiassistant.platform.base.util;
public class NumberUtil {
    /**
     * The decimal value of the text, or the default when it is not a number (logged under the tag).
     */
    public static int parseInt(String value, int defaultValue, String tag) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            KitLog.warn(tag, "parseInt: not a number");
            return defaultValue;
        }
    }
}

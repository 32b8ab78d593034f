package com.huawei.codevalueplatform.util;

/**
 * String helpers.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * The text itself, or "" for null.
     */
    public static String getNotNullString(String text) {
        return text == null ? "" : text;
    }
}

package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

/**
 * Number parsing that never throws.
 */
public final class ParseUtil {
    private ParseUtil() {
    }

    /**
     * @return the int value of the text, 0 when it is not one
     */
    public static int parseInt(@Nullable String text) {
        return parseInt(text, 0);
    }

    /**
     * @return the int value of the text, defValue when it is not one
     */
    public static int parseInt(@Nullable String text, int defValue) {
        return StringUtils.parseInt(text, defValue);
    }
}

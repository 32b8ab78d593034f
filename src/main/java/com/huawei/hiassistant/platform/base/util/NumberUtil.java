package com.huawei.hiassistant.platform.base.util;
public class NumberUtil {
    /**
     * The decimal value of the text, or the default when it is not a number (logged under the tag).
     */
    public static int parseInt(String arg0, int arg1, String arg2) {
        if (arg0 == null) {
            return arg1;
        }
        try {
            return Integer.parseInt(arg0.trim());
        } catch (NumberFormatException e) {
            KitLog.warn(arg2, "parseInt: not a number");
            return arg1;
        }
    }
}

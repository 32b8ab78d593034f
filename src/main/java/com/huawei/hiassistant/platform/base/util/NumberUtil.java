package com.huawei.hiassistant.platform.base.util;
public class NumberUtil {
    public static int parseInt(String arg0, int arg1, String arg2) {
        return 0;
    }
}

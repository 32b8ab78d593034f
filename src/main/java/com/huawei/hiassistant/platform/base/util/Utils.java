package com.huawei.hiassistant.platform.base.util;
public class Utils {
    public static boolean isTv() {
        return false;
    }
}

package com.huawei.hiassistant.platform.base.util;
public class PropertyUtil {
    public static boolean isGreaterThanEmuiEleven() {
        return false;
    }
}

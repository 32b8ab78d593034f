package com.huawei.hiassistant.platform.base.util;
public class TtsUtils {
    public static Object getDefaultTtsTone() {
        return null;
    }
}

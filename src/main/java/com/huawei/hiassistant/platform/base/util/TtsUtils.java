package com.huawei.hiassistant.platform.base.util;
public class TtsUtils {
    public static int getDefaultTtsTone() {
        return 0;
    }
}

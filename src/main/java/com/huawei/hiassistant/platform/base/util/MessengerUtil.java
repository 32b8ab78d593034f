package com.huawei.hiassistant.platform.base.util;
public class MessengerUtil {
    public static String getAppLink(String action) {
        return null;
    }
}

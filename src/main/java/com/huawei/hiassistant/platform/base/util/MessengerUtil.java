package com.huawei.hiassistant.platform.base.util;
public class MessengerUtil {
    public static String getAppLink(String arg0) {
        return null;
    }
}

package com.huawei.hiassistant.platform.base.util;
public class CountryUtil {
    public static Object getDeviceLocate() {
        return null;
    }
    public static String getTimeZone() {
        return null;
    }
    public static Object getRoamingCountryCode() {
        return null;
    }
}

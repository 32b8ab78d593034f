/*
 * Property lookups with fixed answers: getSystemStringProp returns null even when a default is
 * passed, and compareVersion and isOversea return false.
 */
package com.huawei.hiai.tts.utils;
public class SystemPropertyUtil {
    public static String getPropTtsUrl() {
        return null;
    }
    public static boolean compareVersion(String arg0, String arg1) {
        return false;
    }
    public static boolean isOversea() {
        return false;
    }
    public static String getSystemStringProp(String key, String defaultValue) {
        return null;
    }
}

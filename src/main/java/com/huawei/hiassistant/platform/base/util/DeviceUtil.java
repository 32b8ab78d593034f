/*
 * Reports fixed device facts: isOversea is false and the name is phone, while getDevF ignores its
 * context and, like getCompatUdid, returns an empty string; brand and model come from Build.
 */
package com.huawei.hiassistant.platform.base.util;
import android.content.Context;
import android.os.Build;

public class DeviceUtil {
    public static boolean isOversea() {
        return false;
    }
    public static String getDeviceName() {
        return "phone";
    }
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
    public static String getDeviceModel() {
        return Build.MODEL;
    }
    public static String getDevF(Context context) {
        return "";
    }
    public static String getCompatUdid() {
        return "";
    }
}

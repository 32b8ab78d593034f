package com.huawei.hiassistant.platform.base.util;
import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {
    public static String getAppVersionByCache(Context arg0) {
        if (arg0 == null) {
            return "";
        }
        try {
            String name = arg0.getPackageManager().getPackageInfo(arg0.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
    public static int getAppVersionCode(Context arg0, String arg1) {
        if (arg0 == null) {
            return -1;
        }
        try {
            return arg0.getPackageManager().getPackageInfo(arg1, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}

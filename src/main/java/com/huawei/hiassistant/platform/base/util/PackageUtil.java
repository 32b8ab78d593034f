package com.huawei.hiassistant.platform.base.util;
import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {
    public static String getAppVersionByCache(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
    public static int getAppVersionCode(Context context, String packageName) {
        if (context == null) {
            return -1;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}

package com.huawei.hiassistant.platform.base.util;
import android.content.Context;

public class PluginUtil {
    public static boolean hasClass(String arg0) {
        return false;
    }
    public static boolean checkAppExist(String arg0) {
        return false;
    }
    public static int getHiAiPluginVersionCode(Context arg0, String arg1) {
        return 0;
    }
}

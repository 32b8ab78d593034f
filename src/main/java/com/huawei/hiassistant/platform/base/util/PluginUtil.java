package com.huawei.hiassistant.platform.base.util;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PluginUtil {
    private static final String TAG = "PluginUtil";

    /**
     * Whether the class can be loaded.
     */
    public static boolean hasClass(String className) {
        if (className == null) {
            return false;
        }
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
    /**
     * Whether the package is installed.
     */
    public static boolean checkAppExist(String packageName) {
        return getPackageInfo(IAssistantConfig.getInstance().getAppContext(), packageName) != null;
    }
    /**
     * Version of a HiAI engine plugin ("asr", "dm", ...): the engine is absent here, so 0.
     */
    public static int getHiAiPluginVersionCode(Context context, String pluginName) {
        return 0;
    }
    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            KitLog.debug(TAG, "package not found");
            return null;
        }
    }
}

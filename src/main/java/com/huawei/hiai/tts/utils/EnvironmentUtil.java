package com.huawei.hiai.tts.utils;
public class EnvironmentUtil {
    private static final com.huawei.hiai.tts.utils.EnvironmentUtil.AppContext GET_APP_CONTEXT_INSTANCE = new com.huawei.hiai.tts.utils.EnvironmentUtil.AppContext();
    public static com.huawei.hiai.tts.utils.EnvironmentUtil.AppContext getAppContext() {
        return GET_APP_CONTEXT_INSTANCE;
    }

    public static class AppContext {
        private int packageManager;
        private String packageName;
        public String getPackageName() {
            return packageName;
        }
        public int getPackageManager() {
            return packageManager;
        }
    }
}

/*
 * Keeps the application Context in a static field and, if IAssistantConfig can be loaded by name,
 * passes the same Context to its singleton. getAppContext returns null until initAppContext has
 * run.
 */
package com.huawei.vassistant.readerbase;

import android.content.Context;

import com.huawei.hiassistant.platform.base.util.IAssistantConfig;

/**
 * 应用配置
 *
 */
public class AppConfig {
    private static final String TAG = "AppConfig";
    private static Context appContext = null;

    private AppConfig() {
    }

    /**
     * 获取AppContext
     *
     * @return 上下文
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 初始化AppContext
     *
     * @param context 上下文
     */
    public static void initAppContext(Context context) {
        // The Context is stored first, so it is kept even when the class lookup below fails.
        appContext = context;
        try {
            ClassLoader classLoader = AppConfig.class.getClassLoader();
            if (classLoader == null) {
                ReaderLog.info(TAG, "classLoader is null");
            } else {
                // A failed lookup throws ClassNotFoundException and only logs a warning, so the
                // app still starts when IAssistantConfig is absent; setAppContext is called only
                // when the lookup succeeds.
                Class<?> ass = classLoader.loadClass("com.huawei.hiassistant.platform.base.util.IAssistantConfig");
                if (ass != null) {
                    IAssistantConfig.getInstance().setAppContext(appContext);
                }
            }
        } catch (ClassNotFoundException e) {
            ReaderLog.warn(TAG, "IAssistantConfig class not exist");
        }

    }
}

package com.huawei.hiassistant.platform.base.util;
import android.content.Context;
import com.huawei.hiassistant.platform.base.northinterface.DefaultSdkConfig;
import com.huawei.hiassistant.platform.base.northinterface.service.CallServiceListener;

public class IAssistantConfig {
    public static final com.huawei.hiassistant.platform.base.util.IAssistantConfig INSTANCE = new IAssistantConfig();
    public Context appContext;
    public CallServiceListener callServiceListener;
    public DefaultSdkConfig defaultSdkConfig = new DefaultSdkConfig();
    private static boolean isLogDebug;
    public static com.huawei.hiassistant.platform.base.util.IAssistantConfig getInstance() {
        return INSTANCE;
    }
    public Context getAppContext() {
        return appContext;
    }
    public DefaultSdkConfig sdkConfig() {
        return defaultSdkConfig;
    }
    public boolean isLogDebug() {
        return isLogDebug;
    }
    public com.huawei.hiassistant.platform.base.util.IAssistantConfig setAppContext(Context appContext) {
        this.appContext = appContext;
        return this;
    }
    public static String getCurrentVoiceLang() {
        return "zh";
    }
    public CallServiceListener getCallServiceListener() {
        return callServiceListener;
    }
}

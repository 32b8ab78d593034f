/*
 * Gives TTS code the application context held by the assistant configuration singleton.
 */
package com.huawei.hiai.tts.utils;
import android.content.Context;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;

public class EnvironmentUtil {
    public static Context getAppContext() {
        return IAssistantConfig.getInstance().getAppContext();
    }
}

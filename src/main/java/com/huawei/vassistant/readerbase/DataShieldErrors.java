/*
 * Returns the assistant application context from the platform config singleton, looked up on each
 * call.
 */
package com.huawei.vassistant.readerbase;
import android.content.Context;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;

public class DataShieldErrors {
    public static Context getContext() {
        return IAssistantConfig.getInstance().getAppContext();
    }
}

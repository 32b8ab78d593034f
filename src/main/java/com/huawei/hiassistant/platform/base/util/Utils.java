package com.huawei.hiassistant.platform.base.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public class Utils {
    /**
     * Whether the device runs in television UI mode.
     */
    public static boolean isTv() {
        Context context = IAssistantConfig.getInstance().getAppContext();
        if (context == null) {
            return false;
        }
        Object service = context.getSystemService(Context.UI_MODE_SERVICE);
        return service instanceof UiModeManager
                && ((UiModeManager) service).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}

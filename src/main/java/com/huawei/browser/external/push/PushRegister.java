package com.huawei.browser.external.push;

import com.huawei.browser.log.Logger;

/**
 * Registers the browser for push messages once the ads id is known: a push token is requested,
 * and PushMsgService receives it. Nothing is requested in trial mode.
 */
public final class PushRegister {
    private static final String TAG = "PushRegister";

    private PushRegister() {
    }

    public static void register() {
        if (!PushClient.isPushAllowed()) {
            Logger.infoLog(TAG, "push is not allowed, skip register");
            return;
        }
        Logger.infoLog(TAG, "register");
        PushClient.requestTokenAsync();
    }
}

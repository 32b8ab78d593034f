package com.huawei.browser.utils;

import com.huawei.browser.log.Logger;

/**
 * Hook run by the main activity once the startup permissions are granted.
 */
public class PermissionHelper {
    private static final String TAG = "PermissionHelper";

    /**
     * The main activity has already cleared the dialog block and started the ads id and push
     * setup; nothing else depends on the grant, so it is only logged.
     */
    public static void onPermissionGranted() {
        Logger.i(TAG, "onPermissionGranted");
    }
}

package com.huawei.browser.myassets;

import com.huawei.browser.log.Logger;

/**
 * Handles the result of the my-assets page the browser opened with
 * {@link MyAssetsConstants#REQUEST_CODE_MY_ASSETS}. The page hands back no data the browser uses,
 * so its result code is only logged.
 */
public final class MyAssetsResultHandler {
    private static final String TAG = "MyAssetsResultHandler";

    private MyAssetsResultHandler() {
    }

    /**
     * @param resultCode the result code the my-assets page returned
     */
    public static void handle(int resultCode) {
        Logger.i(TAG, "my assets page result: " + resultCode);
    }
}

package com.huawei.browser.myassets;

/**
 * Service constants
 *
 */
public class MyAssetsConstants {
    /**
     * User not login
     */
    public static final int NOT_LOGGED_IN_RESULT = 1;

    /**
     * Request code for open my assets page.
     */
    public static final int REQUEST_CODE_MY_ASSETS = 999;
}

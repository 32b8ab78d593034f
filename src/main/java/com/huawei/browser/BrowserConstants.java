/*
 * Holds a single integer version-code constant for shared use.
 */
package com.huawei.browser;

public class BrowserConstants {
    /**
     * 版本号标识.
     */
    public static final int VERSION_CODE = 2000100;
}

package com.huawei.browser.utils;

/**
 * StateConstants
 *
 */
public class StateConstants {
    /**
     * mode ONE.
     */
    public static final int MODE_ONE = 1;

    /**
     * mode TWO.
     */
    public static final int MODE_TWO = 2;

    /**
     * mode NONE.
     */
    public static final int MODE_NONE = 0;
}

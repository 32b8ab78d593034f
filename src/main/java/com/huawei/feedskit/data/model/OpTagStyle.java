/*
 * String style codes for comparison with an OpTag style value. They are Strings, so they must be
 * compared with equals, not ==.
 */
package com.huawei.feedskit.data.model;

public class OpTagStyle {
    public static final String BLUE_BG_BLUE_STYLE = "5";
    public static final String BLUE_STICKY_STYLE = "2";
    public static final String BLUE_STYLE = "1";
    public static final String GREY_AD_STYLE = "3";
    public static final String GREY_STYLE = "4";
    public static final String RED_STYLE = "0";
}

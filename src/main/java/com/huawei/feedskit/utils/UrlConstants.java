/*
 * Holds string constants for browser-internal error and settings pages, the intent extra that
 * names external packages, the android-app referrer scheme and a short content URL prefix.
 */
package com.huawei.feedskit.utils;

/** 定义UrlUtils中用到的一些常量 */
public class UrlConstants {
    /**
     * 外部应用打开时Intent中携带包名信息的参数名
     */
    public static final String EXTRA_EXTERNAL_NAV_PACKAGES = "com.huawei.browser.eenp";

    // 打开网络设置
    public static final String NETWORK_SETTING_URL = "hwbrowser://pgerror/opensettings";

    // 错误页url前缀
    public static final String ERRORPAGE_URL_PREFIX = "hwbrowser://pgerror";
    // 打开设置内部飞行模式界面
    public static final String AIRPLANE_SETTING_URL =
            "hwbrowser://pgerror/openflightsettings";
    /** Application referrer scheme. */
    public static final String ANDROID_APP_REFERRER_SCHEME = "android-app";

    public static final String CONTENT_URL_SHORT_PREFIX = "content:";
}

package com.huawei.browser;

/**
 * Application-wide constants.
 */
public class AppConstants {
    /**
     * The default request code.
     */
    public static final int DEFAULT_REQUEST_CODE = 0x823;

    /**
     * The default int value 1.
     */
    public static final int VALUE_ONE = 1;
    /**
     * The default int value 2.
     */
    public static final int VALUE_TWO = 2;

    /**
     * Huawei app market package.
     */
    public static final String APP_MARKET_PACKAGE = "com.huawei.appmarket";

    /**
     * Huawei app market smart package.
     */
    public static final String APP_MARKET_SMART_HOME_PACKAGE = "com.huawei.appmarket.smarthome";

    /**
     * AES key alias.
     */
    public static final String AES_KEY_ALIAS = "huawei_browser_aes_alias";

    /**
     * Key hex.
     */
    public static final String SECRET_KEY_HEX = "YOUR_SECRET_KEY_HEX";

    /**
     * The ppsAdSource key for pps ad.
     */
    public static final String PPS_AD_SOURCE_KEY = "ppsAdSource";

    /**
     * The web recommend ppsAdSource key for pps ad.
     */
    public static final String WEB_RECOMMEND_PPS_AD_SOURCE_KEY = "webRecommendPpsAdSource";

    /**
     * The ppsAdSource key for apk download backtrace.
     */
    public static final String APK_DOWNLOAD_PPS_AD_SOURCE_KEY = "apk_download_backtrace_pps_ad_source";

    /**
     * The Dark Launch Flow ,is darkLaunchBg or not.
     */
    public static final String DARK_LAUNCH_BG_KEY = "isDarkLaunchBg";

    /**
     * The data URI prefix.
     */
    public static final String DATA_URI_PREFIX = "data:";

    /**
     * HMS appId key.
     */
    public static final String HMS_APP_ID_KEY = "com.huawei.hms.client.appid";

    /**
     * Privacy statements URI.
     */
    public static final String PRIVACY_STATEMENTS_URI = "content://com.huawei.scanner.provider.privacystatements";

    /**
     * Check whether the statement is accepted action.
     */
    public static final String CHECK_PRIVACY_STATEMENTS_ACTION = "checkHiVisionPrivacyStatements";

    /**
     * Si from newsFeed page, flag from clicking newsFeed headImage feed.
     */
    public static final String FROM_HEAD_IMAGE_CLICK_KEY = "fromHeadImageClick";

    /**
     * The default int value 0.
     */
    public static final int VALUE_ZERO = 0;
}

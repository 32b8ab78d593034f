/*
 * Holds the query parameter names read by InputParamParser, the int scene codes that the parsed
 * scene parameter is compared with, and fixed source and value strings. The names ending in _KEY,
 * plus CHANNEL_ID, PAGE and SCENE_PARAM, are query keys. The int constants are scene codes, each
 * distinct and ranging from 0 to 13.
 */
package com.huawei.browser.external.appbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定义Scheme入参信息
 *
 */
public final class InputParams {
    public static final String CHANNEL_ID = "channelId";

    public static final String CTYPE_KEY = "ctype";

    /**
     * This is the scene code for ctype. It is separate from CTYPE_KEY, which is the query name.
     */
    public static final int CTYPE = 7;

    public static final String DEEPLINK_ID_KEY = "deeplinkId";

    public static final int DEEPLINK_ID = 3;

    public static final String EXT_INFO_KEY = "extinfo";

    public static final int EXT_INFO = 2;

    public static final String KEYWORD_KEY = "keyword";

    public static final int KEYWORD = 8;

    public static final String LAUNCH_PAGE_STYLE_KEY = "launchpagestyle";

    public static final int LAUNCH_PAGE_STYLE = 1;

    public static final String PAGE = "page";

    public static final String PREFETCH_DETAIL_INFO_KEY = "prefetchDetailInfo";

    public static final int PREFETCH_DETAIL_INFO = 10;

    public static final String RETURN_PATH_KEY = "returnPath";

    public static final int RETURN_PATH = 4;

    public static final String RETURN_TYPE_KEY = "returnType";

    public static final int RETURN_TYPE = 11;

    public static final String SCENE_PARAM = "scene";

    public static final int SCENE_12 = 12;

    public static final int SCENE_13 = 13;

    public static final String SKELETON_TYPE_KEY = "skeletonType";

    public static final String SKIP_SPLASH_AD_KEY = "skipSplashAd";

    public static final int SKIP_SPLASH_AD = 5;

    public static final int SKELETON_TYPE = 6;

    public static final String SOURCE_APPBOX = "APPBOX";

    public static final String SOURCE_COMMON = "common";

    public static final String SOURCE_CCT = "CCT";

    public static final String SOURCE_FA = "FA";

    public static final String SOURCE_KEY = "source";

    public static final String SOURCE_WEB_UI = "webUI";

    public static final String SOURCE_WIDGET_OR_SHORTCUT = "WIDGET_OR_SHORTCUT";

    /**
     * 0 equals what getScene returns when the intent has no data URI, so this code cannot be told
     * apart from having no scene.
     */
    public static final int START_SUB_CHANNEL = 0;

    public static final String START_SUB_CHANNEL_KEY = "startSubChannel";

    public static final String TAB_INFO_KEY = "tabInfo";

    public static final int TAB_INFO = 9;

    public static final String VALUE_0 = "0";

    public static final String VALUE_1 = "1";

    /**
     * scene常量类型定义
     *
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Scene {}

    /**
     * scene具体值定义
     *
     */
    public static final class SceneConstants {
        /**
         * Kept as a String, so a comparison needs the raw text of a parameter, not the int that
         * getScene returns.
         */
        public static final String SCENE_2 = "2";
    }
}

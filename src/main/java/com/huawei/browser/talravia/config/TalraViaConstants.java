/*
 * Holds an empty-string default, two named keys for last show time and daily maximum, and the
 * integer result codes of the TalraVia flow.
 */
package com.huawei.browser.talravia.config;

/**
 * TalraVia 常量
 *
 */
public class TalraViaConstants {
    public static final String EMPTY_VALUE = "";

    public static final String LAST_SHOW_TIME = "LastShowTime";

    public static final String DAILY_MAX_TIME = "DailyMaxTime";


    /**
     * 状态
     */
    public interface Result {
        /**
         * The codes are distinct. PASS is 1 and STOP is 2. NO_SUPPORT_INFO_FLOW is 3, though it is
         * declared after NO_CHINA's 4. From START_TYPE at 5 the codes rise by one to 34, with
         * OTHER set apart at 999.
         */
        int PASS = 1;

        int STOP = 2;

        int NO_CHINA = 4;

        int NO_SUPPORT_INFO_FLOW = 3;

        int START_TYPE = 5;

        int SHOWED = 6;

        int NATIVE_ENABLE = 7;

        int H5_ENABLE = 8;

        int THIRD_APP_ENABLE = 9;

        int INTERNAL_PUSH_DISABLE = 10;

        int CLICKED = 11;

        int NO_IN_INFO_FLOW_DEFAULT_CHANNEL = 12;

        int TIME_INTERVAL = 13;

        int DAILY_MAX_TIME = 14;

        int NO_CHANNEL = 15;

        int NO_DOC_ID = 16;

        int DOC_ID_REPEATS = 17;

        int CAPSULE_WORD = 18;

        int SCENE_TYPE = 19;

        int ERROR_PAGE = 20;

        int NO_TAB = 21;

        int DIALOG_SHOW = 22;

        int NO_CONTEXT = 23;

        int NO_RES = 24;

        int BLOCK_DOMAIN = 25;

        int HOST_ACTIVITY_PAUSED = 26;

        int NO_IMAGE = 27;

        int NOT_DEFAULT_HOME_PAGE = 28;

        int NULL_IMAGE_URL = 29;

        int PERSONAL_RECOMMEND = 30;

        int CROSS_PACKAGE = 31;

        int DISPLAY_TIME = 32;

        int INVALID_CTYPE = 33;

        int SPLASH_NORMAL_AD_SHOWING = 34;

        int OTHER = 999;
    }
}

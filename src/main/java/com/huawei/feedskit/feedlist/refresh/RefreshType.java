package com.huawei.feedskit.feedlist.refresh;

/**
 * Refresh type.
 *
 */
public interface RefreshType {
    /**
     * Invalid refresh type.
     */
    int INVALID_REFRESH_TYPE = -1;
    /**
     *  Visible refresh type.
     */
    int VISIBLE_RESET_TIME_REACHED = 1;
    /**
     * Invisible refresh type.
     */
    int INVISIBLE_RESET_TIME_REACHED = 2;
    /**
     *  Exit browser refresh type.
     */
    int EXIT_BROWSER = 5;
    /**
     *  Switch channel refresh type.
     */
    int CLICK_CHANNEL = 6;
    /**
     *  Pull up refresh type.
     */
    int MANUAL_PULL_UP = 7;
    /**
     *  Pull down refresh type.
     */
    int MANUAL_PULL_DOWN = 8;
    /**
     *  Click home button refresh type.
     */
    int CLICK_HOME_BUTTON = 9;
    /**
     *  Tool bar refresh type.
     */
    int CLICK_TOOL_BAR = 10;
    /**
     *  Retry when refresh failed refresh type.
     */
    int MANUAL_RETRY_WHEN_REFRESH_FAIL = 11;
    /**
     *  Local channel manual refresh type.
     */
    int MANUAL_REFRESH_IN_LOCAL_CHANNEL = 12;
    /**
     *  Local channel auto refresh type.
     */
    int AUTO_REFRESH_IN_LOCAL_CHANNEL = 13;
    /**
     *  Back from detail page refresh type.
     */
    int BACK_FROM_DETAIL_PAGE = 14;

    /**
     * auto pull refresh type
     */
    int MANUAL_PULL_UP_PRELOAD =17;

    /**
     * sign out
     */
    int ACCOUNT_SIGN_OUT = 21;

    /**
     * asyn refresh list
     */
    int ASYNC_REFRESH_NEWS_LIST = 23;
}

/*
 * Integer codes for what started a feed refresh, plus helpers that classify a code. The codes are
 * distinct but not contiguous: 4 is unused, and the OTHER_* and DEFAULT codes sit at 99 to 101.
 * That makes them fit switch labels and equality tests, not array indexing. RefreshBaseSession
 * hands its manual check to this type, and RefreshTypeUtils maps these codes to RefreshType
 * values.
 */
package com.huawei.feedskit.feedlist.refresh;

/**
 * refresh Action.
 *
 */
public interface RefreshAction {
    /**
     * INFO_FLOW_CLICK_CHANNEL
     */
    int INFO_FLOW_CLICK_CHANNEL = 0;
    /**
     * VISIBILITY_CHANGE
     */
    int VISIBILITY_CHANGE = 1;
    /**
     * SCROLL_TO_NEWS_FEED
     */
    int SCROLL_TO_NEWS_FEED = 3;
    /**
     * HOME_BUTTON
     */
    int HOME_BUTTON = 2;
    /**
     * CHANNEL_INIT
     */
    int CHANNEL_INIT = 5;
    /**
     * MANUAL_PULL_DOWN
     */
    int MANUAL_PULL_DOWN = 6;
    /**
     * CHANNEL_SWITCH
     */
    int CHANNEL_SWITCH = 7;
    /**
     * LOAD_MORE
     */
    int LOAD_MORE = 8;
    /**
     * PUSH
     */
    int PUSH = 9;
    /**
     * HIDE_MORE_SITES
     */
    int HIDE_MORE_SITES = 13;
    /**
     * HOME_CLICK_CHANNEL
     */
    int HOME_CLICK_CHANNEL = 11;
    /**
     * BACK_FROM_PAGE
     */
    int BACK_FROM_PAGE = 10;
    /**
     * RESTORE_TAB
     */
    int RESTORE_TAB = 12;
    /**
     * GO_FORWARD
     */
    int GO_FORWARD = 14;
    /**
     * CLICK_TOOL_BAR
     */
    int CLICK_TOOL_BAR = 15;
    /**
     * CHANNEL_SWITCH_BY_JUMP_OPTION
     */
    int CHANNEL_SWITCH_BY_JUMP_OPTION = 16;
    /**
     * CHANNEL_MANAGE_CLICK
     */
    int CHANNEL_MANAGE_CLICK = 18;
    /**
     * CHANNEL_SWITCH_BY_NAVIGATION_CARD_CLICK
     */
    int CHANNEL_SWITCH_BY_NAVIGATION_CARD_CLICK = 19;
    /**
     * ACCOUNT_SIGN_OUT
     */
    int ACCOUNT_SIGN_OUT = 20;
    /**
     * ACTIVITY_RESUME
     */
    int ACTIVITY_RESUME = 17;
    /**
     * ACTIVITY_START
     */
    int ACTIVITY_START = 24;
    /**
     * LOAD_MORE_PRELOAD
     */
    int LOAD_MORE_PRELOAD = 23;
    /**
     * MANUAL_EXIT_DEFAULT_CHANNEL
     */
    int MANUAL_EXIT_DEFAULT_CHANNEL = 22;
    /**
     * CHANNEL_SWITCH_BY_TOPIC_CARD_CLICK
     */
    int CHANNEL_SWITCH_BY_TOPIC_CARD_CLICK = 21;
    /**
     * OTHER_MANUAL
     */
    int OTHER_MANUAL = 99;
    /**
     * OTHER_AUTO
     */
    int OTHER_AUTO = 100;
    /**
     * DEFAULT
     */
    int DEFAULT = 101;

    /**
     * A whitelist of eleven user-driven codes. Every other code counts as not manual, including
     * CHANNEL_SWITCH, CHANNEL_SWITCH_BY_JUMP_OPTION, LOAD_MORE and unknown values. When a false
     * result is passed to RefreshBaseSession.onRefreshRequested, it selects the time-based
     * automatic path.
     */
    static boolean isManual(int action) {
        if (action == INFO_FLOW_CLICK_CHANNEL
            || action == HOME_CLICK_CHANNEL
            || action == GO_FORWARD
            || action == CLICK_TOOL_BAR
            || action == HOME_BUTTON
            || action == MANUAL_PULL_DOWN
            || action == CHANNEL_MANAGE_CLICK
            || action == OTHER_MANUAL
            || action == CHANNEL_SWITCH_BY_NAVIGATION_CARD_CLICK
            || action == MANUAL_EXIT_DEFAULT_CHANNEL
            || action == CHANNEL_SWITCH_BY_TOPIC_CARD_CLICK) {
            return true;
        }
        return false;
    }

    /**
     * DownRefreshTipsHandler uses this to scroll the list only for this single code.
     */
    static boolean isManualPullDown(int action) {
        return action == MANUAL_PULL_DOWN;
    }

    /**
     * True only for LOAD_MORE_PRELOAD (23), not for plain LOAD_MORE (8).
     */
    static boolean isPreloadAction(int action) {
        return action == LOAD_MORE_PRELOAD;
    }
}

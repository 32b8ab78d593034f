/*
 * Integer event codes used as keys when registering handlers on the NewsDispatcher bus; the
 * negative-feedback popup, for one, listens on MAIN_ACTIVITY_STATE_CHANGE. Because codes are plain
 * ints, a handler is matched by value alone, so a new constant must not reuse an existing value
 * unless it is meant as an alias.
 */
package com.huawei.feedskit.message;

public class BrowserEvent {
    public static final int INIT = 3000;
    /**
     * Alias of INIT: both are 3000, so a handler registered for one also receives events sent
     * under the other.
     */
    public static final int NEWS_FEED_START = INIT;
    @Deprecated
    public static final int NETWORK_CONNECTED = 3001;
    public static final int PUSH_CLIENT_CONNECTED = 3002;
    public static final int SCREEN_ON = 3004;
    public static final int SCREEN_OFF = 3005;
    public static final int USER_PRESENT = 3006;
    public static final int USER_EXIT = 3007;

    /**
     * Values here are not in ascending order (3015 to 3019 mixed, then 3283 and up); check the
     * whole list before adding a code.
     */
    public static final int APPLICATION_UPGRADE = 3015;
    public static final int CAROUSEL_NEWS_LIKE_INFO_CHANGE = 3019;
    public static final int DETAIL_NEWS_LIKE_INFO_CHANGE = 3018;
    public static final int SOURCE_INFO_CHANGE = 3017;

    public static final int REFRESH_NEWS_FEED_VIEW = 3016;
    public static final int VIDEO_CHANNEL_PLAY_NEXT = 3283;
    public static final int HW_ACCOUNT_CHANGED = 3296;
    public static final int HW_ACCOUNT_SIGNOUT = 3297;
    public static final int MAIN_ACTIVITY_STATE_CHANGE = 3287;
    public static final int CUSTOM_CHANNEL_CHANGE = 3364;
    public static final int CHANNEL_DATA_UPDATE = 3365;
    public static final int CURRENT_CITY_CHANGE = 3366;
    public static final int ACTION_FIRST_WEBVIEW_CREATE = 3367;
    public static final int HISTORY_CITY_CLEAR = 3368;
    public static final int ACTION_WEBVIEW_ENGINE_INIT_COMPLETE = 3369;
    public static final int ACTION_DETAIL_TO_FEED = 3370;
    public static final int ACTION_PERSONALIZED_TIPS_GONE = 3371;
    public static final int VIDEO_AUTO_PLAY_SETTING_CHANGED = 3372;
    public static final int NETWORK_CHANGED = 3373;
    public static final int NEWS_FEED_DATA_CLEAN = 3374;
    public static final int CHANNEL_OPEN_APP = 3375;
    public static final int BACK_FROM_PERSON_INFO_ACTIVITY = 3376;
    public static final int SWITCH_TO_FOREGROUND = 3377;
    public static final int ENTER_VOICE_READ_DETAIL_PAGE = 3378;
    public static final int H5_TAB_PAGE_STAY = 3379;
    public static final int REFRESH_TIPS_HIDDEN = 3380;

    /**
     * A separate range starting at 8001, apart from the 3000-series codes.
     */
    public static final int ACTION_S_E_START = 8001;
    public static final int NEWS_FEED_AGE_RANGE_CHANGE_DATA_CLEAN_EVENT = 8002;
}

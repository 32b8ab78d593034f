package com.huawei.feedskit.data.model.js;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.StringUtils;

/**
 * The type Constants.
 */
public final class Constants {
    /**
     * The constant REQUIRED_FIELD_IDENTIFY.
     */
    public static final String REQUIRED_FIELD_IDENTIFY = "00";

    /**
     * The constant REQUIRED_FIELD_NICKNAME.
     */
    public static final String REQUIRED_FIELD_NICKNAME = "01";

    /**
     * The constant RSP_FAIL.
     */
    public static final int RSP_FAIL = -1;

    /**
     * The constant RSP_SUCCESS.
     */
    public static final int RSP_SUCCESS = 0;

    /**
     * The Enter channel trigger.
     */
    public @interface EnterChannelTrigger {
    }


    /**
     * The Enter channel page id.
     */
    public @interface EnterChannelPageId {
    }

    /**
     * The constant NEWS_FEED_PAGE.
     */
    public static final String NEWS_FEED_PAGE = "newsfeedPage";

    /**
     * The constant VIDEO_FEED_PAGE.
     */
    public static final String VIDEO_FEED_PAGE = "videofeedPage";

    /**
     * The constant CHANNEL_SWITCH_TO_CHANNEL.
     */
    public static final String CHANNEL_SWITCH_TO_CHANNEL = "switchToChannel";

    /**
     * The constant CHANNEL_SWITCH_TO_FRONTEND.
     */
    public static final String CHANNEL_SWITCH_TO_FRONTEND = "switchToFrontend";

    /**
     * The constant CHANNEL_BACK_FROM_PAGE.
     */
    public static final String CHANNEL_BACK_FROM_PAGE = "backFromPage";

    /**
     * The constant RESUME_TO_FOREGROUND.
     */
    public static final String RESUME_TO_FOREGROUND = "resumeToForeground";

    /**
     * The constant DEEPLINK_OPEN.
     */
    public static final String DEEPLINK_OPEN = "deeplinkOpen";

    /**
     * The constant CHANNEL_PUSH_RETURN.
     */
    public static final String CHANNEL_PUSH_RETURN = "pushReturn";

    /**
     * The constant CHANNEL_HOMEPAGE_CLICK_TAB.
     */
    public static final String CHANNEL_HOMEPAGE_CLICK_TAB = "homePageClickTab";

    /**
     * The constant CHANNEL_CLICK_TAB_REFRESH.
     */
    public static final String CHANNEL_CLICK_TAB_REFRESH = "clickTabRefresh";

    /**
     * The constant CHANNEL_TOOLBAR_REFRESH.
     */
    public static final String CHANNEL_TOOLBAR_REFRESH = "toolbarRefresh";

    /**
     * The constant CHANNEL_LEAVE.
     */
    public static final String CHANNEL_LEAVE = "leaveChannel";

    /**
     * The constant TAB_MGMT_CLICK_TAB.
     */
    public static final String TAB_MGMT_CLICK_TAB = "tabMgmtClickTab";

    /**
     * The constant CHANNEL_TYPE_APP_MARKET.
     */
    public static final String CHANNEL_TYPE_APP_MARKET = "2";

    /**
     * The constant CHANNEL_TYPE_DEFAULT.
     */
    public static final String CHANNEL_TYPE_DEFAULT = "1";

    /**
     * The constant CHANNEL_TYPE_PPS.
     */
    public static final String CHANNEL_TYPE_PPS = "1";

    /**
     * The type Js result code.
     */
    public interface JSResultCode {
        /**
         * Requesting info success
         */
        int GET_INFO_OK = 0;

        /**
         * Requesting info failed
         */
        int GET_INFO_FAIL = 1;

        /**
         * Permission denied
         */
        int PERMISSION_DENY = 2;

        /**
         * Permission denied forever
         */
        int PERMISSION_DENY_FOREVER = 3;

        /**
         * Ability not supported
         */
        int ABILITY_NOT_SUPPORT = 4;
    }

    /**
     * The Response code.
     */
    public @interface ResponseCode {
    }

    /**
     * The install status.
     */
    public interface InstallStatus {

        /**
         * Installing state.
         */
        int INSTALL_SERVICE_INSTALLING = 1;
        /**
         * Successful installation.
         */
        int INSTALL_SERVICE_INSTALL_SUCCESS = 2;
        /**
         * Failed installation.
         */
        int INSTALL_SERVICE_INSTALL_FAILED = -1;
        /**
         * Waiting for installation.
         */
        int INSTALL_SERVICE_WAIT_INSTALL = 0;
        /**
         * Silent installation failed
         */
        int INSTALL_SERVICE_SILENT_INSTALL_FAILED = -2;
    }


    /**
     * The download status.
     */
    public interface DownloadStatus {

        /**
         * Download paused.
         */
        int DOWNLOAD_PAUSED = 6;
        /**
         * Waiting for downloading.
         */
        int WAIT_DOWNLOAD = 0;

        /**
         * downloading.
         */
        int DOWNLOAD = 2;

        /**
         * Failed downloading.
         */
        int DOWNLOAD_FAILED = 5;

        /**
         * Downloaded.
         */
        int DOWNLOADED = 4;

        /**
         * Prepare downloading.
         */
        int PRE_DOWNLOAD = 1;

        /**
         * Download canceled.
         */
        int CANCEL_DOWNLOAD = 3;

        /**
         * Waiting for Wi-Fi connection.
         */
        int WAIT_FOR_WIFI = -1;

        /**
         * Merging downloaded file.
         */
        int DOWNLOAD_MERGE = 7;

        /**
         * The download failure exception
         */
        int DOWNLOAD_EXCEPTION = 8;

        /**
         * Restart the download task to switch from HTTP to HTTPs
         */
        int REDOWNLOAD_START_IN_HTTPS = 10;
    }

    /**
     * The type Task existed.
     */
    public @interface TaskExisted {
    }

    /**
     * The type App type.
     */
    public @interface AppType {
    }

    /**
     * The DownLoad mode.
     */
    public @interface DownLoadMode {
    }

    /**
     * The Native mode
     */
    public static final int DOWNLOAD_MODE_NATIVE = 0;

    /**
     * The agd mode
     */
    public static final int DOWNLOAD_MODE_AGD = 1;

    /**
     * The constant APP_INSTALL.
     */
    public static final int APP_INSTALL = 1;

    /**
     * The constant APP_DOWNLOAD.
     */
    public static final int APP_DOWNLOAD = 2;

    /**
     * The constant TASK_NOT_EXISTED.
     */
    public static final int TASK_NOT_EXISTED = -1;

    /**
     * The constant TASK_EXISTED.
     */
    public static final int TASK_EXISTED = 0;

    /**
     * The constant EVENT_LOGIN_STATUS_CHANGED.
     */
    public static final String EVENT_LOGIN_STATUS_CHANGED = "loginStatusChanged";

    /**
     * The constant EVENT_FONT_SIZE_CHANGE.
     */
    public static final String EVENT_FONT_SIZE_CHANGE = "evtFontSizeChanged";

    /**
     * The constant EVENT_AT_CHANGED.
     */
    public static final String EVENT_AT_CHANGED = "atChanged";

    /**
     * The constant EVENT_CHANNEL_STATUS_CHANGED.
     */
    public static final String EVENT_CHANNEL_STATUS_CHANGED = "h5ChannelStatusChanged";

    /**
     * The constant EVENT_INFO_FLOW_DOC_CHANGED.
     */
    public static final String EVENT_INFO_FLOW_DOC_CHANGED = "infoFlowDocChanged";

    /**
     * The constant EVENT_PERSONAL_INFO_CHANGED.
     */
    public static final String EVENT_PERSONAL_INFO_CHANGED = "personalInfoChanged";

    /**
     * The constant EVENT_SOURCE_INFO_CHANGED.
     */
    public static final String EVENT_SOURCE_INFO_CHANGED = "sourceInfoChanged";

    /**
     * The constant EVENT_MEDIA_VOLUME_CHANGED.
     */
    public static final String EVENT_MEDIA_VOLUME_CHANGED = "mediaVolumeChanged";

    /**
     * The constant EVENT_EAR_PHONE_ENABLE_CHANGED.
     */
    public static final String EVENT_EAR_PHONE_ENABLE_CHANGED = "earphoneEnableChanged";

    /**
     * The constant NEWS_CARD_JUMP_TO_VIDEO_TAB.
     */
    public static final String NEWS_CARD_JUMP_TO_VIDEO_TAB = "newsCardJumpToVideoTab";

    /**
     * The constant EVENT_DOWNLOAD_CALLBACK.
     */
    public static final String EVENT_DOWNLOAD_CALLBACK = "downloadCallback";

    /**
     * The type Custom event.
     */
    public @interface CustomEvent {
    }

    /**
     * The type Result code.
     */
    public @interface ResultCode {
    }

    /**
     * Whether the trigger means the user entered the channel by hand.
     */
    public static boolean isEnterChannelManual(@NonNull String firstEnterChannelTrigger) {
        // Returns true only for these five triggers: switchToChannel, homePageClickTab,
        // clickTabRefresh, toolbarRefresh and tabMgmtClickTab. Every other value returns false,
        // including switchToFrontend, backFromPage, resumeToForeground, deeplinkOpen, pushReturn,
        // leaveChannel and any unknown string. The check compares whole strings, so a trigger
        // differing only in case does not match. A new trigger constant is treated as automatic
        // until it is added to this list.
        return StringUtils.equals(firstEnterChannelTrigger, Constants.CHANNEL_SWITCH_TO_CHANNEL)
            || StringUtils.equals(firstEnterChannelTrigger, Constants.CHANNEL_HOMEPAGE_CLICK_TAB)
            || StringUtils.equals(firstEnterChannelTrigger, Constants.CHANNEL_CLICK_TAB_REFRESH)
            || StringUtils.equals(firstEnterChannelTrigger, Constants.CHANNEL_TOOLBAR_REFRESH)
            || StringUtils.equals(firstEnterChannelTrigger, Constants.TAB_MGMT_CLICK_TAB);
    }
}

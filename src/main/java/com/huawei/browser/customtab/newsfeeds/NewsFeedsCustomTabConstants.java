/*
 * Groups the string and integer constants used by the news-feed custom tab: intent extra names,
 * mode and dark-mode codes, host types, HTTP header names, an access scenario and an on/off
 * switch, each set in its own nested interface.
 */
package com.huawei.browser.customtab.newsfeeds;

/** Newsfeeds CustomTab Constants. */
public interface NewsFeedsCustomTabConstants {
    interface Extra {
        /** trace参数 */
        String CCT_TRACE = "cct_trace";
        /** newsfeeds端自定义数据 */
        String CCT_CONTEXT = "cct_context";
        /** 承接场景，和CustomTabMode一块使用，默认传1，表示承载web，2，表示承载新闻 */
        String CCT_MODE = "cct_mode";
        /**
         * Read by the data provider, which re-emits its parsed value under the key returnContext
         * in getCctInfo.
         */
        String CCT_RETURN_CONTEXT = "cct_return_context";
    }

    interface CustomTabMode {
        int WEB = 1;
        int NEW_FEED_MODE = 2;
    }

    /** CustomTab暗黑模式 */
    interface CustomTabDarkMode {
        int SUPPORT_SYS_DARK_MODE = 1;
        int NOT_SUPPORT_SYS_DARK_MODE = 2;
    }

    /** 宿主类型 */
    interface HostType {
        int APP = 1;
        int CCT = 2;
    }

    interface AccessScenario {
        String WEATHER = "weather";
    }

    /**
     * Header names that the data provider fills from the client parameter's host fields when a URL
     * is loaded.
     */
    interface Header {
        String X_HW_HOST_TYPE = "X-HW-hostType";
        String X_HW_HOST_APP_ID = "X-HW-hostAppId";
        String X_HW_HOST_APP_PKG_NAME = "X-HW-hostAppPkgName";
        String X_HW_HOST_APP_VERSION = "X-HW-hostAppVersion";
    }

    interface SwitchStatus {
        /** 关 */
        int OFF = 0;
        /** 开 */
        int ON = 1;
    }
}

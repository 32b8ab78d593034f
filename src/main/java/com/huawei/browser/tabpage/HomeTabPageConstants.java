package com.huawei.browser.tabpage;

/**
 * Query keys used in home page URLs, such as status=...&channel=...; HomePageUri and
 * HomeTabPageUrl build and parse URLs with them.
 */
public class HomeTabPageConstants {
    /**
     * page/tabpage
     */
    public static final String PAGE = "page";

    /**
     * homepage status
     */
    public static final String STATUS = "status";

    /**
     * channel
     */
    public static final String CHANNEL = "channel";

    /**
     * home page float window
     */
    public static final String FLOAT_WINDOW = "floatWindow";

    /**
     * getStatus() gives the status value as it appears in a URL, and it is what isBrowserHomepage
     * and isFeedsHomepage compare against.
     */
    public enum Status {
        /**
         * enter the url of browser homepage
         */
        BROWSER_HOMEPAGE("browserHomepage"),

        /**
         * enter the url of feeds homepage
         */
        FEEDS_HOMEPAGE("feedsHomepage");

        private String status;

        Status(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }
}

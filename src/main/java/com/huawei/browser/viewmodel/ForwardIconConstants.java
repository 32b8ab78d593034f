package com.huawei.browser.viewmodel;

/**
 * Constants for forward icons.
 */
public interface ForwardIconConstants {
    /**
     * Forward icon type constants declaration.
     */
    enum ForwardIconType {
        /**
         * default type
         */
        DEFAULT,
        /**
         * refresh type
         */
        REFRESH,
        /**
         * go forward type
         */
        GO_FORWARD,
        /**
         * search type
         */
        SEARCH
    }
}

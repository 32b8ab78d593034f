/*
 * Shared defaults: a cooperation mode value and the ad card type.
 */
package com.huawei.feedskit.newsfeedv2;

/**
 * Constants for NewsFeedV2
 */
public class NewsFeedV2Constants {
    public static final int DEFAULT_CP_COOPERATION_MODE = 1;

    /**
     * NewsFeedShare compares card types against this value.
     */
    public static final String DEFAULT_C_TYPE = "cpad";
}

package com.huawei.feedskit.utils;

import androidx.annotation.Nullable;

/**
 * Store the UserAgent obtained by the engine, flow into set(), and use get() to get the real UA in the browser
 */
public class WebViewUserAgentManager {

    /**
     * Stays null until setUserAgent is called, so callers must handle null.
     */
    @Nullable
    private static String sUserAgent;

    @Nullable
    public static String getUserAgent() {
        return sUserAgent;
    }

    public static void setUserAgent(String userAgent) {
        sUserAgent = userAgent;
    }
}

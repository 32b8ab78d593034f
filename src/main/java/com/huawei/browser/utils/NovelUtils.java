package com.huawei.browser.utils;

import com.huawei.browser.ntp.InfoFlowDisplayManager;

/**
 * Novel helpers.
 */
public final class NovelUtils {
    private NovelUtils() {
    }

    /**
     * Novels come with the news feed service, so they are supported where the info flow may be
     * set up (not in child mode, trial mode, offline mode or cast screen).
     */
    public static boolean isNovelSupported() {
        return InfoFlowDisplayManager.getInstance().shouldInitInfoFlow();
    }
}

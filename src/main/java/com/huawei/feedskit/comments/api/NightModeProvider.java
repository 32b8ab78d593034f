package com.huawei.feedskit.comments.api;

/**
 * Night mode provider, For acquisition of night mode.
 */
public interface NightModeProvider {

    /**
     * Determine night mode.
     *
     * @return night mode
     */
    boolean isNightMode();

}

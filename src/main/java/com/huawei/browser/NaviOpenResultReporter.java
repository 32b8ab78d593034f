package com.huawei.browser;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

/**
 * Follows a site opened from the navigation (recommended or more sites) until its page commits,
 * and logs whether it opened.
 */
public class NaviOpenResultReporter {
    private static final String TAG = "NaviOpenResultReporter";

    private static final NaviOpenResultReporter INSTANCE = new NaviOpenResultReporter();

    /**
     * The site loaded in the current tab that has not committed yet; null when none.
     */
    @Nullable
    private String pendingUrl;

    private NaviOpenResultReporter() {
    }

    public static NaviOpenResultReporter getInstance() {
        return INSTANCE;
    }

    /**
     * A site opened in another tab: its result is known at once.
     */
    public void recordOpenResult(@Nullable String url) {
        Logger.logInfoWithUrl(TAG, "navigation site opened in a new tab: ", url);
    }

    /**
     * A site starts loading in the current tab; the result comes with {@link #reportOpened()}.
     */
    public synchronized void reportOpenUrl(@Nullable String url) {
        pendingUrl = url;
    }

    /**
     * The current tab committed a page: the pending site, if any, opened.
     */
    public synchronized void reportOpened() {
        if (pendingUrl == null) {
            return;
        }
        Logger.logInfoWithUrl(TAG, "navigation site opened: ", pendingUrl);
        pendingUrl = null;
    }

    /**
     * Another load or an error replaced the pending site.
     */
    public synchronized void reset() {
        pendingUrl = null;
    }
}

/*
 * Records when the user last clicked, loaded or reloaded a page and answers whether a later event
 * falls close enough to count as user-driven. updateTimeDeltas turns the stored timestamps into
 * elapsed times, and hasRecentClick and isUserTriggeredLoad read only those elapsed times, so they
 * must run after it. A positive answer from either check, or from consumeAllowedBehavior, consumes
 * both the click and the load flags, so the next check returns false until a newer click, load or
 * reload is recorded.
 */
package com.huawei.browser.tab;

import com.huawei.browser.log.Logger;

/**
 * Record abnormal behavior time and user operation time
 */
class TabTimeRecorder {

    private static final String TAG = "TabTimeRecorder";

    // How long after a load or reload the page change counts as triggered by the user
    private static final long USER_TRIGGER_WINDOW_MS = 5000L;

    /**
     * Stays -1 until first recorded, so an elapsed time computed before any event is larger than
     * the current clock value and fails the 5000 ms window.
     */
    private long lastLoadTime = -1L;

    private long lastReloadTime = -1L;

    private long lastClickTime = -1L;

    // Time elapsed since the last click, load and reload
    private long sinceLastClick = Long.MAX_VALUE;

    private long sinceLastLoadUrl = Long.MAX_VALUE;

    private long sinceLastReload = Long.MAX_VALUE;

    private boolean clickConsumed = false;

    private boolean userActionConsumed = false;

    private boolean behaviorAllowed = false;

    /**
     * Updates the time elapsed since the last click, load and reload.
     */
    void updateTimeDeltas() {
        // Example: a load at t and this call at t + 3000 give sinceLastLoadUrl 3000, within the
        // 5000 ms window, so isUserTriggeredLoad returns true once.
        long now = System.currentTimeMillis();
        Logger.infoLog(TAG, "mLastClickTime: " + lastClickTime);
        sinceLastClick = now - lastClickTime;
        sinceLastLoadUrl = now - lastLoadTime;
        sinceLastReload = now - lastReloadTime;
    }

    /**
     * Determines whether behavior to download or open is allowed.
     *
     * @return allow open or not
     */
    boolean consumeAllowedBehavior() {
        // This is one-shot: the flag is cleared on use.
        if (behaviorAllowed) {
            Logger.infoLog(TAG, "Behavior allow to download or open");
            behaviorAllowed = false;
            setEventConsumed(true);
            return true;
        }
        return false;
    }

    long getLastLoadTime() {
        return lastLoadTime;
    }

    boolean hasRecentClick(long limitTime) {
        boolean hasClick = !clickConsumed && sinceLastClick <= limitTime;
        Logger.infoLog(TAG, "hasClick: " + hasClick + ", isConsume: " + clickConsumed
                + ", lastClick: " + sinceLastClick);
        if (hasClick) {
            setEventConsumed(true);
        }
        return hasClick;
    }

    boolean isUserTriggeredLoad() {
        boolean isTriggerByUser = !userActionConsumed &&
                (sinceLastLoadUrl <= USER_TRIGGER_WINDOW_MS
                        || sinceLastReload <= USER_TRIGGER_WINDOW_MS);
        Logger.infoLog(TAG, "isTriggerByUser: " + isTriggerByUser +
                ", isConsume: " + userActionConsumed + ", lastLoadUrl: "
                + sinceLastLoadUrl + ", lastReload: " + sinceLastReload);
        if (isTriggerByUser) {
            setEventConsumed(true);
        }
        return isTriggerByUser;
    }

    void markLoadUrl() {
        lastLoadTime = System.currentTimeMillis();
        userActionConsumed = false;
    }

    void markReload() {
        lastReloadTime = System.currentTimeMillis();
        userActionConsumed = false;
    }

    /**
     * Sets both flags together, so consuming a click also consumes a pending load or reload, and
     * the reverse.
     */
    void setEventConsumed(boolean isEventConsume) {
        clickConsumed = isEventConsume;
        userActionConsumed = isEventConsume;
    }

    void setBehaviorAllowed(boolean isAllowedBehavior) {
        behaviorAllowed = isAllowedBehavior;
    }

    void updateLastClickTime(long lastClickTime) {
        // Older or equal timestamps are ignored, leaving the click-consumed state unchanged.
        if (lastClickTime > this.lastClickTime) {
            this.lastClickTime = lastClickTime;
            clickConsumed = false;
        }
    }

    void setLastLoadUrlTime(long loadUrlTime) {
        lastLoadTime = loadUrlTime;
        userActionConsumed = false;
    }
}

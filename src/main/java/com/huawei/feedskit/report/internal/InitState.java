package com.huawei.feedskit.report.internal;

/**
 * Init lifecycle of HiAnalyticsManager; hasInit() is true only when INIT_STATE_INITIALIZED.
 */
enum InitState {
    /**
     * Default state
     */
    INIT_STATE_DEFAULT,
    /**
     * Initialing state
     */
    INIT_STATE_INITIALIZING,
    /**
     * Initialized state
     */
    INIT_STATE_INITIALIZED,
}

package com.huawei.browser.download.model;

/**
 * Recommend app event mode
 */
public enum RecommendAppEventMode {
    /**
     * Expose
     */
    EXPOSE(1),

    /**
     * Click
     */
    CLICK(2),

    /**
     * Download
     */
    DOWNLOAD(3),

    /**
     * Download success
     */
    DOWNLOAD_SUCCESS(4),

    /**
     * Install success
     */
    INSTALL_SUCCESS(5),

    /**
     * Open
     */
    OPEN(6),

    /**
     * Click event
     */
    CLICK_EVENT(7),

    /**
     * Card open
     */
    CARD_OPEN(8),

    /**
     * Card fold
     */
    CARD_FOLD(9);
    /**
     * The numbers start at 1 and follow declaration order.
     */
    int type;

    RecommendAppEventMode(int type) {
        this.type = type;
    }

    /**
     * Returns the fixed number given above, not ordinal(); CLICK gives 2.
     */
    public int getType() {
        return type;
    }
}

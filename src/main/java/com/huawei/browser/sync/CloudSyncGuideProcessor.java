package com.huawei.browser.sync;

/**
 * Cloud sync guide processor
 */
public interface CloudSyncGuideProcessor {
    /**
     * Values passed as cardType to the callbacks below. Bookmark is 0 and history is 1.
     */
    int BOOKMARK_SYNC_CARD = 0;
    int HISTORY_SYNC_CARD = 1;

    /**
     * When is jump cloud sync
     *
     * @param cardType type of the sync card
     */
    void onJumpCloudSync(int cardType);

    /**
     * Called when the sync card is displayed
     *
     * @param cardType type of the displayed card
     */
    void onSyncCardShow(int cardType);

    /**
     * Called when the sync card is hidden
     *
     * @param cardType type of the hidden card
     */
    void onSyncCardHide(int cardType);
}

/*
 * Maps a sync data type string to the singleton process that syncs that type: "browserhistory" to
 * history, "infoflow" to newsfeed favorites and "bookmark" to bookmarks.
 */
package com.huawei.browser.sync;

import androidx.annotation.NonNull;

/**
 * Sync process factory
 */
public class SyncProcessFactory {
    public static final String BOOKMARK_TYPE = "bookmark";

    public static final String INFOFLOW_TYPE = "infoflow";

    public static final String BROWSER_HISTORY_TYPE = "browserhistory";

    /**
     * Get instance of sync process implement
     *
     * @param dataType type
     * @return sync process
     */
    @NonNull
    public static SyncProcess getSyncProcess(String dataType) throws BrowserSyncException {
        // A null type and an unknown type both throw a BrowserSyncException with code -1, so this
        // method never returns null.
        if (dataType == null) {
            throw new BrowserSyncException(-1, "dataType is null");
        }

        switch (dataType) {
            case BROWSER_HISTORY_TYPE:
                return HistorySyncProcess.getInstance();
            case INFOFLOW_TYPE:
                return NewsfeedFavoriteSyncProcess.getInstance();
            case BOOKMARK_TYPE:
                return BookmarkSyncProcess.getInstance();
            default:
                throw new BrowserSyncException(-1, "unknown data type");
        }
    }
}

/*
 * Process-wide singleton holding at most one comment-refresh listener. notifyCommentCountChanged
 * writes the new count for an acUuid on the database executor and, after the write, calls the
 * listener on that same executor thread.
 */
package com.huawei.feedskit.feedlist;

import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.database.NewsFeedDatabase;

public class InfoFlowCommentRefreshManager {
    private static final InfoFlowCommentRefreshManager INSTANCE = new InfoFlowCommentRefreshManager();

    @Nullable
    private InfoFlowCommentRefreshListener mInfoFlowCommentRefreshListener;

    /**
     * Get InfoFlowCommentRefreshManager instance.
     *
     * @return InfoFlowCommentRefreshManager
     */
    public static InfoFlowCommentRefreshManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only one listener is held, so a second call replaces the first rather than adding to it.
     */
    public void addOnRefreshListener(InfoFlowCommentRefreshListener infoFlowCommentRefreshListener) {
        mInfoFlowCommentRefreshListener = infoFlowCommentRefreshListener;
    }

    /**
     * Update the stored comment count and notify the listener.
     *
     * @param commentCount commentCount
     * @param acUuid acUuid
     */
    public void notifyCommentCountChanged(
            final int commentCount, @Nullable final String acUuid) {
        FeedsKitExecutors.instance().db().submit(() -> {
            NewsFeedDatabase.instance().infoFlowDao().updateCommentCount(commentCount, acUuid);
            // Read into a local once so the null check and the call use the same reference even if
            // the listener is removed meanwhile.
            InfoFlowCommentRefreshListener listener = mInfoFlowCommentRefreshListener;
            if (listener != null) {
                listener.onCommentCountUpdated();
            }
        });
    }

    public void removeCommentRefreshListener() {
        this.mInfoFlowCommentRefreshListener = null;
    }

    public interface InfoFlowCommentRefreshListener {
        void onCommentCountUpdated();
    }
}

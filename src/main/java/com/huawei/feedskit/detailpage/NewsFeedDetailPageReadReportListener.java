/*
 * Answers the page-read reporter's questions by reading the detail view and its detail context.
 * One case is handled specially: a live-stream article that arrived by push, while the web view
 * has no back history. For it, the reporter gets the original article instead of the current one
 * and counts the read as a push.
 */
package com.huawei.feedskit.detailpage;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.report.PageReadReport;

class NewsFeedDetailPageReadReportListener implements PageReadReport.PageReadListener {
    private final NewsFeedDetailView newsFeedDetailView;

    NewsFeedDetailPageReadReportListener(NewsFeedDetailView newsFeedDetailView) {
        this.newsFeedDetailView = newsFeedDetailView;
    }

    /**
     * True only when all of these hold: the original info exists, its content type is a live
     * stream, it was pushed, and the web view cannot go back.
     */
    private boolean isLivePush() {
        NewsFeedInfo newsFeedInfo = newsFeedDetailView.mNewsFeedDetailContext.getOrgNewsFeedInfo();
        return newsFeedInfo != null && NewsFeedInfo.isLiveStream(newsFeedInfo.getCType())
                && !newsFeedDetailView.canGoBack() && newsFeedInfo.isPush();
    }

    @Nullable
    @Override
    public NewsFeedInfo getCurrentNewsFeedInfo() {
        if (isLivePush()) {
            return newsFeedDetailView.mNewsFeedDetailContext.getOrgNewsFeedInfo();
        }

        // In every other case this is the view's current info, which may be null, as the
        // annotation allows.
        return newsFeedDetailView.getCurrentNewsFeedInfo();
    }

    @Override
    public int getMaxReadProgress() {
        return newsFeedDetailView.getMaxReadProgress();
    }

    @Override
    public boolean isFromShareToDetail() {
        return newsFeedDetailView.mNewsFeedDetailContext.isFromShareToDetail();
    }

    @Override
    public boolean isTalraVia() {
        return newsFeedDetailView.mNewsFeedDetailContext.isTalraVia();
    }

    @Override
    public boolean isPush() {
        // Either the context's own push flag or the live-push case marks the read as
        // push-originated.
        return newsFeedDetailView.mNewsFeedDetailContext.isPush() || isLivePush();
    }

    @Override
    public boolean isWebViewInitialized() {
        return newsFeedDetailView.isWebViewInitialized();
    }
}

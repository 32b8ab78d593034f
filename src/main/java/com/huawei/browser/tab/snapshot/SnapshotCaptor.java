package com.huawei.browser.tab.snapshot;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.layout.WebViewContainer;

/**
 * Produces tab screenshots; the views handed to its setters may be null, and getScreenshot may
 * return null.
 */
public interface SnapshotCaptor {
    /**
     * Get tab screenshot
     *
     * @return tab screenshot
     */
    @Nullable
    Bitmap getScreenshot(@NonNull TabSnapshotInfo snapshotInfo);

    /**
     * Set the parameters of web page preview
     *
     * @param webViewContainer webPage parent view
     */
    void setWebViewContainer(@Nullable final WebViewContainer webViewContainer);

    /**
     * Set the detail view of life mode
     *
     * @param detailView detail view of life mode
     */
    void setNewsFeedDetailView(@Nullable View detailView);

    @Nullable
    String getHomeTabType();
}

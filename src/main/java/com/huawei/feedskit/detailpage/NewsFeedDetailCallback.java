package com.huawei.feedskit.detailpage;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.NewsFeedDetailInfo;

/**
 * Base callback for detail-page events. Every method is a no-op or returns false, so subclasses
 * override only what they need.
 */
public class NewsFeedDetailCallback {

    /**
     * Shared by all instances; the last value set wins. It may be null, so callers must check the
     * getter's result.
     */
    @Nullable private static volatile FontSizeCallback sFontSizeCallback;

    @Nullable
    public static FontSizeCallback getFontSizeCallback() {
        return sFontSizeCallback;
    }

    public static void setFontSizeCallback(FontSizeCallback fontSizeCallback) {
        NewsFeedDetailCallback.sFontSizeCallback = fontSizeCallback;
    }

    /**
     * When the detail page goes back to the specific tab, it will be true.
     * The default return value is false. If yes, you need to override this method.
     *
     * @param tabTitle title of the specific tab.
     * @return return false if not goback to the tab, otherwise return true.
     */
    public boolean canBackToTab(String tabTitle) {
        return false;
    }

    /**
     * When the detail page is visible, it will be invoked.
     */
    public void onFeedDetailPageVisible() {
    }

    /**
     * When the detail page starts loading, it will be invoked.
     */
    public void onFeedDetailStartLoading() {
    }

    /**
     * When the detail page load finished, it will be invoked.
     *
     * @param newsFeedDetailInfo news feed detail info.
     */
    public void onFeedDetailLoadFinished(NewsFeedDetailInfo newsFeedDetailInfo) {
    }

    /**
     * When the detail page load is failed, it will be invoked.
     */
    public void onFeedDetailLoadError() {
    }

    public void enablePersonalized() {
    }

    public void onNavigationEntryCommitted() {
    }

    public void onReceivedTitle(String title) {
    }

    public void onReceivedIcon(Bitmap icon) {
    }

    /**
     * Called with false when the first detail page could not be created.
     */
    public void onInit(boolean isFirstPageVisible) {
    }

    public interface FontSizeCallback {
        /**
         * font size button click callback
         */
        void onFontSizeClick();
    }
}

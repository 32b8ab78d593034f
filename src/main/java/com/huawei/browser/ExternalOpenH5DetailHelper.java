package com.huawei.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.listener.SearchListener;

/**
 * A news feed detail url entered from the search box opens in the news feed detail page rather
 * than being searched or loaded as a web page.
 */
public final class ExternalOpenH5DetailHelper {
    private static final String TAG = "ExternalOpenH5DetailHelper";

    private ExternalOpenH5DetailHelper() {
    }

    /**
     * @param url the url or keyword entered
     * @param referer the page it was entered on, if known (not needed to decide)
     * @return true for a news feed detail url
     */
    public static boolean shouldOpenInDetailPage(@Nullable String url, @Nullable String referer) {
        return UrlUtils.isNewsFeedDetailUrl(url);
    }

    /**
     * Loads the detail url; the main view model shows a news feed detail url in the detail page.
     *
     * @param url the news feed detail url
     * @param listener the search listener of the page
     */
    public static void openDetailPage(@NonNull String url, @NonNull SearchListener listener) {
        Logger.i(TAG, "openDetailPage");
        listener.onLoadUrl(url, null, null, null);
    }
}

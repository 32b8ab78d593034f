/*
 * Opens a bookshelf book or a plain URL in the browser. openFeedCard moves the work onto the
 * database executor, where loadNovelUrl builds the read URL and, in info-flow mode, stores the
 * card and its ebook data in the feed SDK. It then calls openUrl, which posts loadUrl to the UI
 * thread to hand the URL to the search listener. Whether the info flow can be initialized decides
 * both the URL form and whether the history-save action is passed on.
 */
package com.huawei.browser.bookshelf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.utils.BookshelfDataUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.LpConfigFS;
import com.huawei.feedskit.data.model.LpOpenStyle;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.Optional;

/**
 * Bookshelf url handler.
 *
 */
public class BookshelfUrlHandler {
    /**
     * Passed as the second argument to BookshelfDataUtil.getBookReadUrl when the read URL is built
     * from a card.
     */
    public static final String DEFAULT_PARAM = "0";
    private static final String TAG = "BookshelfUrlHandler";

    private static int getSkeletonType(@Nullable final FeedsCardInfo feedsCard) {
        // A null card, or a null at any step of the configuration chain, makes this return 4.
        return Optional.ofNullable(feedsCard)
                .map(FeedsCardInfo::getLpPageConfiguration)
                .map(LpPageConfiguration::getLpConfigFS)
                .map(LpConfigFS::getLpOpenStyle)
                .map(LpOpenStyle::getSkeletonType)
                .orElse(4);
    }

    private static void loadUrl(SearchListener searchListener, String url, int skeletonType,
            Action1<SearchHistory> saveFunc) {
        // A missing listener or an empty URL is logged and ends the call, so nothing is loaded.
        if (searchListener == null) {
            Logger.infoLog(TAG, "searchListener is null.");
            return;
        }

        if (StringUtils.isEmpty(url)) {
            Logger.infoLog(TAG, "url is null.");
            return;
        }

        // This is queried again on each call, so the choice below follows the current info-flow
        // state.
        boolean initInfoFlow = InfoFlowDisplayManager.getInstance().canInitInfoFlow();

        // In info-flow mode the URL is rebuilt with FROM_BOOK_SHELF and the skeleton type, and no
        // save action is passed. Otherwise the raw URL is loaded and saveFunc is passed so the
        // listener can save history.
        searchListener.onLoadUrl(initInfoFlow ? UrlUtils.buildReturnTypeUrl(
                        url, FromType.FROM_BOOK_SHELF, null, null, true, skeletonType) : url, null,
                initInfoFlow ? null : saveFunc, null);
    }

    private static void loadNovelUrl(FeedsCardInfo feedsCard, SearchListener searchListener,
            Action1<SearchHistory> saveFunc) {
        // An empty read URL stops the whole flow: nothing is stored in the SDK and no page is
        // opened.
        String url = BookshelfDataUtil.getBookReadUrl(feedsCard, DEFAULT_PARAM);

        if (StringUtils.isEmpty(url)) {
            Logger.infoLog(TAG, "novel url is null.");
            return;
        }

        // In info-flow mode the SDK first receives the URL with its card, then the ebook info as a
        // JSON string (or null if the card has none) together with the current time in
        // milliseconds.
        if (InfoFlowDisplayManager.getInstance().canInitInfoFlow()) {
            NewsFeedUiSDK.getNewsFeedUiSDK().storeFeedFromCardInfo(url, feedsCard);
            NewsFeedUiSDK.getNewsFeedUiSDK().updateReaderData(
                    Optional.ofNullable(feedsCard.getEbookInfo())
                            .map(JsonElement::toString)
                            .orElse(null),
                    System.currentTimeMillis());
        }

        // The skeleton type comes from the card's page configuration, falling back to 4 as
        // described in getSkeletonType.
        openUrl(url, getSkeletonType(feedsCard), searchListener, saveFunc);
    }

    /**
     * open url inside browser.
     *
     * @param url            book url.
     * @param skeletonType   skeleton type.
     * @param searchListener search listener.
     * @param saveFunc       save history action.
     */
    public static void openUrl(@Nullable final String url, final int skeletonType,
            @Nullable final SearchListener searchListener,
            @Nullable final Action1<SearchHistory> saveFunc) {
        // Posting to the UI thread lets callers on any thread use this, including the database
        // executor used by openFeedCard.
        ThreadUtils.runOnUiThread(() -> loadUrl(searchListener, url, skeletonType, saveFunc));
    }

    /**
     * Open feed card.
     *
     * @param feedsCard      feeds card.
     * @param searchListener search listener.
     */
    public static void openFeedCard(@NonNull final FeedsCardInfo feedsCard,
            @Nullable final SearchListener searchListener,
            @Nullable final Action1<SearchHistory> saveFunc) {
        // Building the URL and storing the SDK data run on the database executor, off the caller's
        // thread. The page load then comes back to the UI thread through openUrl.
        AppExecutors.getInstance().getDb().submit(
                () -> loadNovelUrl(feedsCard, searchListener, saveFunc));
    }
}

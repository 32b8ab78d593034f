/*
 * Runs one direct-search query against the config server and passes the filtered card list to a
 * callback. doSearchWork calls searchContentsFromServer, which derives the cache mode, AGD flag
 * and info-flow feature from the constructor flags and current home page settings. It then reads
 * the response body, keeps cards that are complete and valid, and wraps them with the response
 * keyword, request id and DSP list. The callback is skipped when it is null or the runnable has
 * been cancelled. The query text and request id come from CancelableRunnable.
 */
package com.huawei.browser.search.appsearch.controll.runnable;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.search.SearchResultCallback;
import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;
import com.huawei.browser.search.appsearch.model.server.SearchResultRsp;
import com.huawei.browser.search.appsearch.model.server.SupportFeature;
import com.huawei.browser.search.common.CancelableRunnable;
import com.huawei.browser.search.common.EnhancedSearchProvider;
import com.huawei.feedskit.data.model.inventory.TpContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ServerSearchRunnable extends CancelableRunnable {
    private static final String TAG = "ServerSearchRunnable";

    private final String sessionId;

    private final SearchResultCallback<EnhancedSearchProvider.SearchResultData> callback;

    /**
     * Selects cache mode 12 when true, 11 when false.
     */
    private final boolean supportFastView;

    /**
     * Sent to the server as 1 when true, 0 when false.
     */
    private final boolean supportAgd;

    @Nullable private final String adRequestParameters;

    /**
     * Handed back unchanged to callback.onResult together with the result.
     */
    private final long requestTime;

    /**
     * Forwarded as-is to queryDirectSearch.
     */
    private final int keywordSource;

    public ServerSearchRunnable(
            String userInput,
            @Nullable String searchReqId,
            String sessionId,
            boolean isSupportFastView,
            boolean isSupportAgd,
            @Nullable String adRequestParameters,
            SearchResultCallback<EnhancedSearchProvider.SearchResultData> callback,
            long requestTime,
            int keywordSource) {
        // The inherited mUserQuery and mReqId used in the query come from CancelableRunnable.
        super(userInput, searchReqId);
        this.sessionId = sessionId;
        this.callback = callback;
        this.supportFastView = isSupportFastView;
        this.supportAgd = isSupportAgd;
        this.adRequestParameters = adRequestParameters;
        this.requestTime = requestTime;
        this.keywordSource = keywordSource;
    }

    private void searchContentsFromServer() {
        Logger.infoLog(TAG, "searchContentsFromServer begin");
        List<EnhancedSearchProvider.SearchCardItem> searchResults = new ArrayList<>();
        int cacheMode = supportFastView ? 12 : 11;
        int support = supportAgd ? 1 : 0;
        // The info-flow feature is sent as true only when info flow can be initialised and the
        // home page mode is supported. For example, mode 4 with info flow available gives true,
        // while mode 2 gives false.
        boolean isSupportFeedsStream = InfoFlowDisplayManager.getInstance().canInitInfoFlow();
        int homePageMode = BrowserPreferenceManager.getInstance().getCustomHomePageMode();
        Logger.infoLog(
                TAG,
                "shouldUseInfoFlow:"
                        + isSupportFeedsStream
                        + " customHomePageMode:"
                        + homePageMode);
        // The body may be null. Every later step handles that, yielding an empty card list, an
        // empty keyword and request id, and an empty DSP list.
        SearchResultRsp searchResultRsp =
                ConfigServerClient.getInstance()
                        .queryDirectSearch(
                                mUserQuery,
                                mReqId,
                                sessionId,
                                cacheMode,
                                support,
                                adRequestParameters,
                                new SupportFeature(
                                        isSupportFeedsStream && isSupportedHomePageMode(homePageMode)),
                                keywordSource)
                        .getBody();
        if (searchResultRsp != null && searchResultRsp.getSearchCardInfoList() != null) {
            for (SearchCenterCardInfo item : searchResultRsp.getSearchCardInfoList()) {
                // Null cards, and cards missing the payload their kind needs, are logged and
                // dropped before any SearchCardItem is built. Product creatives need a creative
                // and all other cards need app info. isValid then filters the built items further.
                if (item == null) {
                    continue;
                }
                if (item.isProductCreative() && item.getCreative() == null) {
                    Logger.warnLog(TAG, "Expect product creative, while get empty object");
                    continue;
                }
                if (!item.isProductCreative() && item.getAppInfo() == null) {
                    Logger.warnLog(TAG, "Expect app info, while get empty object");
                    continue;
                }
                EnhancedSearchProvider.SearchCardItem searchResultItem =
                        new EnhancedSearchProvider.SearchCardItem(item);
                if (searchResultItem.isValid()) {
                    searchResults.add(searchResultItem);
                }
            }
        }

        Logger.infoLog(TAG, "searchContentsFromServer end, searchResults = " + searchResults.size());
        // Checked after the server call returns, so a cancel made during the request suppresses
        // the callback and the parsed results are discarded.
        if (callback != null && !isCancel()) {
            String keyword = searchResultRsp == null ? "" : searchResultRsp.getKeyword();
            String reqId = searchResultRsp != null ? searchResultRsp.getSearchReqID() : "";
            // A missing response, TpContext or DSP list at any step of the chain yields a fresh
            // empty list, so the result data never carries a null list here.
            List dspRespList =
                    Optional.ofNullable(searchResultRsp)
                            .map(SearchResultRsp::getTpContext)
                            .map(TpContext::getDspRespList)
                            .orElse(new ArrayList<>());
            EnhancedSearchProvider.SearchResultData searchResultData =
                    new EnhancedSearchProvider.SearchResultData(
                            keyword, reqId, searchResults, dspRespList);
            callback.onResult(searchResultData, requestTime);
        }
    }

    // Home page modes 1, 2, 3 and 6 do not support the info flow feature
    private boolean isSupportedHomePageMode(int homePageMode) {
        // Any value other than these four, including 0 or negative modes, counts as supported.
        return homePageMode != 1
                && homePageMode != 2
                && homePageMode != 3
                && homePageMode != 6;
    }

    @Override
    protected void doSearchWork() {
        searchContentsFromServer();
    }
}

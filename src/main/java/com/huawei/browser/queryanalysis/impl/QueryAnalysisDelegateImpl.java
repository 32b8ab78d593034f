/*
 * Runs search-query analysis for browser tabs. When a page finishes loading in an allowed scene,
 * it injects an engine-specific script into the tab and remembers that tab and URL. A query tag
 * later passed to searchDelegate.searchContentAnalysis is paired with the remembered tab and URL
 * and moved to the UI thread for scene and keyword checks. It is then sent on the network I/O
 * executor to the config server, together with the locally stored tag. A successful, matching
 * response may replace the stored tag through QueryTagFileHelper and is then reported through
 * QueryTagReporter.
 */
package com.huawei.browser.queryanalysis.impl;

import android.content.Context;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.SearchContentAnalysisResponse;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.omnibox.UrlChannelHelper;
import com.huawei.browser.queryanalysis.QueryAnalysisDelegate;
import com.huawei.browser.queryanalysis.cache.QueryAnalysisCache;
import com.huawei.browser.queryanalysis.helper.QueryTagFileHelper;
import com.huawei.browser.queryanalysis.helper.QueryTagReporter;
import com.huawei.browser.search.SearchPageIdentifier;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.plugins.WebAnalyticsPlugin;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

public class QueryAnalysisDelegateImpl implements QueryAnalysisDelegate {
    private static final String TAG = "QueryAnalysisDelegateImpl";

    /**
     * Both fields are set together, only after a script has been injected, and are read by the
     * delegate callback, which receives only a tag. A later injection in any tab overwrites both.
     */
    @Nullable
    private volatile Tab currentTab;
    @Nullable
    private volatile String currentUrl;

    private final WebAnalyticsPlugin.SearchContentAnalysisDelegate searchDelegate =
            new WebAnalyticsPlugin.SearchContentAnalysisDelegate() {
                private static final String SEARCH_TAG = "SearchContentAnalysisDelegate";

                @WorkerThread
                private void requestContentAnalysis(@NonNull final String queryTag, @NonNull final String keyword,
                        @NonNull final String url) {
                    Logger.infoLog(SEARCH_TAG, "dealJsResult");
                    Context context = AppContextHolder.getAppContext();
                    if (context == null) {
                        Logger.infoLog(SEARCH_TAG, "context is null");
                        return;
                    }

                    // A fresh ID for each request; handleAnalysisResponse drops any response that
                    // does not echo it.
                    String searchReqId = StringUtils.generateUUID();
                    // Reads the stored tag from the cache or the file so it can be sent next to
                    // the page's tag. This read happens before the engine check below.
                    String localQueryTag = QueryTagFileHelper.readQtag();
                    String searchEngine = parseSearchEngine(url);
                    // Only the five recognised engines continue; "" means the URL matched none of
                    // them.
                    if (StringUtils.equals(searchEngine, "")) {
                        Logger.infoLog(SEARCH_TAG, "searchEngine('" + searchEngine + "') is unsupported");
                        return;
                    }

                    if (Logger.isDebugEnabled()) {
                        Logger.debugLog(SEARCH_TAG, "searchReqId=" + searchReqId + ", searchEngine=" + searchEngine
                                + ", keyword=" + keyword + ", qtag=" + queryTag);
                    }

                    // searchContentAnalysis returns its result directly, so the response is
                    // handled on this worker thread.
                    handleAnalysisResponse(searchReqId,
                            ConfigServerClient.getInstance().searchContentAnalysis(
                                    context, searchReqId, searchEngine, keyword, localQueryTag, queryTag));
                }

                private void handleAnalysisResponse(@NonNull String searchReqId,
                        @NonNull BasicConfigServer.ConfigResult<SearchContentAnalysisResponse> result) {
                    Logger.infoLog(SEARCH_TAG, "dealSearchContentAnalysisResponse");
                    // Only result code 200 continues; no body, an ID mismatch or a non-zero inner
                    // code also stop the flow before any write or report.
                    if (result.getCode() != 200) {
                        Logger.infoLog(SEARCH_TAG, "response code not success");
                        return;
                    }

                    SearchContentAnalysisResponse analysisResponse = result.getBody();
                    if (analysisResponse == null) {
                        Logger.infoLog(SEARCH_TAG, "analysisResponse is null");
                        return;
                    }
                    if (!StringUtils.equals(searchReqId, analysisResponse.getSearchReqID())) {
                        Logger.infoLog(SEARCH_TAG, "Request and response not match");
                        return;
                    }

                    // A missing or non-numeric code parses to -1 and is treated as an error, like
                    // any non-zero code.
                    int errorCode = parseResponseCode(analysisResponse.getCode());
                    if (errorCode != 0) {
                        Logger.infoLog(SEARCH_TAG, "innerErrCode not ok, code=" + errorCode);
                        return;
                    }

                    String queryTag = analysisResponse.getQueryTag();
                    // The stored tag is replaced only when the flag is "1" and a tag is present.
                    // The report below runs in either case and carries the raw flag.
                    if (StringUtils.equals(analysisResponse.isUpdate(), "1") && queryTag != null) {
                        QueryTagFileHelper.writeQtag(queryTag);
                    }
                    QueryTagReporter.reportQueryTag(analysisResponse.isUpdate(), queryTag);
                }

                private int parseResponseCode(@Nullable String responseCode) {
                    try {
                        // Integer.parseInt also throws NumberFormatException for null, so a null
                        // code maps to -1 too.
                        return Integer.parseInt(responseCode);
                    } catch (NumberFormatException e) {
                        return -1;
                    }
                }

                private void dispatchAnalysis(final String queryTag, final String keyword,
                        final String url) {
                    requestContentAnalysis(queryTag, keyword, url);
                }

                // Runs on the UI thread, posted from searchContentAnalysis. The scene check and
                // keyword extraction happen there, and only the network request moves to the
                // network I/O executor.
                private void dispatchIfSupported(final Tab tab, final String url, final String queryTag) {
                    if (!isSupportedScene(tab)) {
                        Logger.infoLog(SEARCH_TAG, "Not support scene");
                        return;
                    }
                    String keyword = SearchPageIdentifier.getInstance().getSearchKeyword(url);
                    if (keyword == null || StringUtils.isEmpty(keyword)) {
                        Logger.infoLog(SEARCH_TAG, "keyword is null or empty");
                        return;
                    }
                    AppExecutors.getInstance().getNetworkIo().submit(() -> {
                        dispatchAnalysis(queryTag, keyword, url);
                    });
                }

                @NonNull
                private String parseSearchEngine(@Nullable String url) {
                    if (StringUtils.isEmpty(url, true)) {
                        Logger.infoLog(SEARCH_TAG, "parseSearchEngineFromUrl url is null or empty after trim");
                        return "";
                    }

                    // Checked in order, so the first match wins; each engine maps to a fixed code
                    // sent to the server. For example, a URL that only isSogouUrl accepts yields
                    // "3".
                    if (SearchEngineManager.isBaiduUrl(url)) {
                        return "1";
                    }

                    if (SearchEngineManager.isToutiaoUrl(url)) {
                        return "2";
                    }

                    if (SearchEngineManager.isSogouUrl(url)) {
                        return "3";
                    }

                    if (SearchEngineManager.isSmUrl(url)) {
                        return "4";
                    }

                    if (SearchEngineManager.isSoUrl(url)) {
                        return "5";
                    }
                    Logger.infoLog(SEARCH_TAG, "parseSearchEngineFromUrl search engine is unknown or unsupport");
                    return "";
                }

                @Override
                public void searchContentAnalysis(@NonNull final String queryTag) {
                    Logger.infoLog(SEARCH_TAG, "searchContentAnalysis");
                    // An empty tag ends processing before the remembered tab or URL is looked at.
                    if (StringUtils.isEmpty(queryTag)) {
                        Logger.infoLog(SEARCH_TAG, "qtag is null or empty");
                        return;
                    }

                    // Copies the volatile fields once, so the checks and the posted task use the
                    // same pair even if a new injection replaces the fields meanwhile.
                    Tab tab = currentTab;
                    String url = currentUrl;

                    if (tab == null) {
                        Logger.infoLog(SEARCH_TAG, "tab is null");
                        return;
                    }

                    if (url == null || StringUtils.isEmpty(url)) {
                        Logger.infoLog(SEARCH_TAG, "url is null or empty");
                        return;
                    }

                    // The URL is checked again when the callback arrives, so a
                    // personalised-content setting switched off since injection stops the request.
                    if (!shouldEvaluateJs(url)) {
                        Logger.infoLog(SEARCH_TAG, "No need evaluating js");
                        return;
                    }

                    ThreadUtils.runOnUiThread(() -> dispatchIfSupported(tab, url, queryTag));
                }
            };

    /**
     * Synchronized on this delegate, so two injections cannot interleave their writes of
     * currentTab and currentUrl.
     */
    private synchronized void executeJsForQueryAnalysis(@Nullable String url, @NonNull Tab tab) {
        Logger.infoLog(TAG, "executeJs4QueryAnalysis");
        if (url == null || StringUtils.isEmpty(url)) {
            Logger.warnLog(TAG, "url is empty!");
            return;
        }

        boolean needEvaluateJs = shouldEvaluateJs(url);
        Logger.infoLog(TAG, "needEvaluateJs = " + needEvaluateJs);
        if (!needEvaluateJs) {
            return;
        }

        UrlChannelHelper.ChannelInfo channelInfoByUrl = UrlChannelHelper.getChannelInfoByUrl(url);
        if (channelInfoByUrl == null) {
            Logger.infoLog(TAG, "executeJs4QueryAnalysis, channelInfo is null.");
            return;
        }

        // The script is chosen by the engine name of the URL's channel. A null channel or a
        // missing script returns before the fields change, so the previous tab and URL stay
        // remembered.
        String script = QueryAnalysisCache.getInstance().getScript(channelInfoByUrl.getEngineName());
        if (script == null || StringUtils.isEmpty(script)) {
            Logger.errorLog(TAG, "script is empty!");
            return;
        }

        // The fields are updated just before evaluation; the result callback is null, so the
        // script's return value is not used here.
        currentTab = tab;
        currentUrl = url;
        tab.getWebViewWrapper().evaluateJavascript(script, null);
    }

    protected static boolean shouldEvaluateJs(@NonNull String url) {
        return UrlChannelHelper.isChannelUrl(url) && URLUtil.isHttpsUrl(url)
                && PersonalizedAdManager.getInstance().isPersonalizedContentEnabled();
    }

    private boolean isSupportedScene(@NonNull Tab tab) {
        // Conditions are checked in order, and the first one that fails returns false:
        // notification push allowed by service location, not trial mode, not child mode, and the
        // tab not showing an error page.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "not in China");
            return false;
        }

        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.infoLog(TAG, "is trial mode");
            return false;
        }

        if (ChildModeManager.getInstance().isChildMode()) {
            Logger.infoLog(TAG, "is child mode");
            return false;
        }

        if (tab.isErrorPage()) {
            Logger.infoLog(TAG, "error page!");
            return false;
        }

        return true;
    }

    @Override
    public WebAnalyticsPlugin.SearchContentAnalysisDelegate getSearchContentAnalysisDelegate() {
        return searchDelegate;
    }

    @Override
    public void onPageFinished(@NonNull final Tab tab, @Nullable String url) {
        // The scene is checked here before injection and again on the UI thread before the
        // request, so a change in between still blocks the request.
        if (!isSupportedScene(tab)) {
            Logger.infoLog(TAG, "onPageFinished not support scene");
            return;
        }
        executeJsForQueryAnalysis(url, tab);
    }
}

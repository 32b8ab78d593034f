package com.huawei.browser.search;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.log.Logger;
import com.huawei.browser.omnibox.UrlChannelHelper;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.SearchReportBuilder;
import com.huawei.browser.report.model.SearchDiversionResult;
import com.huawei.browser.search.hwsearch.HwSearchUrlChannelHelper;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

import java.util.List;

/**
 * External Rc report action
 */
public enum ExternalRcReportAction {
    /**
     * order by: transfer -> self -> cp, report first matched result
     */
    NORMAL {
        // Each path sends its own scene code; NORMAL and CCT differ only in these codes and never
        // report system text.
        @Override
        public boolean tryDoRcReportWithSystemText(@NonNull String url) {
            return false;
        }

        @Override
        public boolean tryDoRcReportWithTransferPage(@NonNull String url) {
            return doRcReportWithTransferPage(url, "26");
        }

        @Override
        public boolean tryDoRcReportWithSelfPage(@NonNull String url) {
            return doRcReportWithSelfPage(url, "28");
        }

        @Override
        public boolean tryDoRcReportWithCp(@NonNull String url) {
            return doRcReportWithCp(url, "27");
        }
    },

    /**
     * CCT, order by: transfer -> self -> cp, report first matched result
     */
    CCT {
        @Override
        public boolean tryDoRcReportWithSystemText(@NonNull String url) {
            return false;
        }

        @Override
        public boolean tryDoRcReportWithTransferPage(@NonNull String url) {
            return doRcReportWithTransferPage(url, "29");
        }

        @Override
        public boolean tryDoRcReportWithSelfPage(@NonNull String url) {
            return doRcReportWithSelfPage(url, "31");
        }

        @Override
        public boolean tryDoRcReportWithCp(@NonNull String url) {
            return doRcReportWithCp(url, "30");
        }
    },

    /**
     * only do RC report for system text
     */
    SYSTEM_TEXT {
        // Always reports and returns true, so doRcReport never tries the transfer, self or cp
        // paths for this type.
        @Override
        public boolean tryDoRcReportWithSystemText(@NonNull String url) {
            Logger.infoLog(TAG, "tryDoRCReportWithSystemText");
            String keyword = SearchPageIdentifier.resolveSearchKeyword(url);
            doRcReportWithSystemText(keyword);
            return true;
        }

        @Override
        public boolean tryDoRcReportWithTransferPage(@NonNull String url) {
            return false;
        }

        @Override
        public boolean tryDoRcReportWithSelfPage(@NonNull String url) {
            return false;
        }

        @Override
        public boolean tryDoRcReportWithCp(@NonNull String url) {
            return false;
        }
    };

    private static final String TAG = "ExternalRcReportAction";

    private static final String TRANSFER_URL_KEYWORD = "q";

    private static final String TRANSFER_URL_FROM = "from";

    private static final String TRANSFER_URL_DEFAULT_ENGINE = "hwTransfer";

    /**
     * Intent values accepted by getExternalRcType; any other value yields null.
     */
    public interface ExternalRcType {
        int CCT = 1;
        int SYSTEM_TEXT = 2;
        int NORMAL = 0;
    }

    /**
     * Do RC report if needed, which will try report with system text, transfer page, self page or cp page, report
     * first matched result.
     *
     * @param url url for DiversionInfo
     */
    public void doRcReport(@Nullable String url) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "doRCReport, url:" + url);
        }
        // A null or empty url reports nothing on any path.
        if (url == null || StringUtils.isEmpty(url)) {
            Logger.infoLog(TAG, "doRCReport url is empty");
            return;
        }
        // Paths are tried in a fixed order and the first one returning true stops the chain; the
        // cp path runs last and its result is ignored.
        if (tryDoRcReportWithSystemText(url)) {
            return;
        }
        if (tryDoRcReportWithTransferPage(url)) {
            return;
        }
        if (tryDoRcReportWithSelfPage(url)) {
            return;
        }
        tryDoRcReportWithCp(url);
    }

    /**
     * try DoRCReport With SystemText
     *
     * @param url url for DiversionInfo
     * @return true if do report with system text, false otherwise
     */
    public abstract boolean tryDoRcReportWithSystemText(@NonNull String url);

    /**
     * try DoRCReport With TransferPage
     *
     * @param url url for DiversionInfo
     * @return true if do report with transfer page template, false otherwise
     */
    public abstract boolean tryDoRcReportWithTransferPage(@NonNull String url);

    /**
     * try DoRcReport With SelfPage Tools which are channel, scene and other keys
     *
     * @param url url for DiversionInfo
     * @return true if do report with self page template, false otherwise
     */
    public abstract boolean tryDoRcReportWithSelfPage(@NonNull String url);

    /**
     * try DoRcReport With Cp
     *
     * @param url url for search
     * @return true if do report with cp url, false otherwise
     */
    public abstract boolean tryDoRcReportWithCp(@NonNull String url);

    /**
     * do RC report with system text search keyword
     *
     * @param keyword keyword in AppSearch Scene
     */
    private static void doRcReportWithSystemText(@Nullable String keyword) {
        String reportType = "32";
        Logger.infoLog(TAG, "doRCReport, reportType:" + reportType + ", notReportingChannel.");
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "doRCReport keyword:" + keyword);
        }

        // The engine lookup is asynchronous, so the report is sent later from the subscriber, and
        // is dropped if the lookup yields no engine.
        ChainedPromise.of(SearchEngineManager.getSearchEngineReportAsync(keyword, reportType, null))
                .subscribe(engineResult -> {
                    if (engineResult == null) {
                        return;
                    }
                    SearchEngineManager.SearchEngineInfo engine =
                            (SearchEngineManager.SearchEngineInfo) engineResult.getResult();
                    if (engine == null) {
                        Logger.infoLog(TAG, "doRCReport, searchEngine is null");
                        return;
                    }
                    // Channel and pendant channel are cleared so the system text report carries no
                    // channel, as the log line above states.
                    engine.setChannelId(null);
                    engine.setPendantChannel(null);

                    ModuleReporter.reportSearchClick(
                            SearchReportBuilder.createForScene(reportType, keyword, engine));
                });
    }

    /**
     * try do RC report with transfer url
     *
     * @param url         url for report
     * @param searchScene search scene for report
     * @return true if do report with transfer page template, false otherwise
     */
    private static boolean doRcReportWithTransferPage(@Nullable String url, @NonNull String searchScene) {
        List<String> transferSupportedPrefixList =
                ClientDiversionUiConfigCache.getInstance().getHuaweiSearchTransferUrls();

        // Only a url starting with one of the configured transfer prefixes is handled here; with
        // no configured list the chain moves on to the self page path.
        if (transferSupportedPrefixList == null || (url != null && transferSupportedPrefixList.stream()
                .noneMatch(url::startsWith))) {
            Logger.infoLog(TAG, "tryDoRCReportWithTransferPage, cloud config is not supported");
            return false;
        }

        Logger.infoLog(TAG, "doRcReportWithTransferPage");
        Uri transferUri = Uri.parse(url);
        if (transferUri == null) {
            Logger.infoLog(TAG, "doRCReportWithTransferPage uri is null");
            return false;
        }
        // Keyword comes from the "q" parameter and the channel from "from"; the engine id is
        // always the fixed transfer engine and the engine name is null.
        String keyword = UriUtils.getQueryParameter(transferUri, TRANSFER_URL_KEYWORD);
        String channelValue = UriUtils.getQueryParameter(transferUri, TRANSFER_URL_FROM);
        ModuleReporter.reportSearchClick(SearchReportBuilder.createForScene(searchScene, keyword,
                new SearchEngineManager.SearchEngineInfo(TRANSFER_URL_DEFAULT_ENGINE, null, channelValue,
                        getSearchDiversionResult())));
        return true;
    }

    /**
     * try do RcReport with SelfPage Tools which are channel, scene and other keys
     *
     * @param url         url for report
     * @param searchScene search scene for report
     * @return true if do report with self page template, false otherwise
     */
    public static boolean doRcReportWithSelfPage(@NonNull String url, @NonNull String searchScene) {
        HwSearchUrlChannelHelper.SearchUrlInfo searchChannelInfo =
                SearchEngineDiversionManager.getInstance().getHwSearchEngineFrame(url);
        // Null means the url is not recognised as a self page, so the chain moves on to the cp
        // path.
        if (searchChannelInfo == null) {
            Logger.infoLog(TAG, "doRcReportWithSelfPage hwSearchChannelInfo is null");
            return false;
        }
        Logger.infoLog(TAG, "doRcReportWithSelfPage");
        SearchEngineManager.SearchEngineInfo searchEngineInfo =
                new SearchEngineManager.SearchEngineInfo(searchChannelInfo.getEngineId(),
                        searchChannelInfo.getEngineName(), searchChannelInfo.getChannelValue(),
                        getSearchDiversionResult());
        // Set after construction because the constructor call above does not take the pendant
        // channel.
        searchEngineInfo.setPendantChannel(searchChannelInfo.getPendantChannel());

        ModuleReporter.reportSearchClick(
                SearchReportBuilder.createForScene(searchScene, searchChannelInfo.getQueryWord(), searchEngineInfo));
        return true;
    }

    /**
     * try do RcReport with cp url
     *
     * @param url         url for report
     * @param searchScene search scene for report
     * @return true if do report with cp url, false otherwise
     */
    public static boolean doRcReportWithCp(@NonNull String url, @NonNull String searchScene) {
        String keyword = SearchPageIdentifier.extractKeyword(url);
        // The cp path needs both a keyword in the url and channel info for the url; without either
        // it returns false and nothing is reported.
        if (StringUtils.isEmpty(keyword)) {
            Logger.infoLog(TAG, "doRcReportWithCp keyword from url is empty");
            return false;
        }
        UrlChannelHelper.ChannelInfo channelInfoByUrl = UrlChannelHelper.getChannelInfoByUrl(url);
        if (channelInfoByUrl == null) {
            Logger.infoLog(TAG, "doRcReportWithCp, channelInfo is null.");
            return false;
        }
        Logger.infoLog(TAG, "doRcReportWithCp");
        // The channel value is read from the url parameter whose name the channel info supplies.
        String channelValue = UrlChannelHelper.getChannelFromUri(Uri.parse(url), channelInfoByUrl.getChannelName());
        String engineId = channelInfoByUrl.getEngineId();
        List<String> keywordsByEngine = channelInfoByUrl.getKeywords();
        // only engines with configured keywords report a search word
        String searchWord = null;
        if (keywordsByEngine != null && !keywordsByEngine.isEmpty()) {
            searchWord = SearchPageIdentifier.getSearchWord(Uri.parse(url), keywordsByEngine);
        }
        // The keyword extracted above only decides whether to report; the word sent is searchWord,
        // which may be null.
        ModuleReporter.reportSearchClick(
                SearchReportBuilder.createForScene(searchScene, searchWord,
                        new SearchEngineManager.SearchEngineInfo(engineId, null, channelValue,
                                getSearchDiversionResult())));
        return true;
    }

    /**
     * get searchDiversionResult for external RC report
     *
     * @return SearchDiversionResult for external RC report
     */
    @NonNull
    private static SearchDiversionResult getSearchDiversionResult() {
        // Every external report shares the same no-diversion result; a new instance is built on
        // each call.
        return SearchDiversionResult.createNoDiversion("13");
    }

    /**
     * get ExternalRcReportAction by external intent RC type
     *
     * @param externalRcType external intent RC type
     * @return ExternalRcReportAction by external intent RC type
     */
    @Nullable
    public static ExternalRcReportAction getExternalRcType(int externalRcType) {
        // Callers must handle null for an unknown type.
        switch (externalRcType) {
            case ExternalRcType.CCT:
                return ExternalRcReportAction.CCT;
            case ExternalRcType.SYSTEM_TEXT:
                return ExternalRcReportAction.SYSTEM_TEXT;
            case ExternalRcType.NORMAL:
                return ExternalRcReportAction.NORMAL;
            default:
                // Intentionally left blank: fallback to default or null when no matching case is found
                break;
        }
        return null;
    }
}

/*
 * Runs a search for a query on a network thread and turns the returned card items into suggestion
 * models, which reach the caller's callback on the UI thread. startSearch stores the callback and
 * submits doSearch, which attaches the dsp request string fetched by requestDspRequest. The
 * provider answers through onSearchResult. Results older than the last accepted request are
 * dropped, product-creative cards are matched to native ad ids, and cards are sorted into models
 * by type. A non-empty list stays shown for a configured minimum time, and a later result is
 * deferred through a single pending UI task.
 */
package app.search.suggest;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.download.recommend.PpsReqHelper;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.browser.model.DirectSearchCardSuggestion;
import com.huawei.browser.model.FastAppSuggestionModel;
import com.huawei.browser.model.LocalAppSuggestionList;
import com.huawei.browser.model.factory.DirectSearchSugFactory;
import com.huawei.browser.model.EcommerceSuggestionList;
import com.huawei.browser.report.model.RequestIdInfo;
import com.huawei.browser.search.common.EnhancedSearchProvider;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.data.PpsAdData;
import com.huawei.feedskit.ad.data.SourceAdId;
import com.huawei.feedskit.data.model.inventory.DspResp;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Get search association data source
 *
 */
public class EnhancedSearchSource {
    private static final String ENHANCED_SEARCH_LOG_TAG = "EnhancedSearchSource";

    @Nullable
    private final SearchListener searchListener;

    @NonNull
    private final EnhancedSearchProvider searchRunner;

    @Nullable
    private String searchReqId = "";

    /**
     * Client id from the latest startSearch call, stamped into every model that buildSuggestions
     * creates.
     */
    private String sessionId = "";

    /**
     * The deferred delivery posted by canRefreshData. It is cancelled before a new one is posted,
     * so at most one deferred list waits on the UI thread.
     */
    @Nullable private Runnable refreshTask;
    /**
     * Written by requestDspRequest and read on the network thread in doSearch. It stays null until
     * requestDspRequest is first called.
     */
    @Nullable private volatile Promise<String> dspRequestPromise;
    @Nullable private Action1<List<BaseSuggestionModel>> resultCallback;
    /**
     * Wall-clock millis of the last non-empty delivery. resetShowTime sets it to 0, so the next
     * result passes the minimum-show check at once.
     */
    private long lastShowTime;
    /**
     * Request time of the newest accepted result, or the time of the last clear. It is read and
     * written only under this object's lock, through isValidRequest and setLastAnswerRequestTime.
     */
    private long lastAnswerRequestTime;
    public EnhancedSearchSource(@Nullable SearchListener searchListener) {
        // The provider reports every result, with its request time, back through
        // this::onSearchResult.
        searchRunner = new EnhancedSearchProvider(this::onSearchResult);
        this.searchListener = searchListener;
    }

    /**
     * Decides whether resultList may be delivered now. Example: with minShowTime 1000 and the last
     * non-empty delivery 300 ms ago, diffTime is 300. Delivery is then deferred by 700 ms through
     * a UI task that calls notifyResult, replacing any earlier deferred task, and the method
     * returns false so the caller does not also deliver.
     */
    private boolean canRefreshData(List<BaseSuggestionModel> resultList) {
        int minShowTime = ClientDiversionUiConfigCache.getInstance().getSearchDirectMinShowTime();
        // A zero or negative configured minimum turns the throttling off entirely.
        if (minShowTime <= 0) {
            Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "need not control,minShowTime: " + minShowTime);
            return true;
        }
        long currentTime = System.currentTimeMillis();
        Logger.infoLog(ENHANCED_SEARCH_LOG_TAG,
                "canRefreshData currentTime: " + currentTime + ", lastShowTime: " + lastShowTime + ", minShowTime: " + minShowTime);
        long diffTime = currentTime - lastShowTime;
        if (diffTime < minShowTime) {
            Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "canRefreshData delay show");
            long delayTime = minShowTime - (currentTime - lastShowTime);
            cancelRefreshTask();
            refreshTask = () -> notifyResult(resultList);
            ThreadUtils.postOnUiThreadDelayed(refreshTask, delayTime);
            return false;
        }
        return true;
    }

    private void cancelRefreshTask() {
        Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "cancelRefreshTask");
        if (refreshTask == null) {
            Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "refreshTask is null");
            return;
        }
        // The task can be removed because this is the same Runnable instance that was posted.
        ThreadUtils.getUiThreadHandler().removeCallbacks(refreshTask);
        refreshTask = null;
    }

    /**
     * Returns false to make buildSuggestions drop the item. A product-creative card with ad links
     * needs a uuid that maps to a non-empty id, and that id becomes its pps unique id. Cards that
     * are not product creatives, or that have no ad links, pass unchanged.
     */
    private boolean fillNativeAdId(@NonNull EnhancedSearchProvider.SearchCardItem item,
                                   @NonNull Map<String, String> map) {
        if (item.isProductCreative()) {
            if (!item.hasAdLinks()) {
                Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "is product-creative supported card, bypass");
                return true;
            }
            String itemUuid = item.getUuid();
            if (itemUuid == null) {
                Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "itemUuid is null");
                return false;
            }
            String id = map.get(itemUuid);
            if (TextUtils.isEmpty(id)) {
                Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "id is null");
                return false;
            }
            item.setPpsUniqueId(id);
        }
        return true;
    }

    /**
     * Sorts the cards into suggestionModels in list order, using the first type check that
     * matches, and then posts the list. Local-app cards are gathered into one group placed first.
     * Commerce cards are gathered into one group that sits where the first commerce card appeared.
     */
    private void buildSuggestions(@Nullable String reqId, @Nullable String query,
                                 List<EnhancedSearchProvider.SearchCardItem> list,
                                 List<BaseSuggestionModel> suggestionModels,
                                 @Nullable Map<String, String> map) {
        if (map == null) {
            // With an empty map, every product-creative card that has ad links fails
            // fillNativeAdId and is skipped.
            map = new HashMap<>();
        }
        Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "map size:" + map.size());
        LocalAppSuggestionList localAppSuggestionList = new LocalAppSuggestionList(reqId, sessionId, query);
        EcommerceSuggestionList ecommerceSuggestionList = new EcommerceSuggestionList(reqId, sessionId, query);
        for (int i = 0; i < list.size(); i++) {
            EnhancedSearchProvider.SearchCardItem searchItem = list.get(i);
            // Null items and items rejected by fillNativeAdId are skipped. fillNativeAdId runs
            // first because it sets the unique id that the models built below carry.
            if (searchItem == null || !fillNativeAdId(searchItem, map)) {
                Logger.warnLog(ENHANCED_SEARCH_LOG_TAG, "onSearchResultCallback: searchItem is null.");
                continue;
            }
            if (searchItem.isLocalAppCard()) {
                localAppSuggestionList.addItem(searchItem, reqId, sessionId);
            } else if (searchItem.isNovelCard()) {
                suggestionModels.add(DirectSearchSugFactory.createWebSiteSuggestionModel(searchItem, reqId, sessionId, query));
            } else if (searchItem.isAppCard()) {
                // A prompt-type app card is kept only when its package is installed on the device.
                if (searchItem.cardInfo.isAppInfoPromptCardType() && !PackageUtils
                        .isTargetApkExist(AppContextHolder.getAppContext(), searchItem.getPackageName())) {
                    Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "is ag prompt card, but not installed");
                    continue;
                }
                suggestionModels.add(new AppMarketSuggestionModel(searchItem, reqId, sessionId, query));
            } else if (searchItem.isFastAppOrServiceCard()) {
                suggestionModels.add(new FastAppSuggestionModel(searchItem, reqId, sessionId, query));
            } else if (searchItem.isWebSiteCard()) {
                suggestionModels.add(DirectSearchSugFactory.createNovelSuggestionModel(searchItem, reqId, sessionId, query));
            } else if (searchItem.isNavigationCard()) {
                suggestionModels.add(DirectSearchSugFactory.createDefaultSuggestionModel(searchItem, reqId, sessionId, query));
            } else if (searchItem.isCommerceCard()) {
                // The single commerce group is added once, at the first commerce card, and later
                // commerce cards are appended to it in place.
                if (!suggestionModels.contains(ecommerceSuggestionList)) {
                    suggestionModels.add(ecommerceSuggestionList);
                }
                ecommerceSuggestionList.addItem(searchItem, reqId, sessionId, query);
            } else if (DirectSearchCardSuggestion.isSupportedCardType(searchItem.getCardType())) {
                DirectSearchCardSuggestion directSearchCard = new DirectSearchCardSuggestion(searchItem, reqId, sessionId,
                        query, searchListener);
                suggestionModels.add(directSearchCard);
            } else {
                Logger.errorLog(ENHANCED_SEARCH_LOG_TAG, "the cardType of searchItem is invalid!");
            }
            Logger.debugLog(ENHANCED_SEARCH_LOG_TAG, "Search association add AppAndNovel item: " + searchItem.getTitle());
        }
        Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "ecommerce suggestion list size is " + ecommerceSuggestionList.getItems().size());
        // A commerce group that does not reach isFull is removed together with all its items.
        if (!ecommerceSuggestionList.isFull()) {
            suggestionModels.remove(ecommerceSuggestionList);
        }
        List<?> filledItems = localAppSuggestionList.getFilledItems();
        if (!filledItems.isEmpty()) {
            Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "localAppSuggestionList size: " + filledItems.size());
            // When any local apps were filled, their group is inserted at the head of the list.
            suggestionModels.add(0, localAppSuggestionList);
        }
        postSuggestions(suggestionModels);
    }

    /**
     * Rejects negative times and results whose request is older than the last accepted one.
     * Example: with lastAnswerRequestTime 2000, a requestTime of 1500 and a current time of 2100
     * gives false, while a requestTime of 2000 or more passes. While lastAnswerRequestTime is
     * still ahead of the clock, older requests are let through.
     */
    private synchronized boolean isValidRequest(long requestTime) {
        if (requestTime < 0) {
            Logger.errorLog(ENHANCED_SEARCH_LOG_TAG, "isValidRequest requestTime is invalid");
            return false;
        }
        Logger.debugLog(ENHANCED_SEARCH_LOG_TAG, "isValidRequest requestTime：" + requestTime
                + ", lastAnswerRequestTime: " + lastAnswerRequestTime);
        if (requestTime < lastAnswerRequestTime
                && (System.currentTimeMillis() > lastAnswerRequestTime)) {
            Logger.errorLog(ENHANCED_SEARCH_LOG_TAG,
                    "The search result is invalid, requestTime: " + requestTime + ", lastAnswerRequestTime: " + lastAnswerRequestTime);
            return false;
        }
        return true;
    }

    /**
     * Delivery path for the deferred task. It skips the throttle check, so a postponed list is
     * always delivered, but it still records lastShowTime for a non-empty list. An empty list
     * leaves lastShowTime alone and so never delays the next result.
     */
    private void notifyResult(List<BaseSuggestionModel> resultList) {
        if (resultCallback == null) {
            return;
        }
        if (!ListUtil.isEmpty(resultList)) {
            this.lastShowTime = System.currentTimeMillis();
        }
        resultCallback.call(resultList);
    }

    /**
     * Runs on the network executor. It reads the dsp request string from the promise started by
     * requestDspRequest, or uses null when there is none. An empty value is only logged, and the
     * search is still submitted with the current time as its request time.
     */
    private void doSearch(String query, String reqId, String mClientId, boolean supportFastView, boolean supportAgd, int source) {
        String dspReq = Optional.ofNullable(dspRequestPromise).map(Promise::result).map(Promise.Result::getResult).orElse(null);
        if (StringUtils.isEmpty(dspReq)) {
            Logger.warnLog(ENHANCED_SEARCH_LOG_TAG, "dspReq is empty");
        }
        searchRunner.submitSearch(query, reqId, mClientId, supportFastView, supportAgd, dspReq, System.currentTimeMillis(),
                source);
    }

    private void onSearchResult(EnhancedSearchProvider.SearchResultData result, long requestTime) {
        if (result == null) {
            return;
        }
        handleSearchResult(result, requestTime);
    }

    /**
     * A null creative gives empty strings for the three creative fields, while the card's uuid is
     * kept.
     */
    private static SourceAdId buildSourceAdId(EnhancedSearchProvider.SearchCardItem searchCardItem) {

        return new SourceAdId(searchCardItem.getUuid(),
                Optional.ofNullable(searchCardItem.getCreative()).map(ProductCreative::getDeliveryObjId).orElse(""),
                Optional.ofNullable(searchCardItem.getCreative()).map(ProductCreative::getDspReqBatchId).orElse(""),
                Optional.ofNullable(searchCardItem.getCreative()).map(ProductCreative::getPackageName).orElse("")
        );
    }

    /**
     * Runs on the UI thread through postSuggestions. A list held back by canRefreshData is
     * delivered later by the task it scheduled, unless a newer result cancels that task and
     * schedules its own.
     */
    private void refreshSearchResult(List<BaseSuggestionModel> resultList) {
        if (resultCallback == null) {
            return;
        }
        if (!canRefreshData(resultList)) {
            Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "refreshSearchResult return");
            return;
        }
        if (!ListUtil.isEmpty(resultList)) {
            this.lastShowTime = System.currentTimeMillis();
        }
        resultCallback.call(resultList);
    }

    /**
     * Drops a stale result, then records this request as the newest answered one before any
     * further work, so older responses that arrive later are rejected. Empty items post an empty
     * list. Product-creative cards are collected twice, as creatives and as source ad ids, in the
     * same order. Ad ids are fetched only when both those cards and the dsp responses are present;
     * otherwise buildSuggestions gets a null map.
     */
    private void handleSearchResult(@NonNull EnhancedSearchProvider.SearchResultData result, long requestTime) {
        final String reqId = result.getReqId();
        if (!isValidRequest(requestTime)) {
            return;
        }
        setLastAnswerRequestTime(requestTime);
        final String query = result.getKeyword();
        List<EnhancedSearchProvider.SearchCardItem> items = result.getItems();

        final List<BaseSuggestionModel> suggestionModels = new ArrayList<>();
        if (ArrayUtils.isEmpty(items)) {
            Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "onSearchResultCallback result is empty");
            postSuggestions(suggestionModels);
            return;
        }

        List<ProductCreative> ppsList = items.stream()
                .filter(EnhancedSearchProvider.SearchCardItem::isProductCreative)
                .map(EnhancedSearchProvider.SearchCardItem::getCreative)
                .collect(Collectors.toList());

        List<SourceAdId> sourceAdIdList = items.stream()
                .filter(EnhancedSearchProvider.SearchCardItem::isProductCreative)
                .map(searchCardItem -> buildSourceAdId(searchCardItem))
                .collect(Collectors.toList());

        List<DspResp> dspRespList = result.getDspRespList();
        if (!ArrayUtils.isEmpty(ppsList) && !ArrayUtils.isEmpty(dspRespList)) {
            Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "ppsList size = " + ppsList.size());
            PpsAdData.PpsAdDataSettings settings = new PpsAdData.Builder()
                    .setDspRsp(dspRespList)
                    .setSource("ppsAdSource")
                    .setCreativeList(ppsList)
                    .setActivity(BrowserActivityManager.getInstance().getCurrentActivity())
                    .setPpsAdErrorInfo(new RequestIdInfo(reqId))
                    .setNeedClearCache(false)
                    .setNeedSaveRecord(false)
                    .setSourceAdIdList(sourceAdIdList)
                    .getSettings();
            // The returned map is keyed by card uuid, which is how fillNativeAdId looks ids up.
            Map<String, String> mapResult = AdService.instance().fetchNativeAdIdMap(settings);
            if (mapResult == null) {
                Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "mapResult is null");
                buildSuggestions(reqId, query, items, suggestionModels, null);
                return;
            }
            buildSuggestions(reqId, query, items, suggestionModels, mapResult);
        } else {
            buildSuggestions(reqId, query, items, suggestionModels, null);
        }

    }

    private void postSuggestions(List<BaseSuggestionModel> suggestionModels) {
        Logger.debugLog(ENHANCED_SEARCH_LOG_TAG, "suggestions item: " + suggestionModels.size());
        ThreadUtils.postOnUiThread(() -> refreshSearchResult(suggestionModels));
    }

    /**
     * Replaces the callback and session id for all later results, including results of earlier
     * searches still in flight. A query that StringUtils.isEmpty(query, true) treats as empty
     * clears everything at once. It delivers an empty list synchronously, cancels any deferred
     * delivery, resets the show time, and sets the answer time to now so that older in-flight
     * results are rejected.
     */
    public void startSearch(String query, @Nullable String reqId, String clientId, boolean supportFastView,
                            boolean supportAgd, Action1<List<BaseSuggestionModel>> resultCallback, int source) {
        this.resultCallback = resultCallback;
        this.searchReqId = reqId;
        this.sessionId = clientId;
        if (!StringUtils.isEmpty(query, true)) {
            AppExecutors.getInstance().getNetworkIo().submit(() -> doSearch(query, reqId, clientId, supportFastView,
                    supportAgd, source));
        } else {
            Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "clear global search result");
            resultCallback.call(new ArrayList<>());
            cancelRefreshTask();
            resetShowTime();
            setLastAnswerRequestTime(System.currentTimeMillis());
        }
    }

    /**
     * Starts fetching the dsp request parameters on the network executor. doSearch can only use
     * them if this was called before startSearch, and each call replaces the previous promise.
     */
    public void requestDspRequest() {
        dspRequestPromise = AppExecutors.getInstance().getNetworkIo().promise(PpsReqHelper::getPpsRequestParamsAlt);
    }

    private void resetShowTime() {
        lastShowTime = 0;
        Logger.infoLog(ENHANCED_SEARCH_LOG_TAG, "resetShowTime");
    }

    /**
     * Synchronized so that it pairs with the locked read in isValidRequest.
     */
    private synchronized void setLastAnswerRequestTime(long lastAnswerRequestTime) {
        this.lastAnswerRequestTime = lastAnswerRequestTime;
    }
}

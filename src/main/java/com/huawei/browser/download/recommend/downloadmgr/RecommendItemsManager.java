/*
 * Loads recommended apps for the download manager, keeps the resulting list items and reports load
 * counts. startLoadData checks that recommendation is allowed, then runs a RecommendDataQueryTask
 * on the network executor. onLoadResult receives the result, drops it if stale, filters and wraps
 * the apps, marks row types and positions, and publishes the list in items. It then runs the
 * load-finish action on the UI thread. currentRequest and items are volatile because they are
 * written by async callbacks and read elsewhere; reset clears both.
 */
package com.huawei.browser.download.recommend.downloadmgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.model.DownloadListItem;
import com.huawei.browser.download.recommend.RecommendAppHelper;
import com.huawei.browser.download.utils.report.ReportExt;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.RecommendCountMetrics;
import com.huawei.browser.search.appsearch.utils.SearchAppReportData;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import app.appsearch.model.RecommendApps;
import app.appsearch.model.RecommendAppsResponse;
import recommend.RecommendAppItem;

public class RecommendItemsManager {
    /**
     * Ad source key passed to RecommendAppHelper when extracting apps from a response.
     */
    public static final String PPS_AD_SOURCE = "downloadMgrRecommendPpsAdSource";
    /**
     * Reported as both counts by reportEmptyState while a query is still outstanding.
     */
    private static final int INVALID_SIZE = -1;
    private static final String TAG = "RecommendItemsManager";
    /**
     * Run on the UI thread only after a non-empty list has been published to items.
     */
    @NonNull private final Action0 loadFinishAction;
    /**
     * The most recently started query; results from any other task are discarded by identity
     * comparison in onLoadResult.
     */
    @Nullable private volatile RecommendDataQueryTask currentRequest;
    /**
     * Last published list; null before any load, after reset, and after a load that yields no
     * valid items.
     */
    @Nullable private volatile List<RecommendAppListItem> items;

    public RecommendItemsManager(@NonNull Action0 loadFinishAction) {
        this.loadFinishAction = loadFinishAction;
    }

    /**
     * Keeps only non-null apps whose isFromCreative is true; anything else is logged and filtered
     * out by toListItems.
     */
    private boolean isRecommendAppValid(@Nullable RecommendAppItem recommendApp) {
        if (recommendApp == null) {
            Logger.warnLog(TAG, "isRecommendAppValid: recommendApp is null");
            return false;
        }
        if (!recommendApp.isFromCreative()) {
            Logger.warnLog(TAG, "isRecommendAppValid: interactionType not valid");
            return false;
        }
        return true;
    }

    /*
     * report count info.
     */
    public void reportEmptyState() {
        // if not permit show recommend area, no report.
        if (!isRecommendEnabled()) {
            return;
        }
        // Copies the volatile field once so the null check and the pending check see the same task
        // even if startLoadData or reset runs concurrently.
        RecommendDataQueryTask request = currentRequest;
        // isRequestPending stays true until call() has received the config server answer, because
        // started is set after the query returns, not before it.
        boolean hasSubmitted =
                Optional.ofNullable(request)
                        .map(RecommendItemsManager::isRequestPending)
                        .orElse(false);
        // report INVALID_SIZE only while a request exists that has not started yet.
        if (!hasSubmitted) {
            return;
        }
        // Sends the same event id 731 that onLoadResult sends, with INVALID_SIZE in both count
        // fields.
        EventReporter.getInstance()
                .reportEvent(731, new RecommendCountMetrics.Counts(INVALID_SIZE, INVALID_SIZE));
    }

    /**
     * Returns a boxed Boolean so it can be used directly in Optional.map.
     */
    private static Boolean isRequestPending(RecommendDataQueryTask it) {
        return !it.isStarted();
    }

    /*
     * build report data.
     */
    @Nullable
    public String buildPpsReportExt(@Nullable RecommendAppItem recommendApp) {
        // Snapshot of the volatile list so a concurrent reset cannot null it between the check and
        // later use.
        List<RecommendAppListItem> currentItems = items;
        // No extension is built unless a load has published items, so a report ext only exists
        // after a successful, non-empty load.
        if (recommendApp == null || currentItems == null || currentItems.isEmpty()) {
            return null;
        }
        String packageName = recommendApp.getPackageName();
        if (packageName == null || packageName.isEmpty()) {
            return null;
        }

        // The ReportExt is nested inside SearchAppReportData and the whole object is serialized
        // with Gson, so the returned JSON has the ext as a sub-object.
        SearchAppReportData searchAppRptData = new SearchAppReportData();
        ReportExt searchAppRptExt = new ReportExt();
        searchAppRptData.setRecommendPpsReportExt(searchAppRptExt);
        searchAppRptExt.setSubType("0"); // current recommend type is "0"
        searchAppRptExt.setAdId(recommendApp.getAdId());
        searchAppRptExt.setAbsolutePosition(recommendApp.getAbsolutePosition());
        searchAppRptExt.setRelativePosition(recommendApp.getRelativePosition());
        return GsonUtils.instance().toJson(searchAppRptData);
    }

    @Nullable
    public List<RecommendAppListItem> getItems() {
        return items;
    }

    /**
     * Returns a raw List; its elements are cast to RecommendAppItem in toListItems.
     */
    private static List extractRecommendApps(RecommendApps recommendApps) {
        return RecommendAppHelper.getRecommendApps(recommendApps, PPS_AD_SOURCE);
    }

    /**
     * Drops invalid apps and wraps each survivor in a RecommendAppListItem; an element of any
     * other type would fail the cast with ClassCastException.
     */
    private List toListItems(List recommendApps) {
        return (List)
                recommendApps.stream()
                        .filter(recommendApp -> isRecommendAppValid((RecommendAppItem) recommendApp))
                        .map(listItem -> new RecommendAppListItem((RecommendAppItem) listItem))
                        .collect(Collectors.toList());
    }

    private static boolean hasItems(List listItem) {
        return !ListUtil.isEmpty(listItem);
    }

    /**
     * Types and positions are written before the list is published to items, so readers never see
     * an unmarked list; the UI callback comes last.
     */
    private void applyItems(List recommendAppListItems) {
        assignItemTypes(recommendAppListItems);
        assignPositions(recommendAppListItems);
        items = recommendAppListItems;
        ThreadUtils.runOnUiThread(loadFinishAction::call);
    }

    private void onLoadResult(
            RecommendDataQueryTask submittedRequest,
            Promise.Result<RecommendAppsResponse> recommendAppsResponseResult) {
        // A newer startLoadData or a reset has replaced currentRequest, so this result leaves
        // items untouched and sends no count event.
        if (submittedRequest != currentRequest) {
            Logger.infoLog(TAG, "request is out of date");
            return;
        }
        // A null result, a failed query that returned null, or a response without apps all
        // collapse to null here.
        RecommendApps recommendApps =
                Optional.ofNullable(recommendAppsResponseResult)
                        .map(Promise.Result::getResult)
                        .map(RecommendAppsResponse::getRecommendApps)
                        .orElse(null);
        // Cleared before applying so a result with no valid apps leaves items null rather than
        // keeping the previous list.
        items = null;
        // Raw count of app infos in the response, or 0 when absent; it is reported alongside the
        // count of items that survived filtering.
        int size =
                Optional.ofNullable(recommendApps)
                        .map(RecommendApps::getAppInfos)
                        .map(List::size)
                        .orElse(0);

        // applyItems runs only when at least one valid item remains, so loadFinishAction is
        // skipped for empty or fully filtered results.
        Optional.ofNullable(recommendApps)
                .map(RecommendItemsManager::extractRecommendApps)
                .map(this::toListItems)
                .filter(RecommendItemsManager::hasItems)
                .ifPresent(this::applyItems);
        // For example, a response with 5 app infos of which 3 pass extraction and validity gives
        // event 731 with counts (5, 3).
        int itemCount = ListUtil.getSize(items);
        EventReporter.getInstance()
                .reportEvent(
                        731,
                        new RecommendCountMetrics.Counts(size, itemCount));
    }

    private static void setLastItemType(RecommendAppListItem recommendAppListItem) {
        recommendAppListItem.setItemType(ItemType.LAST_ITEM);
    }

    /**
     * All five conditions must hold: push notifications allowed, not a cross-package build, not
     * child mode, not youth mode and not trial mode.
     */
    private boolean isRecommendEnabled() {
        return ServiceLocationManager.getInstance().isNotificationPushAllowed()
                && !ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())
                && !ChildModeManager.getInstance().isChildMode()
                && !AccountModeUtil.isYouthModeActive()
                && !ServiceModeManager.getInstance().isTrialMode();
    }

    /**
     * Example: three items become MIDDLE_ITEM, MIDDLE_ITEM, LAST_ITEM, and a single item becomes
     * LAST_ITEM; null entries keep their index, so a null last entry leaves no row marked
     * LAST_ITEM.
     */
    private void assignItemTypes(List<RecommendAppListItem> recommendAppListItems) {
        if (recommendAppListItems.isEmpty()) {
            return;
        }
        int size = recommendAppListItems.size();
        if (size == 1) {
            Optional.ofNullable(recommendAppListItems.get(0))
                    .ifPresent(RecommendItemsManager::setLastItemType);
            return;
        }
        for (int index = 0; index < size; ++index) {
            DownloadListItem item = recommendAppListItems.get(index);
            if (item == null) {
                continue;
            }
            if (index == size - 1) {
                item.setItemType(ItemType.LAST_ITEM);
            } else {
                item.setItemType(ItemType.MIDDLE_ITEM);
            }
        }
    }

    /**
     * Positions are 1-based and count only non-null entries, so [a, null, b] gives a position 1
     * and b position 2; these values later feed the PPS report ext and the exposure events.
     */
    private void assignPositions(List<RecommendAppListItem> recommendAppListItems) {
        int absolutePosition = 0;
        for (RecommendAppListItem listItem : recommendAppListItems) {
            if (listItem == null) {
                continue;
            }

            RecommendAppItem app = listItem.getRecommendApp();
            // Any ad mark not equal to 0 is overwritten with 1, so after this loop marks are
            // either 0 or 1.
            if (!Objects.equals(app.getAdMark(), 0)) {
                app.setAdMark(1);
            }
            absolutePosition++;
            app.setAbsolutePosition(absolutePosition);
        }
    }

    /**
     * Clearing currentRequest makes any in-flight result stale in onLoadResult, and clearing items
     * makes buildPpsReportExt return null.
     */
    public void reset() {
        currentRequest = null;
        items = null;
    }

    /**
     * Does nothing when recommendation is disabled, leaving any earlier request and items in
     * place.
     */
    public void startLoadData() {
        if (!isRecommendEnabled()) {
            Logger.infoLog(TAG, "startLoadData: not support");
            return;
        }
        RecommendDataQueryTask loadTask = new RecommendDataQueryTask();
        // Assigned before submission so the identity check in onLoadResult matches this task; a
        // later call replaces it and makes this result stale.
        currentRequest = loadTask;
        // The result is handled asynchronously after the network call, which is why applyItems
        // posts the finish action to the UI thread itself.
        AppExecutors.getInstance()
                .getNetworkIo()
                .promise(loadTask)
                .thenAcceptAsync(result -> onLoadResult(loadTask, result));
    }

    /**
     * Fetches the download manager creative configuration on the network executor and exposes
     * whether that fetch has returned.
     */
    private static class RecommendDataQueryTask implements Callable<RecommendAppsResponse> {
        /**
         * Volatile because the network thread writes it and reportEmptyState reads it from another
         * thread.
         */
        private volatile boolean started = false;

        @Nullable
        @Override
        public RecommendAppsResponse call() {
            BasicConfigServer.ConfigResult configResult =
                    ConfigServerClient.getInstance().queryDownloadMgrCreative();
            // Set after the query returns, including when it fails, so reportEmptyState stops
            // reporting once any answer arrives.
            started = true;
            int code = configResult.getCode();
            // Any code other than 200 yields null, which onLoadResult treats as no data and
            // reports with size 0.
            if (code != 200) {
                Logger.errorLog(TAG, "query fail, error code is " + code);
                return null;
            }
            return (RecommendAppsResponse) configResult.getBody();
        }

        public boolean isStarted() {
            return started;
        }
    }
}

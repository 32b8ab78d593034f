/*
 * Shared base for search result click handlers: it holds the clicked suggestion and helpers that
 * the subclasses call. Subclasses implement onClick, statisticalForBI and statisticalForOA. The
 * helpers record search history, skipping MDM-blocked URLs and incognito mode, and serialize
 * suggestions for reporting. They also map link type codes to names and fill macro placeholders
 * into an AppInfo's URLs in place, using its monitor data.
 */
package com.huawei.browser.search.appsearch.clickresult;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.log.Logger;
import com.huawei.browser.mdm.MdmUrlListManager;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.search.SearchHistoryProvider;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.feedskit.data.model.monitor.MonitorUrl;
import com.huawei.feedskit.utils.BaseMacroReplaceUtil;
import com.huawei.feedskit.utils.MacroReplaceUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import elvatec.MonitorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Base click search result
 */
public abstract class BaseSearchResultClick<T extends BaseSuggestionModel> {

    private static final String TAG = "BaseSearchResultClick";

    /**
     * Set once in the constructor and never reassigned; subclasses read it in every click and
     * report method.
     */
    final T baseSuggestion;

    BaseSearchResultClick(T baseSuggestion) {
        this.baseSuggestion = baseSuggestion;
    }

    @NonNull
    //转换卡片类型
    public static String transferLinkType(@NonNull String linkType) {
        // Any code other than "0" to "3" maps to an empty string rather than null, in line with
        // the @NonNull return.
        switch (linkType) {
            case "3":
                return "APP";
            case "2":
                return "QUICKAPP";
            case "1":
                return "WEB";
            case "0":
                return "H5";
            default:
                return "";
        }
    }

    /**
     * Add history item
     *
     * @param historyRecord item of search history
     */
    public static void addHistoryRecord(SearchHistory historyRecord) {
        Logger.infoLog(TAG, "addHistory");
        // URLs that MdmUrlListManager blocks are never stored, and incognito mode stores nothing
        // either; only otherwise is the record added asynchronously.
        String historyAddr = historyRecord.getUrlAddr();
        //判断是否属于MDM
        if (MdmUrlListManager.getInstance().shouldBlockUrl(historyAddr)) {
            Logger.debugLog(TAG, "do not add search history for MDM");
            return;
        }
        //判断是否处于无痕浏览
        if (BrowserPreferenceManager.getInstance().isIncognitoKeySettingsEnabled()) {
            Logger.infoLog(TAG, "in incognito mode");
        } else {
            SearchHistoryProvider.getInstance().addAsync(historyRecord);
        }
    }

    @Nullable
    private static Map<String, String> getMacrosMapByType(
            @NonNull Map<String, Map<String, String>> macrosMap, String type) {
        // A non-empty "OPEN" map wins over the specific type. Example: with OPEN {a=1} and OPENWEB
        // {b=2} collected, the web lookup returns {a=1}; with OPEN absent or empty it returns
        // {b=2}; null if neither exists.
        Map<String, String> macroOpen = macrosMap.get("OPEN");
        if (macroOpen== null || macroOpen.isEmpty()) {
            macroOpen = macrosMap.get(type);
        }
        return macroOpen;
    }

    /**
     * replace macros url
     *
     * @param appInfo the url need to replace
     */
    public static void replaceMacrosUrl(@Nullable AppInfo appInfo) {
        // Nothing to do without monitors. The AppInfo is changed in place, so callers must run
        // this before they read its URLs.
        if (appInfo == null || ListUtil.isEmpty(appInfo.getMonitors())) {
            return;
        }
        Map<String, Map<String, String>> macrosMap = new HashMap<>();
        Optional.of(appInfo)
                .map(AppInfo::getMonitors)
                .orElse(new ArrayList<>())
                .forEach(monitor -> Optional.ofNullable(monitor)
                        .map(MonitorInfo::getMonitorUrls)
                        .orElse(new ArrayList<>())
                        .forEach((MonitorUrl url) -> {
                            // Only OPENAPP, OPENFASTAPP, OPENWEB and OPEN monitors contribute;
                            // URLs of other types are skipped one by one.
                            boolean isSupportType =
                                    StringUtils.equals(monitor.getType(), "OPENAPP")
                                            || StringUtils.equals(monitor.getType(), "OPENFASTAPP")
                                            || StringUtils.equals(monitor.getType(), "OPENWEB")
                                            || StringUtils.equals(monitor.getType(), "OPEN");
                            if (!isSupportType) {
                                return;
                            }
                            // Each URL's macros become a map stamped with the current time.
                            // Several URLs of one type merge into one map, and a later key
                            // overwrites an earlier one through putAll.
                            Map<String, String> macrosTypeMap = MacroReplaceUtil.transMacrosToMap(
                                    url.getMacros(), System.currentTimeMillis());
                            if (macrosMap.containsKey(monitor.getType())) {
                                Optional.ofNullable(macrosMap.get(monitor.getType()))
                                        .ifPresent(map -> map.putAll(macrosTypeMap));
                            } else {
                                macrosMap.put(monitor.getType(), macrosTypeMap);
                            }
                        }));
        Map<String, String> appMap = getMacrosMapByType(macrosMap, "OPENAPP");
        Map<String, String> fastAppMap = getMacrosMapByType(macrosMap, "OPENFASTAPP");
        Map<String, String> webMap = getMacrosMapByType(macrosMap, "OPENWEB");
        // Web link cards only get forwardUrl rewritten with the web map, and fast app and novel
        // cards only get their intent rewritten with the fast app map. Every other card gets
        // forwardUrl, fastAppUrl and intent rewritten with the app, fast app and web maps. Empty
        // fields and missing maps leave a value unchanged.
        if (appInfo.isWebLinkInAppCard()) {
            if (webMap != null
                    && !StringUtils.isEmpty(appInfo.getForwardUrl())) {
                appInfo.setForwardUrl(BaseMacroReplaceUtil.replaceUrl(appInfo.getForwardUrl(),
                        webMap, null));
            }
        } else if (appInfo.isFastAppCard() || appInfo.isNovelCard()) {
            if (fastAppMap != null
                    && !StringUtils.isEmpty(appInfo.getIntent())) {
                appInfo.setIntent(BaseMacroReplaceUtil.replaceUrl(appInfo.getIntent(),
                        fastAppMap, null));
            }
        } else {
            if (appMap != null && !StringUtils.isEmpty(appInfo.getForwardUrl())) {
                appInfo.setForwardUrl(BaseMacroReplaceUtil.replaceUrl(
                        appInfo.getForwardUrl(), appMap, null));
            }
            if (fastAppMap != null && !StringUtils.isEmpty(appInfo.getFastAppUrl())) {
                appInfo.setFastAppUrl(BaseMacroReplaceUtil.replaceUrl(
                        appInfo.getFastAppUrl(), fastAppMap, null));
            }
            if (webMap != null && !StringUtils.isEmpty(appInfo.getIntent())) {
                appInfo.setIntent(BaseMacroReplaceUtil.replaceUrl(
                        appInfo.getIntent(), webMap, null));
            }
        }
    }

    /**
     * Add history item
     *
     * @param historyRecord item of search history
     */
    void addHistory(SearchHistory historyRecord) {
        // Instance form so subclasses can pass this::addHistory as a history callback.
        addHistoryRecord(historyRecord);
    }

    @Nullable
    //卡片信息转换成Json
    String statisticalForContent(List<BaseSuggestionModel> resultItems) {
        // Returns null for an empty list. Null items and items without BI content are skipped, so
        // a list made only of those yields "[]".
        if (ArrayUtils.isEmpty(resultItems)) {
            return null;
        }

        JsonArray jsonArray = new JsonArray();
        for (BaseSuggestionModel item : resultItems) {
            if (item == null) {
                continue;
            }
            JsonObject jsonItem = item.getBIContent();
            if (jsonItem != null) {
                jsonArray.add(jsonItem);
            }
        }
        return jsonArray.toString();
    }

    /**
     * Click search result
     *
     * @param uiViewModel uiViewModel
     * @param viewModel mainViewModel
     * @param searchListener searchListener
     * @param view view
     * @param reportData reportData
     * @param type type
     */
    public abstract void onClick(UiChangeViewModel uiViewModel, MainViewModel viewModel,
            SearchListener searchListener, View view, @Nullable ReportData reportData, int type);

    /**
     * Statistical for BI
     *
     * @param query query
     * @param relatedList relatedList
     * @param type type
     */
    public abstract void statisticalForBI(@Nullable String query,
            List<BaseSuggestionModel> relatedList, int type);

    /**
     * statistical type
     *
     * @param view view
     * @param reportData reportData
     * @param builderTime builderTime
     */
    public abstract void statisticalForOA(View view, ReportData reportData, long builderTime);
}

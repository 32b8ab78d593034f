/*
 * Collects search widget and hot search state in the shared browser preferences: counters and
 * times for widget popups, deletes, reports and requests, red dot state, hot words and lists,
 * display positions and a pending refresh report. Most members are one-key reads with a fixed
 * default or async writes; a few turn structures into JSON with GsonUtils, namely the position
 * list, ZalneLix objects under caller-given keys, and a growing list of ScenarioMetrics.
 * addRefreshReportItem builds that report list, getRefreshReportItems reads it back and
 * clearRefreshReportData empties it.
 */
package com.huawei.browser.preference;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.report.ReportMetricsKeys.ScenarioMetrics;

/**
 * search widget preference.
 */
public class SearchWidgetPreference {
    /**
     * getZalneLix and saveZalneLix take the raw preference key, so these keys, or any other key,
     * can be passed to them.
     */
    public static final String HOT_SEARCH_FIRST_CONTENT = "widget_hot_search_first_content";
    /**
     * Like the first-content key, a raw preference key meant for getZalneLix and saveZalneLix.
     */
    public static final String HOT_SEARCH_SECOND_CONTENT = "widget_hot_search_second_content";
    /**
     * Holds an int written by setSecondSize and read by getSecondSize, with default 0.
     */
    public static final String HOT_SEARCH_SECOND_SIZE = "widget_hot_search_second_size";
    /**
     * getCurrentPosition returns NO_POSITION when no position was saved, which separates "unset"
     * from index 0.
     */
    public static final int NO_POSITION = -1;
    public static final int DEFAULT_POSITION = 0;

    private static final String lastPopupTimeKey = "search_widget_last_popup_time";
    private static final String popupNumberKey = "search_widget_popup_number";
    private static final String deleteNumberKey = "search_widget_delete_number";
    private static final String lastReportTimeKey = "widget_last_report_time";
    private static final String updateTimesKey = "widget_update_times";
    private static final String lastRequestTimeKey = "widget_last_request_time";
    private static final String hotWordKey = "widget_hot_word";
    private static final String homeHotWordKey = "home_hot_word";
    private static final String hotListKey = "widget_hot_list";
    private static final String redDotShowKey = "red_dot_show";
    private static final String redDotHideTimeKey = "red_dot_hide_time";
    private static final String redDotShowTimeKey = "red_dot_show_time";
    private static final String hotSearchLastModifyTimeKey = "hot_search_last_modify_time";

    private static final String showPositionKey = "widget_hot_search_show_position";
    private static final String currentPositionKey = "widget_hot_search_current_position";
    private static final String refreshReportDataKey = "widget_refresh_report_data";

    /**
     * The TypeToken keeps the generic element type, so the JSON is parsed into ScenarioMetrics objects
     * instead of untyped maps.
     */
    private static final Type TYPE_HOT_ITEMS = new TypeToken<List<ScenarioMetrics>>() {
    }.getType();
    /**
     * Parse type for the show-position list, so stored JSON such as [0,2,1] comes back as a
     * List<Integer>.
     */
    private static final Type TYPE_INDEX_LIST = new TypeToken<List<Integer>>() {
    }.getType();
    /**
     * volatile so the double-checked getInstance hands a fully constructed instance to threads
     * that skip the lock.
     */
    @Nullable
    private static volatile SearchWidgetPreference instance;

    private final BrowserPreferenceManager preferenceManager;

    private SearchWidgetPreference() {
        preferenceManager = BrowserPreferenceManager.getInstance();
    }

    /**
     * get SearchWidgetPreference Instance.
     *
     * @return SearchWidgetPreference
     */
    public static SearchWidgetPreference getInstance() {
        // Only callers that see a null field enter the lock; the inner check keeps a second racing
        // thread from building another instance.
        if (instance == null) {
            synchronized (SearchWidgetPreference.class) {
                if (instance == null) {
                    instance = new SearchWidgetPreference();
                }
            }
        }
        return instance;
    }

    /**
     * Read back by getHotSearchLastModifyTime, which returns 0 when this was never set.
     */
    public void setHotSearchLastModifyTime(long timeMillis) {
        preferenceManager.putLongAsync(hotSearchLastModifyTimeKey, timeMillis);
    }

    public void setRedDotHideTime(long timeMillis) {
        preferenceManager.putLongAsync(redDotHideTimeKey, timeMillis);
    }

    public void setRedDotShow(boolean isRedDotShow) {
        preferenceManager.putBooleanAsync(redDotShowKey, isRedDotShow);
    }

    public void setRedDotShowTime(long timeMillis) {
        preferenceManager.putLongAsync(redDotShowTimeKey, timeMillis);
    }

    public void setSearchWidgetDeleteNumber(int deleteNumber) {
        preferenceManager.putIntAsync(deleteNumberKey, deleteNumber);
    }

    public void setSearchWidgetLastPopupTime(long popupTime) {
        preferenceManager.putLongAsync(lastPopupTimeKey, popupTime);
    }

    public void setSearchWidgetPopupNumber(int popupNumber) {
        preferenceManager.putIntAsync(popupNumberKey, popupNumber);
    }

    /**
     * Stored as given; getHotList returns an empty string when unset.
     */
    public void setHotList(String hotList) {
        preferenceManager.putStringAsync(hotListKey, hotList);
    }

    public void setCurrentPosition(int position) {
        preferenceManager.putIntAsync(currentPositionKey, position);
    }

    /**
     * Stored as one JSON string under showPositionKey; getShowPositionList parses it back.
     */
    public void setShowPositionList(@Nullable List<Integer> list) {
        saveShowPosition(GsonUtils.instance().toJson(list));
    }

    /**
     * The int is stored under the public HOT_SEARCH_SECOND_SIZE key.
     */
    public void setSecondSize(int position) {
        preferenceManager.putIntAsync(HOT_SEARCH_SECOND_SIZE, position);
    }

    public void setHomeHotWord(String homeHotWord) {
        preferenceManager.putStringAsync(hotWordKey, homeHotWord);
    }

    public void setLastReportTime(long reportTime) {
        preferenceManager.putLongAsync(lastReportTimeKey, reportTime);
    }

    public void setLastRequestTime(long requestTime) {
        preferenceManager.putLongAsync(lastRequestTimeKey, requestTime);
    }

    /**
     * Stored as a long even though it is a count, so the getter uses getLong with default 0L.
     */
    public void setUpdateTimes(long times) {
        preferenceManager.putLongAsync(updateTimesKey, times);
    }

    /**
     * addRefreshReportItem
     *
     * @param metricsItem metricsItem
     */
    public void addRefreshReportItem(@NonNull ScenarioMetrics metricsItem) {
        // Read-append-write over the whole list: each call parses all stored items, adds one and
        // writes the full JSON back, e.g. two stored items become three.
        List<ScenarioMetrics> reportList = getRefreshReportItems();
        // When no report data is stored, getRefreshReportItems returns null, so the first item
        // starts a new list.
        if (reportList == null) {
            reportList = new ArrayList<>();
        }

        reportList.add(metricsItem);
        saveRefreshReportData(GsonUtils.instance().toJson(reportList));
    }

    /**
     * clearRefreshReportData
     */
    public void clearRefreshReportData() {
        // Writes an empty string rather than removing the key; getRefreshReportItems treats empty
        // text like missing text and returns null.
        saveRefreshReportData("");
    }

    public String getHomeHotWord() {
        return preferenceManager.getSharedPreferences().getString(homeHotWordKey, "");
    }

    /**
     * Default null, not an empty string, so an unset key passes null on to the JSON parse in
     * getZalneLix.
     */
    private String getHotSearchContent(String hotSearchFirst) {
        return preferenceManager.getSharedPreferences().getString(hotSearchFirst, null);
    }

    @Nullable
    public ZalneLix getZalneLix(String hotSearchFirstContent) {
        // The argument is used directly as the preference key, so any key saved through
        // saveZalneLix can be read back here.
        String serializable = getHotSearchContent(hotSearchFirstContent);
        return GsonUtils.instance().fromJson(serializable, ZalneLix.class);
    }

    public long getHotSearchLastModifyTime() {
        return preferenceManager.getSharedPreferences().getLong(hotSearchLastModifyTimeKey, 0);
    }

    /**
     * Red dot hide and show times both read 0 when never set.
     */
    public long getRedDotHideTime() {
        return preferenceManager.getSharedPreferences().getLong(redDotHideTimeKey, 0L);
    }

    public long getRedDotShowTime() {
        return preferenceManager.getSharedPreferences().getLong(redDotShowTimeKey, 0L);
    }

    /**
     * getRefreshReportItems
     *
     * @return List<ScenarioMetrics>
     */
    @Nullable
    public List<ScenarioMetrics> getRefreshReportItems() {
        String reportData = getRefreshReportData();
        // TextUtils.isEmpty covers both null (never written) and "" (cleared), so both return null
        // without parsing.
        if (TextUtils.isEmpty(reportData)) {
            return null;
        }
        return GsonUtils.instance().fromJson(reportData, TYPE_HOT_ITEMS);
    }

    /**
     * The caller supplies the default, so each caller decides what "unset" reads as; the popup
     * time and popup count getters below work the same way.
     */
    public int getSearchWidgetDeleteNumber(int def) {
        return preferenceManager.getSharedPreferences().getInt(deleteNumberKey, def);
    }

    public long getSearchWidgetLastPopupTime(long def) {
        return preferenceManager.getSharedPreferences().getLong(lastPopupTimeKey, def);
    }

    public int getSearchWidgetPopupNumber(int def) {
        return preferenceManager.getSharedPreferences().getInt(popupNumberKey, def);
    }

    public String getHotList() {
        return preferenceManager.getSharedPreferences().getString(hotListKey, "");
    }

    public int getCurrentPosition() {
        return preferenceManager.getSharedPreferences().getInt(currentPositionKey, NO_POSITION);
    }

    @NonNull
    public List<Integer> getShowPositionList() {
        String string = getShowPosition();
        List<Integer> list = GsonUtils.instance().fromJson(string, TYPE_INDEX_LIST);
        // A null parse result becomes a new empty list, so callers can iterate without a null
        // check.
        return list == null ? new ArrayList<>() : list;
    }

    public int getSecondSize() {
        return preferenceManager.getSharedPreferences().getInt(HOT_SEARCH_SECOND_SIZE, 0);
    }

    public String getHotWord() {
        return preferenceManager.getSharedPreferences().getString(hotWordKey, "");
    }

    public long getLastReportTime() {
        return preferenceManager.getSharedPreferences().getLong(lastReportTimeKey, 0L);
    }

    public long getLastRequestTime() {
        return preferenceManager.getSharedPreferences().getLong(lastRequestTimeKey, 0L);
    }

    public long getUpdateTimes() {
        return preferenceManager.getSharedPreferences().getLong(updateTimesKey, 0L);
    }

    /**
     * False until setRedDotShow(true) is called.
     */
    public boolean isRedDotShow() {
        return preferenceManager.getSharedPreferences().getBoolean(redDotShowKey, false);
    }

    /**
     * Writes homeHotWordKey, the key getHomeHotWord reads.
     */
    public void saveHomeHotWord(String homeHotWord) {
        preferenceManager.putStringAsync(homeHotWordKey, homeHotWord);
    }

    /**
     * Writes under the caller's key exactly as given, with no prefix.
     */
    private void saveHotSearchContent(String hotSearchFirst, String content) {
        preferenceManager.putStringAsync(hotSearchFirst, content);
    }

    private void saveShowPosition(String position) {
        preferenceManager.putStringAsync(showPositionKey, position);
    }

    /**
     * getRefreshReportData.
     *
     * @return String
     */
    @Nullable
    private String getRefreshReportData() {
        return preferenceManager.getSharedPreferences().getString(refreshReportDataKey, null);
    }

    private String getShowPosition() {
        return preferenceManager.getSharedPreferences().getString(showPositionKey, null);
    }

    /**
     * saveZalneLix.
     *
     * @param hotSearchFirstContent hotSearchFirstContent
     * @param zalneLixFirst zalneLixFirst
     */
    public void saveZalneLix(String hotSearchFirstContent, @Nullable ZalneLix zalneLixFirst) {
        // The object is turned into JSON before storing, and getZalneLix parses it back with the
        // same GsonUtils instance.
        String data = GsonUtils.instance().toJson(zalneLixFirst);
        saveHotSearchContent(hotSearchFirstContent, data);
    }

    /**
     * saveRefreshReportData
     *
     * @param reportData reportData
     */
    private void saveRefreshReportData(String reportData) {
        preferenceManager.putStringAsync(refreshReportDataKey, reportData);
    }
}

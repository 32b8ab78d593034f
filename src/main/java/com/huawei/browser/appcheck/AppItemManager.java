/*
 * Lazily created singleton that persists app-check state in the preference store named app_items:
 * the last check time, the last checked list and the last reported list. Lists are saved as Gson
 * JSON strings and read back with a List<AppItem> type token. Reads fall back to -1 or an empty
 * list when nothing is stored. AppCheckUtils writes the checked list and the time together after
 * each check.
 */
package com.huawei.browser.appcheck;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.persistance.BaseSpManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用侦测存缓
 *
 */
public class AppItemManager {
    private static final String tag = "AppItemManager";
    private static final String spName = "app_items";
    private static final String keyLastAppCheckedTime = "last_app_checked_time";
    private static final String keyLastCheckedAppCheckList = "last_checked_app_check_list";
    private static final String keyLastReportedAppCheckList = "last_reported_app_check_list";
    /**
     * Captures the generic List<AppItem> type, which Gson needs in order to build AppItem elements
     * instead of generic maps.
     */
    private static final Type appItemListType = new TypeToken<List<AppItem>>() {}.getType();

    private final BaseSpManager spManager;
    @Nullable private static volatile AppItemManager instance;

    private AppItemManager() {
        // Creating the store may read from disk, so strict-mode disk-read checks are relaxed only
        // for this construction.
        try (StrictModeContext strict = StrictModeContext.allowDiskReads()) {
            spManager = new BaseSpManager(AppContextHolder.getAppContext(), spName);
        }
    }

    /**
     * 获取单例对象
     *
     * @return AppItemManager
     */
    public static AppItemManager getInstance() {
        // Double-checked locking on the volatile field creates a single instance even when the
        // first calls come from several threads.
        if (instance == null) {
            synchronized (AppItemManager.class) {
                if (instance == null) {
                    instance = new AppItemManager();
                }
            }
        }

        return instance;
    }

    /**
     * 获取上一次检测应用侦测上报列表的时间
     *
     * @return 上次检测应用侦测上报列表的时间, 单位：毫秒
     */
    public long getLastAppCheckedTime() {
        if (spManager != null) {
            // -1 marks that no check time has been stored yet. For that value AppCheckUtils runs a
            // check, and scheduleCheckOnStart skips scheduling.
            return spManager.getLong(keyLastAppCheckedTime, -1);
        }

        return -1;
    }

    /**
     * 获取上一次检测到应用侦测上报列表
     *
     * @return 上一次检查到的应用侦测上报列表
     */
    @NonNull
    public List<AppItem> getLastCheckedAppCheckList() {
        if (spManager == null) {
            return new ArrayList<>();
        }

        // A missing key reads as "[]", which is an empty list. JSON that parses to null, such as
        // "null", is also replaced by an empty list, so callers never receive null.
        String appItemsJson = spManager.getString(keyLastCheckedAppCheckList, "[]");
        List<AppItem> appItems = GsonUtils.instance().fromJson(appItemsJson, appItemListType);
        if (appItems == null) {
            Logger.warnLog(tag, "getLastCheckedAppCheckList from json is null.");
            appItems = new ArrayList<>();
        }

        return appItems;
    }

    /**
     * 获取上一次上报的应用检测列表
     *
     * @return 上一次上报的应用检测列表
     */
    @NonNull
    public List<AppItem> getLastReportedAppCheckList() {
        if (spManager == null) {
            return new ArrayList<>();
        }

        String appItemsJson = spManager.getString(keyLastReportedAppCheckList, "[]");
        List<AppItem> appItems = GsonUtils.instance().fromJson(appItemsJson, appItemListType);
        if (appItems == null) {
            Logger.warnLog(tag, "getLastReportedAppCheckList from json is null.");
            appItems = new ArrayList<>();
        }

        return appItems;
    }

    /**
     * 记录最后一次检测应用的时间
     *
     * @param lastAppCheckedTime 检测应用侦测上报的时间，单位：毫秒
     */
    public void setLastAppCheckedTime(final long lastAppCheckedTime) {
        if (spManager != null) {
            spManager.putLong(keyLastAppCheckedTime, lastAppCheckedTime);
        }
    }

    /**
     * 记录本次最新检测应用的列表
     *
     * @param lastCheckedAppCheckList 本次最新检测到的应用列表
     */
    public void setLastCheckedAppCheckList(final List<AppItem> lastCheckedAppCheckList) {
        if (spManager != null) {
            // Stores the whole list as one JSON string, replacing the previous value.
            spManager.putString(keyLastCheckedAppCheckList, GsonUtils.instance().toJson(lastCheckedAppCheckList));
        }
    }

    /**
     * 保存最新上报的应用检测列表
     *
     * @param lastReportedAppCheckList 本次上报的应用检测列表
     */
    public void setLastReportedAppCheckList(final List<AppItem> lastReportedAppCheckList) {
        if (spManager != null) {
            // getAppListToReport compares the checked list against this stored list to decide
            // whether there is anything new to report.
            spManager.putString(keyLastReportedAppCheckList, GsonUtils.instance().toJson(lastReportedAppCheckList));
        }
    }
}
